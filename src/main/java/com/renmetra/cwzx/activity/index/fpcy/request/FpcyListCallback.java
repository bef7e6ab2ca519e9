/*
 * Asks the server for the invoice checks of one upload group and hands the parsed rows to the
 * history fragment. An empty list is handed over whenever the reply can't be read. The constructor
 * fixes the query parameters and getAction names the endpoint. Both callbacks act only while the
 * fragment is still attached.
 */
package com.renmetra.cwzx.activity.index.fpcy.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.activity.index.fpcy.dao.FpcyListModel;
import com.renmetra.cwzx.activity.index.fpcy.list.FpcyHistoryListFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the invoice checks of one upload group into the history list.
 */
public class FpcyListCallback extends Task<FpcyHistoryListFragment, String> {

    /**
     * Operate "1" with the group key selects the check rows of that one group.
     */
    public FpcyListCallback(FpcyHistoryListFragment host, String groupKey) {
        super(host);
        addParam("operate", "1");
        addParam("groupkey", groupKey);
    }

    @Override
    public String getAction() {
        return "fpcysvlt!doQuery.action";
    }

    @Override
    public void onSuccess(FpcyHistoryListFragment host, int state, String str, String message, JSONObject json) {
        // A detached fragment has no views to fill, so the reply is dropped.
        if (!host.isAdded()) {
            return;
        }
        List<FpcyListModel> list = new ArrayList<>();
        try {
            JSONArray array = json == null ? null : json.optJSONArray("resmsg");
            // Rows are read from the resmsg array when there is one; otherwise the message text
            // itself is taken as the JSON list. If both are null, Gson returns null and the list
            // stays empty.
            String text = array != null ? array.toString() : message;
            List<FpcyListModel> parsed = new Gson().fromJson(text, new TypeToken<List<FpcyListModel>>() {
            }.getType());
            if (parsed != null) {
                list = parsed;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        host.onDataLoaded(list);
    }

    @Override
    public void onFailure(FpcyHistoryListFragment host, int state, String str, String message) {
        if (host.isAdded()) {
            host.onLoadFailed();
        }
    }
}
