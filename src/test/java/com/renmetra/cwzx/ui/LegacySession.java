/*
 * Sets up the old screens' login session for the Legacy* tests and reads back what the test
 * server's store holds. signIn must run before an activity is built. It first drops
 * SharedPreferencesUitl's cached preferences, then copies the user record found in the store's
 * "users" into the preferences. smsCode reads the store's "smscodes" list. membership walks the
 * user's "corps" array, which the tests use to check the server side of an action.
 */
package com.renmetra.cwzx.ui;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;

/** The old screens' session ("config" preferences) and the SMS codes the stand-in server sent. */
final class LegacySession {

    private LegacySession() {
    }

    /** SharedPreferencesUitl keeps the preferences of the first app in a static; each test has a new app. */
    static void freshPreferences() throws Exception {
        Field field = SharedPreferencesUitl.class.getDeclaredField("sharedPreferences");
        field.setAccessible(true);
        // Null as the target object because the field is static.
        field.set(null, null);
    }

    /** Signs the user in as the old login saves it: account_id, account, token, corp. */
    static void signIn(String accountId, String corp) throws Exception {
        freshPreferences();
        JSONObject user = AppTestSupport.SERVER.store.find("users", "account_id", accountId);
        // A user with no token gets "legacy-" plus the id, for example legacy-U0001 for U0001. It
        // is put into the record that find returned, so later signIns reuse the same token.
        if (user.optString("token").isEmpty()) {
            user.put("token", "legacy-" + accountId);
        }
        // commit() writes before returning, so an activity built right after sees the session.
        // tcorp is set to the same company as corp.
        SharedPreferencesUitl.getSharedPreferences().edit()
                .putString("account_id", accountId)
                .putString("account", user.getString("account"))
                .putString("user_name", user.getString("user_name"))
                .putString("token", user.getString("token"))
                .putString("corp", corp).putString("tcorp", corp).commit();
    }

    /** The last code the server sent to the mobile (as the user reads it from the SMS), or null. */
    static String smsCode(String mobile) {
        JSONArray codes = AppTestSupport.SERVER.store.data.optJSONArray("smscodes");
        // Scans from the end so the newest code for that mobile wins. Codes of other types are
        // skipped, and null is returned if none matches.
        for (int i = codes.length() - 1; i >= 0; i--) {
            JSONObject code = codes.optJSONObject(i);
            if (mobile.equals(code.optString("ph")) && "legacy".equals(code.optString("type"))) {
                return code.optString("code");
            }
        }
        return null;
    }

    /** The user's membership in the company, as the server keeps it, or null. */
    static JSONObject membership(String accountId, String corp) throws Exception {
        // Returns the first entry whose corp matches, or null when the user is not in that
        // company.
        JSONArray corps = AppTestSupport.SERVER.store.find("users", "account_id", accountId).getJSONArray("corps");
        for (int i = 0; i < corps.length(); i++) {
            if (corp.equals(corps.getJSONObject(i).optString("corp"))) {
                return corps.getJSONObject(i);
            }
        }
        return null;
    }
}
