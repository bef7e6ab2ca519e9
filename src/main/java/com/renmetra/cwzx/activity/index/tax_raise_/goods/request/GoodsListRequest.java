/*
 * Fetches a page of goods with operate 1 on the shared goods action and merges it into the list
 * screen's goodsList. The constructor reads host.pageIndex as the cursor. onSuccess moves
 * pageIndex to the last row's l_ddate, so the next load-more continues after that row. The host's
 * list view keeps load-more on only while full pages arrive, and updateList redraws.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.goods.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.activity.index.tax_raise_.dao.Goods;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.GoodsListActivity;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page (10) of the company's goods after the cursor pageIndex (the last row's l_ddate; 0
 * for the first page). Load types: 0 refresh and 1 first load replace the list, 2 appends.
 */
public class GoodsListRequest extends Task<GoodsListActivity, String> {

    private final boolean isLoad;
    private final int loadType;

    public GoodsListRequest(GoodsListActivity host, boolean isLoad, int loadType) {
        super(host);
        this.isLoad = isLoad;
        this.loadType = loadType;
        addParam("operate", "1");
        // rows must match the 10 checked in onSuccess, because a page shorter than rows is taken
        // as the last one.
        addParam("rows", 10);
        addParam("l_ddate", host.pageIndex);
    }

    @Override
    public String getAction() {
        return DeleteGoodRequest.ACTION;
    }

    @Override
    public void onStart(GoodsListActivity host) {
        // Only isLoad decides whether the loading view appears; loadType has no effect here.
        if (isLoad) {
            host.showLoading();
        }
    }

    @Override
    public void onSuccess(GoodsListActivity host, int state, String str, String message, JSONObject json) {
        JSONArray array = json == null ? null : json.optJSONArray("resmsg");
        List<Goods> page = new ArrayList<>();
        if (array != null) {
            page = new Gson().fromJson(array.toString(), new TypeToken<List<Goods>>() {
            }.getType());
        }
        // Every load type except 2 clears the list first. For example, loadType 0 with 3 rows
        // returned leaves exactly those 3 rows in goodsList.
        if (loadType != 2) {
            host.goodsList.clear();
        }
        host.goodsList.addAll(page);
        // An empty page keeps the old cursor, so a later load-more asks for the same position
        // again.
        if (!page.isEmpty()) {
            host.pageIndex = page.get(page.size() - 1).getL_ddate();
        }
        // Example: 10 rows returned turns load-more and the footer on; 7 rows turns both off.
        host.goodsListView.setCanLoadMore(page.size() >= 10);
        host.goodsListView.setFooterVis(page.size() >= 10);
        host.updateList();
    }

    @Override
    public void onFailure(GoodsListActivity host, int state, String str, String message) {
        // The screen switches to the empty view only when no rows are shown at all. Existing rows
        // stay visible after a failed refresh or load-more.
        host.showToast(message);
        host.goodsListView.finishRefresh();
        host.goodsListView.finishLoadMore();
        if (host.goodsList.isEmpty()) {
            host.showEmpty();
        }
    }
}
