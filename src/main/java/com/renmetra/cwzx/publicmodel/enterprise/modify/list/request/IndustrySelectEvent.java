/*
 * Sends the industry choice from IndustrySearchActivity. On success it shows the server's message
 * and lets the activity finish with a result; on failure it shows the error and the activity stays
 * open.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify.list.request;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.enterprise.modify.list.IndustrySearchActivity;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Sets the company's industry: the change call (usersvlt op 206) with phototype naming the field
 * and the field carrying the industry's name, with its id.
 */
public class IndustrySelectEvent extends Task<IndustrySearchActivity, String> {

    public IndustrySelectEvent(IndustrySearchActivity host, String key, String name, String id) {
        super(host);
        addParam("operate", "206");
        // key is used twice, as the phototype value and as the name of the parameter that carries
        // name; for example, key k with name n sends phototype=k and k=n.
        addParam("phototype", key);
        addParam(key, name);
        addParam("industryid", id);
    }

    @Override
    public String getAction() {
        return "usersvlt!doAction.action";
    }

    @Override
    public void onSuccess(IndustrySearchActivity host, int state, String str, String message, JSONObject json) {
        ToastUtil.show(message);
        host.finishWithResult();
    }

    @Override
    public void onFailure(IndustrySearchActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
