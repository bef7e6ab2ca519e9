package com.renmetra.cwzx.view.chars;

import android.graphics.Color;

/** Chart colours. */
public class ColorTemplate {
    public static int getDefaultColor() {
        return Color.rgb(140, 234, 255);
    }
}
