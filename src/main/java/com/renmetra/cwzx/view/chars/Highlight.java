package com.renmetra.cwzx.view.chars;

/** A highlighted value of a chart. */
public class Highlight {
}
