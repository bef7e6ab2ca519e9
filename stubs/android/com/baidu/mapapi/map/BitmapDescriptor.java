// Stand-in for the Baidu Map SDK (com.baidu.mapapi).
package com.baidu.mapapi.map;

import android.view.View;

/** A picture for an overlay; here it keeps the view it was made from. */
public final class BitmapDescriptor {
    final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }
}
