/*
 * Loads one proxy payment by id and sends the parsed detail through the fragment's postEvent
 * instead of calling a display method. On failure it toasts the message and sets the fragment's
 * state.
 */
package com.renmetra.cwzx.modelxwwy.collectedandremitted.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.modelxwwy.collectedandremitted.model.ProxyDetailInfo;
import com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.fragment.ProxyDetailFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * The detail of one proxy payment.
 */
public class ProxyDetailRequest extends Task<ProxyDetailFragment, String> {

    public ProxyDetailRequest(ProxyDetailFragment fragment, String proxyId) {
        super(fragment);
        addParam("operate", 721);
        addParam("id", proxyId);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(ProxyDetailFragment fragment, int state, String str, String message, JSONObject json) {
        // Whatever receives this event must accept a ProxyDetailInfo. The fragment's state is not
        // changed here on success.
        fragment.postEvent(new Gson().fromJson(message, ProxyDetailInfo.class));
    }

    @Override
    public void onFailure(ProxyDetailFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        fragment.setState(4);
    }
}
