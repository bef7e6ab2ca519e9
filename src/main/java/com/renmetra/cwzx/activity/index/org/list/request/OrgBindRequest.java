/*
 * Sends the company's id, name, coordinates, stored address and chosen agencies as one request. On
 * success it keeps the sent agency JSON in preferences and hands control back to the list
 * activity; on failure it only shows the server's message.
 */
package com.renmetra.cwzx.activity.index.org.list.request;

import com.renmetra.cwzx.activity.index.org.list.OrgListActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Binds the company to the chosen agencies (one or two) and remembers them for the next visit
 * of the map.
 */
public class OrgBindRequest extends Task<OrgListActivity, String> {

    /**
     * JSON text of the agencies, kept so onSuccess stores exactly what was sent.
     */
    private final String agencies;

    public OrgBindRequest(OrgListActivity host, String entId, String cname, String lat, String lng, JSONArray agencies) {
        super(host);
        this.agencies = agencies.toString();
        addParam("operate", "61");
        addParam("entId", entId);
        addParam("cname", cname);
        addParam("lade", lat);
        addParam("lode", lng);
        // Taken from preferences; "" when no address was stored.
        addParam("caddr", SpUtil.getString("caddr", ""));
        addParam("items", this.agencies);
    }

    @Override
    public String getAction() {
        return "login!doLogin.action";
    }

    @Override
    public void onSuccess(OrgListActivity host, int state, String str, String message, JSONObject json) {
        SpUtil.put("orgselect_", agencies);
        ToastUtils.show(message);
        host.bindOrgSuccess();
    }

    @Override
    public void onFailure(OrgListActivity host, int state, String str, String message) {
        ToastUtils.show(message);
    }
}
