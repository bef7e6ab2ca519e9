// Stand-in for the 7moor customer-service SDK (com.m7.imkfsdk).
package com.m7.imkfsdk;

import android.app.Activity;
import android.widget.Toast;

/**
 * Opens the customer-service chat. The chat lives on an outside server that isn't reachable
 * here, so starting it always ends like the SDK's failed initialisation: a short message.
 */
public class KfStartHelper {
    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        initSdkChat(accessId, userName, userId, null);
    }

    public void initSdkChat(String accessId, String userName, String userId, String userInfo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, "客服初始化失败", Toast.LENGTH_SHORT).show();
    }
}
