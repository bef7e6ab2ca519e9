// Stand-in for the Baidu Location SDK (com.baidu.location).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Locating needs the device's radios and the location server; this client reports one fixed
 * place (Beijing, Tian'anmen, a network fix) on the main thread after each start() or
 * requestLocation() while started.
 */
public class LocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = new BDLocation();
            location.locType = BDLocation.TypeNetWorkLocation;
            location.latitude = 39.915119;
            location.longitude = 116.403963;
            if (mOption.isNeedAddress) {
                location.city = "北京市";
                location.addrStr = "中国北京市东城区东长安街";
            }
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option == null ? new LocationClientOption() : new LocationClientOption(option);
    }

    public LocationClientOption getLocOption() {
        return new LocationClientOption(mOption);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            // The SDK keeps locating every scanSpan milliseconds when the span is 1000 or more.
            // This stub posts one report per start and ignores the span.
            mHandler.post(mReport);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    /** Asks for a new fix; 0 when one is coming, 1 when the client isn't started. */
    public int requestLocation() {
        // Besides 0 and 1, the SDK answers 2 when no listener is registered and 6 when requests
        // come too quickly. This stub only ever returns 0 or 1.
        if (!mStarted) {
            return 1;
        }
        mHandler.post(mReport);
        return 0;
    }
}
