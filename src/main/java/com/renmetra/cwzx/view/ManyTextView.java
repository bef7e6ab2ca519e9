/*
 * A TextView subclass that adds no behaviour. With only the attribute constructor, it is meant to
 * be inflated from XML.
 */
package com.renmetra.cwzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for long, many-line text.
 */
public class ManyTextView extends TextView {

    public ManyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
