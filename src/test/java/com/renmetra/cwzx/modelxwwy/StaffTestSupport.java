package com.renmetra.cwzx.modelxwwy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.util.LoginInfoUtil;

import org.json.JSONObject;

/** Session and view look-ups for the staff screens' tests. */
final class StaffTestSupport {

    static {
        AppTestSupport.ensureServer();
    }

    private StaffTestSupport() {
    }

    /** Signs in user U0001 of company C0001, as the login answer would save it. */
    static void signIn() throws Exception {
        synchronized (AppTestSupport.SERVER.store) {
            AppTestSupport.SERVER.store.find("users", "account_id", "U0001").put("token", "staff-token");
        }
        LoginInfoUtil.saveLoginInfo(new JSONObject().put("account_id", "U0001").put("account", "13800000000")
                .put("corp", "C0001").put("cname", "北京云帆科技有限公司").put("token", "staff-token").put("user_name", "王明"));
    }

    /** The first visible text view under {@code view} that shows {@code text}, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.getVisibility() == View.VISIBLE) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of {@code type} under {@code view}, or null. */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
