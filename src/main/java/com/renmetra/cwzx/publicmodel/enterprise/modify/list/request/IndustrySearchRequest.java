/*
 * Sends a keyword search on the same action and operate code as the list request, without page or
 * rows. It replaces the search activity's industryList with the parsed rows.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify.list.request;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.enterprise.modify.list.IndustrySearchActivity;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/** The industries whose name holds the key (the list call with "key"). */
public class IndustrySearchRequest extends Task<IndustrySearchActivity, String> {

    public IndustrySearchRequest(IndustrySearchActivity host, String key) {
        super(host);
        addParam("operate", "8");
        addParam("key", key);
    }

    @Override
    public String getAction() {
        return IndustryListRequest.ACTION;
    }

    @Override
    public void onSuccess(IndustrySearchActivity host, int state, String str, String message, JSONObject json) {
        // Results always replace the list, so each search shows only its own matches.
        host.industryList.clear();
        host.industryList.addAll(IndustryListRequest.rows(json));
        host.refreshList();
    }

    @Override
    public void onFailure(IndustrySearchActivity host, int state, String str, String message) {
        // On failure the old results stay in place.
        ToastUtil.showError(message);
    }
}
