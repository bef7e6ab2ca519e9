// Stand-in for the Baidu Map SDK (com.baidu.mapapi).
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

/**
 * The map's state behind a MapView. Drawing tiles needs the map server, so nothing is drawn;
 * the status (centre, zoom, type) is kept and follows drags on the view.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    private MapStatus mStatus = new MapStatus(new LatLng(39.915119, 116.403963), 12f);
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mMyLocationEnabled;
    private OnMapTouchListener mOnMapTouchListener;
    private OnMapStatusChangeListener mOnMapStatusChangeListener;
    private InfoWindow mInfoWindow;

    BaiduMap() {
    }

    public void setMapType(int mapType) {
        mMapType = mapType;
    }

    /** A change of the centre or zoom is told to the status listener (start, then finish). */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus before = mStatus;
        mStatus = update.applyTo(mStatus);
        if (mOnMapStatusChangeListener != null && (before.zoom != mStatus.zoom
                || before.target.latitude != mStatus.target.latitude || before.target.longitude != mStatus.target.longitude)) {
            mOnMapStatusChangeListener.onMapStatusChangeStart(mStatus);
            mOnMapStatusChangeListener.onMapStatusChange(mStatus);
            mOnMapStatusChangeListener.onMapStatusChangeFinish(mStatus);
        }
    }

    /** Nothing is drawn, so the move ends at once; the status listener hears it end even in place. */
    public void animateMapStatus(MapStatusUpdate update) {
        mStatus = update.applyTo(mStatus);
        if (mOnMapStatusChangeListener != null) {
            mOnMapStatusChangeListener.onMapStatusChangeStart(mStatus);
            mOnMapStatusChangeListener.onMapStatusChange(mStatus);
            mOnMapStatusChangeListener.onMapStatusChangeFinish(mStatus);
        }
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mOnMapStatusChangeListener = listener;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        mInfoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        mInfoWindow = null;
    }

    /** Removes the overlays; this map has none. */
    public void clear() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mOnMapTouchListener = listener;
    }

    /** Moves the centre against a drag of dx, dy pixels. */
    void dispatchTouch(MotionEvent event, float dx, float dy) {
        if (dx != 0 || dy != 0) {
            double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, mStatus.zoom));
            LatLng t = mStatus.target;
            double lat = Math.max(-85, Math.min(85, t.latitude + dy * degreesPerPixel));
            mStatus = new MapStatus(new LatLng(lat, t.longitude - dx * degreesPerPixel), mStatus.zoom);
        }
        if (mOnMapTouchListener != null) {
            mOnMapTouchListener.onTouch(event);
        }
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}
