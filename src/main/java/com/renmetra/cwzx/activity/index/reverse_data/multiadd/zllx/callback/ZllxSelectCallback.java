/*
 * Fetches the kinds of document copy, stores the raw reply through SpUtil and then continues the
 * pick for one row on DataAddNewActivity.
 */
package com.renmetra.cwzx.activity.index.reverse_data.multiadd.zllx.callback;

import com.renmetra.cwzx.activity.index.reverse_data.multiadd.DataAddNewActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.SpUtil;

import org.json.JSONObject;

/**
 * The kinds of document copy (datasvlt op 10). The answer is kept under
 * {@link DataAddNewActivity#getDataRevZllx()} and the choice for the row at {@code position} goes on.
 */
public class ZllxSelectCallback extends Task<DataAddNewActivity, String> {

    /**
     * Row the choice is for, kept until the reply arrives.
     */
    private final int position;

    public ZllxSelectCallback(DataAddNewActivity host, int position) {
        super(host);
        this.position = position;
        addParam("operate", "10");
    }

    @Override
    public String getAction() {
        return "datasvlt!doData.action";
    }

    @Override
    public void onSuccess(DataAddNewActivity host, int state, String str, String message, JSONObject json) {
        // The reply is saved before selectZllx runs, so the value under that key is already
        // current when it does.
        SpUtil.putString(DataAddNewActivity.Companion.getDataRevZllx(), str);
        host.selectZllx(position);
    }

    @Override
    public void onFailure(DataAddNewActivity host, int state, String str, String message) {
        // On failure nothing is stored and selectZllx is not called.
        host.showToast(message);
    }
}
