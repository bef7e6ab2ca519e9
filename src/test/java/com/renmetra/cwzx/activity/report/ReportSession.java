/*
 * Test helpers shared by the report tests. signIn writes the preferences a login would save and
 * gives the server's user record the same token, so later requests are accepted; expire then
 * breaks that match. thisMonth gives the "yyyy-MM" string that tests slice for the year and month.
 * texts and expandAll read report screens.
 */
package com.renmetra.cwzx.activity.report;

import android.view.View;
import android.widget.ExpandableListView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.util.SpUtil;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Signs a user into a company the way the login saves it, and reads report screens. */
final class ReportSession {

    private ReportSession() {
    }

    /** The one-company user 13900000000 in 上海青禾餐饮管理有限公司 (C0003). */
    static void signIn() {
        signIn("U0002", "C0003", "上海青禾餐饮管理有限公司");
    }

    static void signIn(String accountId, String corp, String cname) {
        try {
            // The token is written both to the server's user record and to the preferences, always
            // as "token-" plus the account id, so the two match.
            JSONObject user = AppTestSupport.SERVER.store.find("users", "account_id", accountId);
            user.put("token", "token-" + accountId);
            // commit writes synchronously, so the screens built right after see the session.
            SpUtil.getPreferences().edit().putString("account_id", accountId)
                    .putString("account", user.getString("mobile")).putString("corp", corp)
                    .putString("cname", cname).putString("token", "token-" + accountId)
                    .putString("usergrade", "1").putString("bdata", "Y").putBoolean("islogin", true).commit();
        } catch (Exception e) {
            // Any failure, such as a missing mobile field, is rethrown unchecked so callers need
            // no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The session that the server no longer knows. */
    static void expire() {
        // "stale" differs from the token stored on the server record, so the next request is
        // refused.
        SpUtil.getPreferences().edit().putString("token", "stale").commit();
    }

    static String thisMonth() {
        // Callers take substring(5) for the month number and substring(0, 4) for the year.
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    static String texts(View view) {
        return AppTestSupport.texts(view);
    }

    /** Opens every group of an expandable list so that its rows are drawn. */
    static void expandAll(ExpandableListView list) {
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            list.expandGroup(i);
        }
        // The helper idles after expanding so that callers read the rows once they are drawn.
        AppTestSupport.idle(50);
    }
}
