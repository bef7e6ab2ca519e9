/*
 * Fetches the quarterly boss report (operate 14) for the fragment's year and quarter. It hands
 * showReport a list of header maps plus the group lists. It reuses the monthly request's helpers,
 * so both reports read resmsg and the groups the same way. Callbacks do nothing once the fragment
 * has lost its activity.
 */
package com.renmetra.cwzx.activity.report.boss.quarter.request;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.activity.report.boss.month.request.MonthReportRequest;
import com.renmetra.cwzx.activity.report.boss.quarter.QuarterReportFragment;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the quarterly boss report for the fragment's year and quarter. resmsg (an object, or its
 * JSON text) holds gs, an array of three maps (header status, tax figures, progress items), and
 * the same group lists as the monthly report.
 */
public class QuarterReportRequest extends Task<QuarterReportFragment, String> {

    /**
     * Decides whether onStart shows the loading state through refresh.
     */
    private final boolean showLoading;

    public QuarterReportRequest(QuarterReportFragment fragment, boolean showLoading) {
        super(fragment);
        this.showLoading = showLoading;
        addParam("operate", "14");
        addParam("year", fragment.year);
        addParam("quarter", fragment.quarter);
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
    public void onStart(QuarterReportFragment fragment) {
        if (showLoading && fragment.getActivity() != null) {
            fragment.refresh();
        }
    }

    @Override
    public void onSuccess(QuarterReportFragment fragment, int state, String str, String message, JSONObject json) {
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            JSONObject msg = MonthReportRequest.readMessage(json);
            List<Map<String, String>> gs = new ArrayList<>();
            JSONArray array = msg.optJSONArray("gs");
            // The null check runs on every pass, so a missing gs gives an empty list. An element
            // that is not an object becomes an empty map through toMap, which keeps the other maps
            // at their positions.
            for (int i = 0; array != null && i < array.length(); i++) {
                gs.add(MonthReportRequest.toMap(array.optJSONObject(i)));
            }
            fragment.showReport(gs, MonthReportRequest.readGroups(msg));
        } catch (Exception e) {
            e.printStackTrace();
            fragment.stateLayout.showEmptyView();
        }
    }

    @Override
    public void onFailure(QuarterReportFragment fragment, int state, String str, String message) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.stateLayout.showEmptyView();
        // Falls back to a fixed quarterly notice when the server gives no message text.
        ToastUtils.show(fragment.context, message == null || message.equals("") ? "暂无季报信息" : message);
    }
}
