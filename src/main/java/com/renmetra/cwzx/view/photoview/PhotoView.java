/*
 * Displays an image scaled to fit whole inside the view and centred with its aspect ratio kept;
 * both constructors set FIT_CENTER.
 */
package com.renmetra.cwzx.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows a picture whole, fitted to the view. */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
