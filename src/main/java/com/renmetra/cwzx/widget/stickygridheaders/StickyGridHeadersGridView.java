/*
 * A GridView with only the code and XML constructors; it adds no header handling and draws as a
 * plain grid.
 */
package com.renmetra.cwzx.widget.stickygridheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** The grid of the app lists (the section headers of the apps are not drawn). */
public class StickyGridHeadersGridView extends GridView {

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
