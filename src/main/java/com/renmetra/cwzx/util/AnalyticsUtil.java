/*
 * Reports an event count to Umeng's MobclickAgent using the app context. It does so only when
 * AppConfig.DEBUG is off and DZFApp.app is set; otherwise the call does nothing.
 */
package com.renmetra.cwzx.util;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.DZFApp;
import com.umeng.analytics.MobclickAgent;

/**
 * Counts a user action under an event id; reported only in non-debug builds, like the page stats.
 */
public class AnalyticsUtil {

    public static void onEvent(String eventId) {
        if (!AppConfig.DEBUG && DZFApp.app != null) {
            MobclickAgent.onEvent(DZFApp.app, eventId);
        }
    }
}
