/*
 * The constructor fixes the page and asks for 20 rows. onSuccess parses the message text into rows
 * with Gson, sets host.pageSize, and then fills or extends the list. onFinish ends the host's
 * loading state unless the screen is closing.
 */
package com.renmetra.cwzx.publicmodel.message.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.message.MessageDetailListActivity;
import com.renmetra.cwzx.publicmodel.message.bean.MessageDetailListBean;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of the messages of a type. Page 1 replaces the list, later pages are appended;
 * the row count goes to the activity's pageSize, so a short page ends paging.
 */
public class MessageListTask extends Task<MessageDetailListActivity, String> {
    /**
     * Kept so onSuccess knows whether the answer replaces the list or extends it.
     */
    private final int page;

    public MessageListTask(MessageDetailListActivity host, String sysType, String typeCode, int page) {
        super(host);
        this.page = page;
        addParam("operate", "2");
        addParam("sysType", sysType);
        addParam("typeCode", typeCode);
        addParam("page", page);
        // A full page has 20 rows; a pageSize below that, for example 7 on page 3, signals no more
        // pages.
        addParam("rows", 20);
    }

    @Override
    public String getAction() {
        return "msgsvlt!doAction.action";
    }

    @Override
    public void onSuccess(MessageDetailListActivity host, int state, String str, String message, JSONObject json) {
        if (host.isFinishing()) {
            return;
        }
        List<MessageDetailListBean> list = null;
        try {
            list = new Gson().fromJson(message, new TypeToken<List<MessageDetailListBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed parse counts as an empty page: pageSize becomes 0, and page 1 shows the empty
        // state.
        if (list == null) {
            list = new ArrayList<>();
        }
        host.pageSize = list.size();
        if (page == 1) {
            host.refreshData(list);
            if (list.isEmpty()) {
                host.showEmpty();
            } else {
                host.showContent();
            }
        } else {
            // An empty later page appends nothing but still sets pageSize to 0.
            host.addData(list);
        }
    }

    @Override
    public void onFailure(MessageDetailListActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }

    @Override
    public void onFinish(MessageDetailListActivity host) {
        if (!host.isFinishing()) {
            host.finishLoading();
        }
    }
}
