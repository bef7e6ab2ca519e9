/*
 * Requests the member list with operate 1 and turns the answer's data array into MemberDao objects
 * for ManagerListPage. ACTION is the endpoint shared by every member and join-request task, and
 * each task picks its work by its operate number.
 */
package com.renmetra.cwzx.activity.mine.manager.list.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.activity.mine.manager.list.ManagerListPage;
import com.renmetra.cwzx.activity.mine.manager.list.dao.MemberDao;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;

/** Loads the members of the current company: {data:[MemberDao...]}. */
public class MemberListCallback extends Task<ManagerListPage, String> {

    /**
     * Other tasks use operates 2 through 8 on this same action: delete, admin, permission, add,
     * request list, refuse and accept.
     */
    public static final String ACTION = "member!doAction.action";

    public MemberListCallback(ManagerListPage host) {
        super(host);
        addParam("operate", "1");
    }

    @Override
    public String getAction() {
        return ACTION;
    }

    @Override
    public void onSuccess(ManagerListPage host, int state, String str, String message, JSONObject json) {
        // A finishing page or a null answer is skipped, so no views are touched while the activity
        // is closing.
        if (host.isFinishing() || json == null) {
            return;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // MemberDao objects instead of maps.
        ArrayList<MemberDao> list = new Gson().fromJson(json.optJSONArray("data").toString(),
                new TypeToken<ArrayList<MemberDao>>() { }.getType());
        host.showData(list);
    }

    @Override
    public void onFailure(ManagerListPage host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
