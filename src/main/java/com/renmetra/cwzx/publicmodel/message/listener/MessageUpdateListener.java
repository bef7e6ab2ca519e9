/*
 * A Task whose constructor sets only operate 1. onSuccess turns the server's message text into a
 * list of MessageBean with Gson and hands it to the fragment. onFailure shows an error and tells
 * the fragment that loading failed. Both first check that the fragment still has an activity.
 */
package com.renmetra.cwzx.publicmodel.message.listener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.message.bean.MessageBean;
import com.renmetra.cwzx.publicmodel.message.fragment.AllMessageFragment;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads the message overview (one row per message type) into AllMessageFragment.
 */
public class MessageUpdateListener extends Task<AllMessageFragment, String> {

    public MessageUpdateListener(AllMessageFragment host) {
        super(host);
        addParam("operate", "1");
    }

    @Override
    public String getAction() {
        return "msgsvlt!doAction.action";
    }

    @Override
    public void onSuccess(AllMessageFragment host, int state, String str, String message, JSONObject json) {
        if (host.getActivity() == null) {
            return;
        }
        // Stays null if parsing throws, and onDataLoaded then receives null, so it must handle
        // that as well as an empty list.
        List<MessageBean> list = null;
        try {
            list = new Gson().fromJson(message, new TypeToken<List<MessageBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        host.onDataLoaded(list);
    }

    @Override
    public void onFailure(AllMessageFragment host, int state, String str, String message) {
        if (host.getActivity() == null) {
            return;
        }
        ToastUtil.showError(message);
        host.onLoadFailed();
    }
}
