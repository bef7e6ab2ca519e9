/*
 * Sends operate 10 with the new role to the home API. On success it stores the role under
 * currclientrole, starts the matching main activity in a fresh task and finishes the host.
 */
package com.renmetra.cwzx.publicmodel.request;

import android.app.Activity;
import android.content.Intent;

import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.activity.business.fragment.request.HomeApi;
import com.renmetra.cwzx.activity.personal.PersonalMainActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Switches the user's role, "business" or "personal", and opens that role's main screen in
 * place of the current one.
 */
public class SwitchEnterpriseRequest extends Task<Activity, String> {

    private final String role;

    public SwitchEnterpriseRequest(Activity host, String role) {
        super(host);
        this.role = role;
        addParam("operate", "10");
        addParam("currclientrole", role);
    }

    @Override
    public String getAction() {
        return HomeApi.ACTION;
    }

    @Override
    public void onSuccess(Activity host, int state, String str, String message, JSONObject json) {
        // Saved first, so the role is stored before the new main screen is created.
        SpUtil.putString("currclientrole", role);
        // Any role other than "business", including null, opens the personal screen.
        Intent intent = new Intent(host, "business".equals(role) ? BusinessMainActivity.class : PersonalMainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the old task, so back does not return
        // to the previous role's screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        host.startActivity(intent);
        host.finish();
    }

    @Override
    public void onFailure(Activity host, int state, String str, String message) {
        ToastUtil.show(message);
    }
}
