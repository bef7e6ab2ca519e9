// Stand-in for the JPush Android SDK 3.x (cn.jpush.android.api).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Push comes from an outside server, so nothing is sent or received here: this keeps the
 * device-side state (alias, stopped) that the SDK keeps, in the app's preferences.
 */
public class JPushInterface {
    private static final String TAG = "JPush";
    private static final String PREFS = "cn.jpush.android";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_STOPPED = "stopped";
    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        log("init " + context.getPackageName());
    }

    /**
     * Unlike the JPush SDK, which answers after contacting its server, the callback runs at once
     * here with code 0.
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        log("setAlias " + alias);
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        log("setAlias #" + sequence + " " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
        log("deleteAlias #" + sequence);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
        log("resumePush");
    }

    public static void stopPush(Context context) {
        // Only records a flag here. The real stopPush stops the push service.
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
        log("stopPush");
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
