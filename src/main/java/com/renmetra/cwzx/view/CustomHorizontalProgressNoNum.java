/*
 * A ProgressBar locked to the platform's horizontal style in determinate mode, so it shows a
 * filled share of its max with no text.
 */
package com.renmetra.cwzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar without a number on it.
 */
public class CustomHorizontalProgressNoNum extends ProgressBar {

    public CustomHorizontalProgressNoNum(Context context) {
        this(context, null);
    }

    public CustomHorizontalProgressNoNum(Context context, AttributeSet attrs) {
        // The horizontal style comes in as the default style attribute, so attributes set in the
        // layout XML still apply over it.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
    }
}
