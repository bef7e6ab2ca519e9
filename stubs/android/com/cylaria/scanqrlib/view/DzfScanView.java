// Stand-in for the scanner SDK com.cylaria.scanqrlib (vendored; these classes were missing).
package com.cylaria.scanqrlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * The scan area: the camera preview surface (child 0) under the viewfinder (child 1).
 */
public class DzfScanView extends FrameLayout {
    public DzfScanView(Context context) {
        this(context, null);
    }

    public DzfScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new SurfaceView(context), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new ViewfinderView(context), 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
