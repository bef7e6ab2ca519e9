/*
 * Requests one page of rows from the report endpoint and merges it into the fragment's dataList.
 * It then switches the fragment between its empty, list and no-more states. The constructor reads
 * period and pageNo from the fragment when the task is built, so the caller must set pageNo first.
 * A failed append undoes that step. Both callbacks return at once when the fragment no longer has
 * an activity.
 */
package com.renmetra.cwzx.activity.report.yeb.b;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.activity.report.yeb.dao.XmDataDao;
import com.renmetra.cwzx.activity.report.yeb.fragment.XM_Fragment;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads one page (10 rows) of the project balances of the fragment's period. optflag 0 and 1
 * start the list over, 2 appends; a short page ends the paging.
 */
public class XmResponseCallback extends Task<XM_Fragment, String> {

    /**
     * Sent as rows and compared with the size of the returned page: a full page of 10 may have
     * more after it, while a page of 7 marks the end.
     */
    static final int ROWS = 10;
    private final int optflag;

    public XmResponseCallback(XM_Fragment fragment, int optflag) {
        super(fragment);
        this.optflag = optflag;
        addParam("operate", "21");
        addParam("period", fragment.period);
        // The page number is copied into the request now, so changing pageNo later does not alter
        // this request.
        addParam("page", fragment.pageNo);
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
    public void onSuccess(XM_Fragment fragment, int state, String str, String message, JSONObject json) {
        if (fragment.getActivity() == null) {
            return;
        }
        JSONArray array = json == null ? null : json.optJSONArray("resmsg");
        List<XmDataDao> rows = array == null ? null
                : new Gson().<List<XmDataDao>>fromJson(array.toString(), new TypeToken<List<XmDataDao>>() {
                }.getType());
        // Any optflag other than 2 replaces the list, so a refresh drops the rows of earlier pages
        // before the new ones are added.
        if (optflag != 2) {
            fragment.dataList.clear();
        }
        if (rows != null) {
            fragment.dataList.addAll(rows);
        }
        // Checked after merging, so an append that returns nothing still shows the list when
        // earlier pages exist.
        if (fragment.dataList.isEmpty()) {
            fragment.showEmpty();
            fragment.stopLoading();
            return;
        }
        fragment.showList();
        // A missing resmsg also counts as the last page.
        if (rows == null || rows.size() < ROWS) {
            fragment.showNoMore();
        }
    }

    @Override
    public void onFailure(XM_Fragment fragment, int state, String str, String message) {
        if (fragment.getActivity() == null) {
            return;
        }
        // Decrements pageNo so that the next append asks for the same page again; a failed first
        // load shows the empty state instead.
        if (optflag == 2) {
            fragment.pageNo--;
        } else {
            fragment.showEmpty();
        }
        fragment.stopLoading();
        ToastUtils.show(fragment.getActivity(), message);
    }
}
