package com.renmetra.cwzx.view.chars;

/** The chart's drawing area. */
public class ViewPortHandler2 {
}
