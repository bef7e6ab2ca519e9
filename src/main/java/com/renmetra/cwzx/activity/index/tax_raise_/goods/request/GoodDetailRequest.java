/*
 * Fetches one goods item by id with operate 2 on the shared goods action and fills the update form
 * with it. onSuccess maps the resmsg object to Goods with Gson. A missing body or resmsg shows the
 * empty view instead, and so does any failure, which also toasts the server message.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.goods.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.index.tax_raise_.dao.Goods;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.UpdateGoodActivity;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Loads one goods item into the edit form.
 */
public class GoodDetailRequest extends Task<UpdateGoodActivity, String> {

    public GoodDetailRequest(UpdateGoodActivity host, String id) {
        super(host);
        addParam("operate", "2");
        addParam("id", id);
    }

    @Override
    public String getAction() {
        return DeleteGoodRequest.ACTION;
    }

    @Override
    public void onStart(UpdateGoodActivity host) {
        host.showLoading();
    }

    @Override
    public void onSuccess(UpdateGoodActivity host, int state, String str, String message, JSONObject json) {
        // A null json, and a resmsg that is absent or not an object, both end in showEmpty.
        JSONObject object = json == null ? null : json.optJSONObject("resmsg");
        if (object == null) {
            host.showEmpty();
            return;
        }
        host.showGood(new Gson().fromJson(object.toString(), Goods.class));
    }

    @Override
    public void onFailure(UpdateGoodActivity host, int state, String str, String message) {
        host.showToast(message);
        host.showEmpty();
    }
}
