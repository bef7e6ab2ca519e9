/*
 * Sends a delete for one goods item to the goods action, with operate 5 and the item's id, and
 * reports the outcome to the list screen. The Goods object is kept so that onSuccess can remove
 * that same row from the host.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.goods.request;

import com.renmetra.cwzx.activity.index.tax_raise_.dao.Goods;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.GoodsListActivity;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Deletes one goods item; the row leaves the list once the server agrees.
 */
public class DeleteGoodRequest extends Task<GoodsListActivity, String> {

    /**
     * The other goods requests share this action string and choose the operation through the
     * operate parameter.
     */
    static final String ACTION = "goodssvlt!doGoods.action";

    private final Goods good;

    public DeleteGoodRequest(GoodsListActivity host, Goods good) {
        super(host);
        this.good = good;
        addParam("operate", "5");
        addParam("id", good.getId());
    }

    @Override
    public String getAction() {
        return ACTION;
    }

    @Override
    public void onSuccess(GoodsListActivity host, int state, String str, String message, JSONObject json) {
        host.showToast(message);
        // The row is removed only here, so after a failure it stays in the list and only the
        // server's message is shown.
        host.removeGood(good);
    }

    @Override
    public void onFailure(GoodsListActivity host, int state, String str, String message) {
        host.showToast(message);
    }
}
