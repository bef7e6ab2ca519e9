/*
 * Asks the report endpoint (operate 11) which boss report to show and hands the answer to the
 * activity, which builds its pages from it. Success and failure both end in onReportTypeReceived,
 * so the pages are built either way. Nothing is delivered once the activity is finishing.
 */
package com.renmetra.cwzx.activity.report.boss.callback;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.activity.report.boss.BossReportActivity;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Asks which boss report the company gets: resmsg "1" is the monthly one, "0" the quarterly one.
 * A failed call still builds the pages, with the default (monthly) report.
 */
public class ReportResponseCallback extends Task<BossReportActivity, String> {

    public ReportResponseCallback(BossReportActivity activity) {
        super(activity);
        addParam("operate", "11");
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
    public void onSuccess(BossReportActivity activity, int state, String str, String message, JSONObject json) {
        if (activity.isFinishing()) {
            return;
        }
        // A null json passes null, just as a failure does. optString gives an empty string when
        // resmsg is absent, so the activity can get null, an empty string or the server's value.
        activity.onReportTypeReceived(json == null ? null : json.optString("resmsg"));
    }

    @Override
    public void onFailure(BossReportActivity activity, int state, String str, String message) {
        if (activity.isFinishing()) {
            return;
        }
        activity.onReportTypeReceived(null);
    }
}
