/*
 * Creates a goods item with operate 3 on the goods action, taking its fields from the add form
 * when the task is constructed. name, ggxh and jldw are trimmed from the edit fields, xslx comes
 * from saleType and sl from goodsSlTv. No id is sent, unlike the update request. Success toasts,
 * posts event 2005 and finishes the screen; failure only toasts and keeps the form.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.goods.task;

import com.renmetra.cwzx.activity.index.tax_raise_.goods.AddGoodActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Adds a goods item; the list reloads (event 2005) and the form closes.
 */
public class GoodsSaveTask extends Task<AddGoodActivity, String> {

    public GoodsSaveTask(AddGoodActivity host) {
        super(host);
        addParam("operate", "3");
        addParam("name", host.goodMcEdit.getText().toString().trim());
        addParam("ggxh", host.goodGgxhEdit.getText().toString().trim());
        addParam("jldw", host.goodJldwEdit.getText().toString().trim());
        addParam("xslx", host.saleType);
        addParam("sl", host.goodsSlTv.getText().toString());
    }

    @Override
    public String getAction() {
        // This is the same action string the other goods requests take from
        // DeleteGoodRequest.ACTION.
        return "goodssvlt!doGoods.action";
    }

    @Override
    public void onSuccess(AddGoodActivity host, int state, String str, String message, JSONObject json) {
        host.showToast(message);
        EventBusHelper.post(2005);
        host.finish();
    }

    @Override
    public void onFailure(AddGoodActivity host, int state, String str, String message) {
        host.showToast(message);
    }
}
