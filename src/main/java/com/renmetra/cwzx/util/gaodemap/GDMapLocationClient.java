/*
 * Wraps a location client built on the application object and asks it for addresses. Each
 * startLocation call swaps in a new listener, so only the newest callback receives the next
 * result. That listener stops the client on its first result, which makes every start a single
 * fix. destroy() removes the listener and stops the client.
 */
package com.renmetra.cwzx.util.gaodemap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.renmetra.cwzx.DZFApp;

/** One location fix with its address, handed to a callback; the client stops after each fix. */
public class GDMapLocationClient {

    public interface LocationCallback {
        void onSuccess(double latitude, double longitude, String address);

        void onFailed(int errCode, String errInfo);
    }

    private final LocationClient client;
    private BDLocationListener listener;

    public GDMapLocationClient() {
        client = new LocationClient(DZFApp.app);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }

    public void startLocation(final LocationCallback callback) {
        if (listener != null) {
            // Dropping the previous listener keeps an older callback from receiving this fix as
            // well.
            client.unRegisterLocationListener(listener);
        }
        listener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.stop();
                // A result without an address counts as a failure; errCode is the result's
                // location type, or 0 when no location came back.
                if (location == null || location.getAddrStr() == null || location.getAddrStr().isEmpty()) {
                    callback.onFailed(location == null ? 0 : location.getLocType(), "定位失败");
                } else {
                    callback.onSuccess(location.getLatitude(), location.getLongitude(), location.getAddrStr());
                }
            }
        };
        client.registerLocationListener(listener);
        // Stopping before starting restarts a client that may still be running from an earlier
        // request.
        client.stop();
        client.start();
    }

    public void destroy() {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
        client.stop();
    }
}
