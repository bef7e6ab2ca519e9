/*
 * Requests the company's agency list. If the activity is still alive, it either shows the empty
 * state or parses the rows into OrgListDao objects for display. Failure shows the message and
 * leaves the screen as it was.
 */
package com.renmetra.cwzx.activity.index.org.main.callback;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.activity.index.org.main.OrgMainActivity;
import com.renmetra.cwzx.activity.index.org.main.dao.OrgListDao;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Loads the agencies of the current company; without any, the screen offers to choose one. */
public class OrgListResponseHandler extends Task<OrgMainActivity, String> {

    public OrgListResponseHandler(OrgMainActivity host) {
        super(host);
        addParam("operate", "60");
    }

    @Override
    public String getAction() {
        return "login!doLogin.action";
    }

    @Override
    public void onSuccess(OrgMainActivity host, int state, String str, String message, JSONObject json) {
        // A finishing activity gets no UI updates.
        if (host.isFinishing()) {
            return;
        }
        host.showContentLayout();
        // A null body, a missing "resmsg" key or an empty array all lead to the empty state.
        JSONArray rows = json == null ? null : json.optJSONArray("resmsg");
        if (rows == null || rows.length() == 0) {
            host.showNoOrg(View.VISIBLE);
            return;
        }
        // Gson copies each object's keys onto same-named OrgListDao fields; the TypeToken keeps
        // the element type of the list.
        ArrayList<OrgListDao> list = new Gson().fromJson(rows.toString(), new TypeToken<ArrayList<OrgListDao>>() {
        }.getType());
        host.showOrgData(list);
    }

    @Override
    public void onFailure(OrgMainActivity host, int state, String str, String message) {
        ToastUtil.show(message);
    }
}
