/*
 * Requests one page of industries for ModifyCorpIndustryActivity and writes the result into the
 * activity's industryList. The constructor fixes operate, page and rows and reads host.page at
 * that moment, so the host must set page before creating the request.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify.list.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.enterprise.modify.ModifyCorpIndustryActivity;
import com.renmetra.cwzx.publicmodel.enterprise.modify.list.dao.IndustryDao;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * One page (the host's page, ROWS a page) of the industry list: {data:[{id, name}], total}.
 * loadType 2 adds the page to the list; 1 (first load) and 0 (refresh) replace it. Load-more
 * stays on while there are more rows.
 */
public class IndustryListRequest extends Task<ModifyCorpIndustryActivity, String> {

    public static final String ACTION = "entsvlt!doAction.action";
    public static final int ROWS = 20;

    private final int loadType;

    public IndustryListRequest(ModifyCorpIndustryActivity host, int loadType) {
        super(host);
        this.loadType = loadType;
        addParam("operate", "8");
        addParam("page", host.page);
        addParam("rows", ROWS);
    }

    @Override
    public String getAction() {
        return ACTION;
    }

    /**
     * Parses the data array into IndustryDao objects with Gson; the search request uses it too.
     */
    static List<IndustryDao> rows(JSONObject json) {
        return new Gson().fromJson(json.optJSONArray("data").toString(), new TypeToken<List<IndustryDao>>() { }.getType());
    }

    @Override
    public void onSuccess(ModifyCorpIndustryActivity host, int state, String str, String message, JSONObject json) {
        // For example, with loadType 2 and 20 rows held, the new rows follow those 20; with
        // loadType 0 the list is emptied first.
        if (loadType != 2) {
            host.industryList.clear();
        }
        host.industryList.addAll(rows(json));
        // Passes whether fewer rows are held than total: 40 held of 45 gives true, and 45 of 45
        // gives false.
        host.setStatusBarTransparent(host.industryList.size() < json.optInt("total"));
        host.onIndustryLoaded();
    }

    @Override
    public void onFailure(ModifyCorpIndustryActivity host, int state, String str, String message) {
        // On failure the list stays as it was; only the refreshing stops and the message shows.
        host.finishRefreshing();
        ToastUtil.showError(message);
    }
}
