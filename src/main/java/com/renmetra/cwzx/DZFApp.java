/*
 * Runs once when the process starts. It records itself in app, sets up SpUtil, then creates one
 * location client stored under both field names, so the two fields always refer to the same
 * object.
 */
package com.renmetra.cwzx;

import android.app.Application;

import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.location.LocationManager2;

/**
 * The app's Application: keeps itself where the code reads the app's context.
 */
public class DZFApp extends Application {

    public static DZFApp app;
    /** The app's location client (both names are read). */
    public static LocationManager2 locationService;
    public static LocationManager2 locationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        SpUtil.init();
        locationService = new LocationManager2(this);
        locationManager = locationService;
    }
}
