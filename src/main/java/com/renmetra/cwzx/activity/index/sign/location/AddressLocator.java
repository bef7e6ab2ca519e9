/*
 * Receives location callbacks and drops them when no listener is set. Otherwise it reports, on the
 * UI thread, either the address text or a fixed failure text.
 */
package com.renmetra.cwzx.activity.index.sign.location;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/** Turns a Baidu location into an address text for its listener, on the UI thread. */
public class AddressLocator implements BDLocationListener {

    private final Activity activity;
    private AddressListener listener;

    public AddressLocator(Activity activity) {
        this.activity = activity;
    }

    public void setListener(AddressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (listener == null) {
            return;
        }
        // Switching to the UI thread lets the listener touch views. A missing address, not just a
        // missing location, counts as a failure.
        activity.runOnUiThread(() -> {
            if (location == null || TextUtils.isEmpty(location.getAddrStr())) {
                listener.onLocationFailed("定位失败");
            } else {
                listener.onLocationSuccess(location.getAddrStr());
            }
        });
    }
}
