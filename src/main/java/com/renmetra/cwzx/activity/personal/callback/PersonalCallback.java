/*
 * Asks the home action with operate 6. When the answer has a resmsg object, it saves that object's
 * realName to the app's preferences. When the real flag is false or absent and the screen is still
 * open, it calls the host's onReload. Without a resmsg object it does nothing.
 */
package com.renmetra.cwzx.activity.personal.callback;

import com.renmetra.cwzx.activity.business.fragment.request.HomeApi;
import com.renmetra.cwzx.activity.personal.PersonalMainActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.SpUtil;

import org.json.JSONObject;

/**
 * Loads the personal user's real-name state: keeps the real name and, when the user has not
 * passed the real-name check, has the main screen ask for it.
 */
public class PersonalCallback extends Task<PersonalMainActivity, String> {

    public PersonalCallback(PersonalMainActivity host) {
        super(host);
        addParam("operate", "6");
    }

    @Override
    public String getAction() {
        return HomeApi.ACTION;
    }

    @Override
    public void onSuccess(PersonalMainActivity host, int state, String str, String message, JSONObject json) {
        JSONObject result = json == null ? null : json.optJSONObject("resmsg");
        if (result == null) {
            return;
        }
        SpUtil.putString("realName", result.optString("realName"));
        if (!result.optBoolean("real") && !host.isFinishing()) {
            host.onReload();
        }
    }
}
