/*
 * Holds one location client for the app, created on first use from the application context and
 * started with a cached default option. Callers register listeners, may replace the option while
 * stopped, and then start. stop() leaves the listeners registered, so each one has to be removed
 * with unregisterListener. Creating the client and stopping it both run under the same lock.
 */
package com.renmetra.cwzx.util.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one Baidu location client: screens register a listener, pick an option and start
 * it; the listener gets the results until the client is stopped.
 */
public class LocationManager2 {

    private final Object lock = new Object();
    private final Context context;
    private LocationClient client;
    private LocationClientOption defaultOption;
    private LocationClientOption option;

    public LocationManager2(Context context) {
        // The application context is kept so the manager doesn't hold on to a screen.
        this.context = context.getApplicationContext();
    }

    /** The client is made on first use. */
    private LocationClient getClient() {
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(context);
                // A new client starts out with the default option until setLocationOption replaces
                // it.
                client.setLocOption(getDefaultLocationOption());
            }
            return client;
        }
    }

    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) {
            // Returns false for a null listener so the caller can tell that nothing was
            // registered.
            return false;
        }
        getClient().registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            getClient().unRegisterLocationListener(listener);
        }
    }

    /** Takes effect while stopped; a running client keeps its option. */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        LocationClient locationClient = getClient();
        if (locationClient.isStarted()) {
            // While started, the call stores nothing and returns false, so getOption keeps
            // returning the earlier option.
            return false;
        }
        this.option = option;
        locationClient.setLocOption(option);
        return true;
    }

    public boolean setOption(LocationClientOption option) {
        return setLocationOption(option);
    }

    /** High accuracy, Baidu coordinates, one fix with its address. */
    public LocationClientOption getDefaultLocationOption() {
        // Built once and then reused: every call returns the same object, which is also what a
        // newly created client is given, so a caller changing it changes the default for everyone.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            defaultOption.setCoorType("bd09ll");
            defaultOption.setScanSpan(0);
            defaultOption.setIsNeedAddress(true);
            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setOpenGps(true);
        }
        return defaultOption;
    }

    public LocationClientOption getDefaultOption() {
        return getDefaultLocationOption();
    }

    /** The option set last, or a fresh default one when none was set. */
    public LocationClientOption getOption() {
        if (option == null) {
            // When no option was set, a new option is built from the default and remembered, so
            // later calls return that same object.
            option = new LocationClientOption(getDefaultLocationOption());
        }
        return option;
    }

    public void start() {
        LocationClient locationClient = getClient();
        // Starts only when not already started, so repeated start calls do nothing extra.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    public void stop() {
        synchronized (lock) {
            // A null client means the manager was never used; stop does not create one.
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }
}
