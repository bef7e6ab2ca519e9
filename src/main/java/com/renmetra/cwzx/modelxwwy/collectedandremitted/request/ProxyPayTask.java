/*
 * Loads one page of proxy payments filtered by customer name and passes the parsed list to the
 * fragment; on failure it toasts and shows the error state. Unlike the ts-keyed lists, this one
 * pages by page number.
 */
package com.renmetra.cwzx.modelxwwy.collectedandremitted.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.modelxwwy.collectedandremitted.model.ProxyPayBean;
import com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.fragment.ProxyPayFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.List;

/**
 * A page of the proxy payments, filtered by the customer's name.
 */
public class ProxyPayTask extends Task<ProxyPayFragment, String> {

    /**
     * The first page is "1": pages count from one and are sent as text.
     */
    public ProxyPayTask(ProxyPayFragment fragment, String cusName) {
        this(fragment, "1", cusName);
    }

    public ProxyPayTask(ProxyPayFragment fragment, String page, String cusName) {
        super(fragment);
        addParam("operate", 720);
        addParam("page", page);
        addParam("cusname", cusName);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(ProxyPayFragment fragment, int state, String str, String message, JSONObject json) {
        // An empty JSON array gives an empty list, not null.
        List<ProxyPayBean> list = new Gson().fromJson(message, new TypeToken<List<ProxyPayBean>>() {
        }.getType());
        fragment.showSuccessData(list);
    }

    @Override
    public void onFailure(ProxyPayFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        fragment.showErrorData();
    }
}
