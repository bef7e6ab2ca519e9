/*
 * Sends the edited fields of one goods item, with operate 4 and its id, on the shared goods
 * action. The constructor reads the form at that moment, so it must be built after the form is
 * filled. name, ggxh and jldw come from the edit fields, trimmed; xslx comes from host.saleType
 * and sl from goodsSlTv. On success it posts event 2005 and closes the form; on failure the form
 * stays open for another try.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.goods.request;

import com.renmetra.cwzx.activity.index.tax_raise_.goods.UpdateGoodActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Saves the edited goods item; the list reloads (event 2005) and the form closes.
 */
public class UpdateGoodRequest extends Task<UpdateGoodActivity, String> {

    public UpdateGoodRequest(UpdateGoodActivity host, String id) {
        super(host);
        addParam("operate", "4");
        addParam("id", id);
        addParam("name", host.goodMcEdit.getText().toString().trim());
        addParam("ggxh", host.goodGgxhEdit.getText().toString().trim());
        addParam("jldw", host.goodJldwEdit.getText().toString().trim());
        addParam("xslx", host.saleType);
        // sl is sent as shown, without trimming, unlike the edit-text fields above.
        addParam("sl", host.goodsSlTv.getText().toString());
    }

    @Override
    public String getAction() {
        return DeleteGoodRequest.ACTION;
    }

    @Override
    public void onSuccess(UpdateGoodActivity host, int state, String str, String message, JSONObject json) {
        host.showToast(message);
        EventBusHelper.post(2005);
        host.finish();
    }

    @Override
    public void onFailure(UpdateGoodActivity host, int state, String str, String message) {
        host.showToast(message);
    }
}
