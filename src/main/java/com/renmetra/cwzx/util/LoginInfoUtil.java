/*
 * Stores a login answer in two places. The session fields go to SpUtil's preferences, where
 * CompanyUtil reads them. The company list goes to the separate FIX_NAME file. saveLoginInfo
 * writes every field through one editor and commits once, so all the changes are saved together.
 */
package com.renmetra.cwzx.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renmetra.cwzx.DZFApp;

import org.json.JSONObject;

/**
 * Saves what a login answer carries: the session of the user and the company into
 * {@link SpUtil}, and the list of the user's companies into "dzfconfig_fix", which the login
 * screens don't clear.
 */
public class LoginInfoUtil {

    /** The preferences that outlive a logout. */
    public static final String FIX_NAME = "dzfconfig_fix";

    /** The session fields of a login answer, saved under the same keys. */
    private static final String[] SESSION_KEYS = {"account_id", "account", "baccount", "bdata", "caddr",
            "corplongitude", "corplatitude", "cname", "corp", "pk_svorg", "isaccorp", "tcorp", "token",
            "user_name", "isdemo", "isys", "logopath", "permitpath", "usergrade", "mobile"};

    /**
     * Saves the session fields that the answer has. The user counts as logged in once the answer
     * names a company, unless it is an accounting firm's (which may not log in).
     */
    public static void saveLoginInfo(JSONObject json) {
        if (json == null) {
            return;
        }
        SharedPreferences.Editor editor = SpUtil.getPreferences().edit();
        for (String key : SESSION_KEYS) {
            // Only keys present in the answer are written; a missing key keeps its value from an
            // earlier login and is not cleared.
            if (json.has(key)) {
                // optString turns numbers into text, so a numeric usergrade 1 is saved as "1", the
                // form CompanyUtil compares against.
                editor.putString(key, json.optString(key));
            }
        }
        if (json.has("photopath")) {
            // Stored under "photourl", not under the answer's own key.
            editor.putString("photourl", json.optString("photopath"));
        }
        // optString gives "" for a missing corp, so an answer without a company leaves "islogin"
        // as it was; nothing here sets it to false.
        if (json.optString("corp").length() > 0 && !"Y".equals(json.optString("isaccorp"))) {
            editor.putBoolean("islogin", true);
        }
        // commit writes synchronously on the calling thread, so the values are stored when this
        // returns.
        editor.commit();
    }

    /** Keeps the user's companies (the "cpvos" array as text). */
    public static void saveCompanyInfo(String cpvos) {
        saveCompanyList(cpvos);
    }

    /** Keeps the cached company list, as the company screen reads it. */
    public static void saveCompanyList(String companies) {
        // putString with null acts as a remove, so a null list deletes the cached one.
        DZFApp.app.getSharedPreferences(FIX_NAME, Context.MODE_PRIVATE).edit()
                .putString("cpvos", companies).commit();
    }
}
