/*
 * Helpers for the account tests that read and change the test server's in-memory store and the
 * app's saved login. smsCode scans the store's smscodes array, under the store's lock, for the
 * first entry matching both mobile and purpose, and waitForCode polls it until a code exists.
 * signIn looks the user up, gives them a fresh token on the server side and saves the same fields
 * locally, so later requests carry a token the store also holds.
 */
package com.renmetra.cwzx.publicmodel.account;

import android.app.Activity;
import android.widget.EditText;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.util.LoginInfoUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/** What the account tests share: the SMS codes the server sent, and a signed-in session. */
final class AccountSupport {

    private AccountSupport() {
    }

    /**
     * Sets the text of the EditText with this id; a view of another type fails the cast, and an id
     * not on the screen fails at setText.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The code that the server sent to the mobile for the purpose, as the phone would get it. */
    static String smsCode(String mobile, String type) {
        JSONArray codes = AppTestSupport.SERVER.store.data.optJSONArray("smscodes");
        synchronized (AppTestSupport.SERVER.store) {
            for (int i = 0; codes != null && i < codes.length(); i++) {
                JSONObject code = codes.optJSONObject(i);
                // The first match in array order wins, so if several codes exist for the same
                // mobile and purpose, the earliest one stored is returned.
                if (mobile.equals(code.optString("ph")) && type.equals(code.optString("type"))) {
                    return code.optString("code");
                }
            }
        }
        // null means nothing has been sent yet, which is what waitForCode polls on.
        return null;
    }

    static String waitForCode(String mobile, String type) {
        // The store is read twice, once to end the wait and once to return, giving the same code
        // as long as no earlier entry was added in between.
        AppTestSupport.waitFor(() -> smsCode(mobile, type) != null);
        return smsCode(mobile, type);
    }

    static JSONObject user(String accountId) throws Exception {
        synchronized (AppTestSupport.SERVER.store) {
            return AppTestSupport.SERVER.store.find("users", "account_id", accountId);
        }
    }

    /** Signs the user in (no company) the way the login answer is saved. */
    static void signIn(String accountId) throws Exception {
        JSONObject user = user(accountId);
        // nanoTime makes each call's token different, so signing the same account in again
        // replaces the old token instead of repeating it.
        String token = "T" + accountId + System.nanoTime();
        // The user object belongs to the shared store, so it is changed under the same lock the
        // other store readers here take.
        synchronized (AppTestSupport.SERVER.store) {
            user.put("token", token);
        }
        // The locally saved token is the one just written to the server's user, so the app's
        // requests match this user.
        LoginInfoUtil.saveLoginInfo(new JSONObject().put("account_id", accountId)
                .put("account", user.optString("account")).put("mobile", user.optString("mobile"))
                .put("user_name", user.optString("user_name")).put("token", token));
    }
}
