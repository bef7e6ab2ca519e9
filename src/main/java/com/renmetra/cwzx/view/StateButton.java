/*
 * Adds no code to Button; it has only the constructor used when inflating from a layout.
 */
package com.renmetra.cwzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose background follows its pressed and enabled state.
 */
public class StateButton extends Button {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
