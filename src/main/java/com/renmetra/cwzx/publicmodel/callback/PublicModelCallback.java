/*
 * Asks the home action for the modules of the current role and stores the resmsg array as text
 * under modellist. It has no failure override, so a failed call leaves the stored list as it was.
 */
package com.renmetra.cwzx.publicmodel.callback;

import android.app.Activity;

import com.renmetra.cwzx.activity.business.fragment.request.HomeApi;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.SpUtil;

import org.json.JSONObject;

/**
 * Loads the names of the modules open to the user in the current role and keeps them under
 * "modellist", which the function grids filter by.
 */
public class PublicModelCallback extends Task<Activity, String> {

    public PublicModelCallback(Activity host) {
        super(host);
        addParam("operate", "5");
        // The role comes from preferences; with none saved it goes out as an empty string.
        addParam("currclientrole", SpUtil.getString("currclientrole", ""));
    }

    @Override
    public String getAction() {
        return HomeApi.ACTION;
    }

    @Override
    public void onSuccess(Activity host, int state, String str, String message, JSONObject json) {
        // Only a JSON array in resmsg is stored; any other answer keeps the old value.
        if (json != null && json.optJSONArray("resmsg") != null) {
            SpUtil.putString("modellist", json.optJSONArray("resmsg").toString());
        }
    }
}
