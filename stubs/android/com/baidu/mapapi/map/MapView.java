// Stand-in for the Baidu Map SDK (com.baidu.mapapi).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The map view: a plain grey area over a BaiduMap whose centre follows finger drags.
 */
public class MapView extends FrameLayout {
    private final BaiduMap mMap = new BaiduMap();
    private float mLastX;
    private float mLastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * The SDK's MapView ties its map engine to these lifecycle calls. Here they do nothing, since
     * no engine runs.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = 0;
        float dy = 0;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dx = event.getX() - mLastX;
            dy = event.getY() - mLastY;
        }
        mLastX = event.getX();
        mLastY = event.getY();
        mMap.dispatchTouch(event, dx, dy);
        return true;
    }
}
