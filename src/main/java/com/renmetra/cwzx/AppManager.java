/*
 * Keeps every registered screen in one static list shared by all callers. Screens add and remove
 * themselves, and finishAll closes those not already finishing and then empties the list. Every
 * member is static, so the instance from getInstance holds no state of its own.
 */
package com.renmetra.cwzx;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens so that they can be closed together, as after a logout.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private static final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Closes every open screen. */
    public static void finishAll() {
        // Walks a copy, so the list can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Called after a login has opened the main screen: closes the screens of the login flow,
     * which are all that is open then.
     */
    public static void onLoginSuccess() {
        finishAll();
    }
}
