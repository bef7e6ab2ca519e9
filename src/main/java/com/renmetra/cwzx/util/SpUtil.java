/*
 * Routes each key to one of two private SharedPreferences files: the three device keys go to the
 * device file and every other key goes to the session file. Both files are opened together on
 * first use, so any getter or setter may run before init. Writes use commit, which blocks until
 * the value is on disk. The many getters are aliases over a handful of session keys, most with an
 * empty-string default.
 */
package com.renmetra.cwzx.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renmetra.cwzx.DZFApp;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's preferences: the session of the logged-in user (saved by {@link LoginInfoUtil}),
 * which the login screen clears, and the settings of the app on this device, which stay.
 */
public class SpUtil {

    public static final String NAME = "dzf_config";
    public static final String DEVICE_NAME = "dzf_device";
    /** Keys of the device's settings: the first-run flag, push and upload switches. */
    private static final Set<String> DEVICE_KEYS = new HashSet<>(Arrays.asList("isFirst4.2.6", "isRev", "isOnlyWifi"));
    /**
     * Both handles are null until init; of, getPreferences and getSp open them lazily.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences devicePreferences;

    /**
     * Opens both files at once and needs DZFApp.app to be set, so it can't run before the
     * application object exists.
     */
    public static void init() {
        preferences = DZFApp.app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        devicePreferences = DZFApp.app.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Calls getPreferences only to make sure both files are open. A key absent from DEVICE_KEYS, a
     * misspelt one included, lands in the session file.
     */
    private static SharedPreferences of(String key) {
        getPreferences();
        return DEVICE_KEYS.contains(key) ? devicePreferences : preferences;
    }

    public static SharedPreferences getPreferences() {
        if (preferences == null) {
            init();
        }
        return preferences;
    }

    /** The device's settings. */
    public static SharedPreferences getSp() {
        // Opens both files if needed; the returned session file is dropped.
        getPreferences();
        return devicePreferences;
    }

    public static String getString(String key, String def) {
        return of(key).getString(key, def);
    }

    public static void putString(String key, String value) {
        // commit writes on the calling thread, and its boolean result is ignored.
        of(key).edit().putString(key, value).commit();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static boolean getBoolean(String key, boolean def) {
        return of(key).getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        of(key).edit().putBoolean(key, value).commit();
    }

    public static boolean isLogin() {
        // False when no flag is stored, for example after the session file has been cleared.
        return getBoolean("islogin", false);
    }

    public static String getAccount() {
        return getString("account", "");
    }

    public static String getUserId() {
        return getString("account_id", "");
    }

    public static String getAccountId() {
        return getUserId();
    }

    /**
     * getNickName and getLoginName read this same "user_name" key.
     */
    public static String getUserName() {
        return getString("user_name", "");
    }

    public static String getNickName() {
        return getUserName();
    }

    public static String getLoginName() {
        return getUserName();
    }

    public static String getPhone() {
        return getString("mobile", "");
    }

    public static String getMobile() {
        return getPhone();
    }

    /** The mobile of the last login, or null before any. */
    public static String getUserMobile() {
        // getPhone reads the same "mobile" key with an empty default, while this default of null
        // lets callers tell "never stored" from an empty value.
        return getString("mobile", null);
    }

    public static String getCompanyName() {
        return getString("cname", "");
    }

    public static String getCname() {
        return getCompanyName();
    }

    public static String getReportName() {
        return getCompanyName();
    }

    public static String getCorp() {
        // getCorpId, getCompanyId, getCid and getEntId all return this one "corp" value.
        return getString("corp", "");
    }

    public static String getCorpId() {
        return getCorp();
    }

    public static String getCompanyId() {
        return getCorp();
    }

    public static String getCid() {
        return getCorp();
    }

    public static String getEntId() {
        return getCorp();
    }

    public static String getTcorp() {
        // "tcorp" is a separate key from "corp", read under three names.
        return getString("tcorp", "");
    }

    public static String getTCorp() {
        return getTcorp();
    }

    public static String getTcorpId() {
        return getTcorp();
    }

    public static String getToken() {
        return getString("token", "");
    }

    public static String getUserHead() {
        return getString("photourl", "");
    }

    public static String getHeadImage() {
        return getUserHead();
    }

    /** The build's kind: "appuse" for the app on a phone. */
    public static String getAppType() {
        return getString("apptype", "appuse");
    }
}
