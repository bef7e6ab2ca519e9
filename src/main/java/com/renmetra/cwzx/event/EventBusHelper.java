/*
 * Every method goes to the process-wide default EventBus, so a register here and a post anywhere
 * reach each other. register and unregister check isRegistered first, so repeated calls do nothing
 * instead of throwing. The two destroy helpers are unregister under names for Activity and
 * Fragment teardown.
 */
package com.renmetra.cwzx.event;

import android.app.Activity;
import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Static front of the default {@link EventBus}. Posting an int delivers an {@link Integer} to
 * subscribers such as {@code onEvent(Integer code)}.
 */
public class EventBusHelper {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Registers once; a second call for the same subscriber is ignored. */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void onActivityDestroy(Activity activity) {
        unregister(activity);
    }

    public static void onFragmentDestroy(Fragment fragment) {
        unregister(fragment);
    }
}
