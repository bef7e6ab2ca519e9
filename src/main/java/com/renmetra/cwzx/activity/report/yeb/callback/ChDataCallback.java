/*
 * Fetches a page of stock rows, parses the whole response into ChDataDao_, and merges the page's
 * Fzmxvos1Bean items into the fragment's chDataList. The period and page come from the fragment's
 * selectedTime and pageIndex when the task is built. On success the fragment also receives the
 * period's total count and amount through showData. On failure, an append rolls pageIndex back.
 */
package com.renmetra.cwzx.activity.report.yeb.callback;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.activity.report.yeb.dao.ChDataDao_;
import com.renmetra.cwzx.activity.report.yeb.fragment.CH_Fragment;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.JsonUtils;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads one page (10 rows) of the stock balances of the fragment's period. type 0 and 1 start
 * the list over, type 2 appends; a short page ends the paging.
 */
public class ChDataCallback extends Task<CH_Fragment, String> {

    /**
     * Used both as the requested page size and as the threshold for the last page.
     */
    static final int ROWS = 10;
    private final int type;

    public ChDataCallback(CH_Fragment fragment, int type) {
        super(fragment);
        this.type = type;
        addParam("operate", "20");
        addParam("period", fragment.selectedTime);
        addParam("page", fragment.pageIndex);
        addParam("rows", ROWS);
    }

    @Override
    public String getAction() {
        return "reportsvlt!doReport.action";
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrl + ApiUrls.reportPath;
    }

    @Override
    public void onSuccess(CH_Fragment fragment, int state, String str, String message, JSONObject json) {
        if (fragment.getActivity() == null) {
            return;
        }
        // Unlike the other report callbacks, this one parses the whole response body, so resmsg is
        // read as a typed field rather than through optJSONObject.
        ChDataDao_ dao = JsonUtils.fromJson(json.toString(), ChDataDao_.class);
        ChDataDao_.ResmsgBean msg = dao == null ? null : dao.getResmsg();
        List<ChDataDao_.ResmsgBean.Fzmxvos1Bean> rows = msg == null ? null : msg.getFzmxvos1();
        // A type of 2 keeps the earlier pages, while 0 and 1 clear them before the new rows are
        // added.
        if (type != 2) {
            fragment.chDataList.clear();
        }
        if (rows != null) {
            fragment.chDataList.addAll(rows);
        }
        if (fragment.chDataList.isEmpty()) {
            fragment.showNoData();
            fragment.stopRefresh();
            return;
        }
        // Without resmsg there are no totals to pass on, so only the refresh indicator is stopped.
        if (msg != null) {
            fragment.showData(msg.getTotalcount(), msg.getTotalmny());
        } else {
            fragment.stopRefresh();
        }
        // A short page, for example 4 rows, or a missing item list ends paging.
        if (rows == null || rows.size() < ROWS) {
            fragment.setNoMore();
        }
    }

    @Override
    public void onFailure(CH_Fragment fragment, int state, String str, String message) {
        if (fragment.getActivity() == null) {
            return;
        }
        // Undoes the page advance made for this append, so a retry asks for the same page.
        if (type == 2) {
            fragment.pageIndex--;
        } else {
            fragment.showNoData();
        }
        fragment.stopRefresh();
        ToastUtils.show(fragment.getActivity(), message);
    }
}
