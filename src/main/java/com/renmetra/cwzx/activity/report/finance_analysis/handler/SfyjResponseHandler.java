/*
 * Requests the monthly tax burden of the year (operate 17) for the fragment's period. It hands
 * updateChart the warning line plus three parallel arrays: month names, each month's burden and
 * the running yearly burden. Missing or empty data goes to showNoData, and nothing runs once the
 * fragment has no activity.
 */
package com.renmetra.cwzx.activity.report.finance_analysis.handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.activity.report.finance_analysis.SFYJ_Fragment;
import com.renmetra.cwzx.activity.report.finance_analysis.dao.SfyjDao;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads the tax burden of each month of the fragment's year: resmsg {sfyjx: the warning line in
 * percent, list: [SfyjDao{month, sf: the month's burden, ljsf: the year's so far}]}.
 */
public class SfyjResponseHandler extends Task<SFYJ_Fragment, String> {

    private final boolean showLoading;

    public SfyjResponseHandler(SFYJ_Fragment fragment, boolean showLoading) {
        super(fragment);
        this.showLoading = showLoading;
        addParam("operate", "17");
        addParam("period", fragment.period);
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
    public void onSuccess(SFYJ_Fragment fragment, int state, String str, String message, JSONObject json) {
        if (fragment.getActivity() == null) {
            return;
        }
        JSONObject msg = json == null ? null : json.optJSONObject("resmsg");
        JSONArray array = msg == null ? null : msg.optJSONArray("list");
        // Checked before Gson runs, so an empty list shows the no-data state rather than a blank
        // chart.
        if (array == null || array.length() == 0) {
            fragment.showNoData();
            return;
        }
        List<SfyjDao> rows = new Gson().fromJson(array.toString(), new TypeToken<List<SfyjDao>>() {
        }.getType());
        // The three arrays share indexes. For rows [{month 01, sf 2.5, ljsf 2.5}, {month 02, sf 3,
        // ljsf 5.5}], names is [01, 02], values is [2.5, 3] and yearValues is [2.5, 5.5].
        String[] names = new String[rows.size()];
        float[] values = new float[rows.size()];
        float[] yearValues = new float[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            names[i] = rows.get(i).getMonth();
            values[i] = Float.parseFloat(rows.get(i).getSf());
            yearValues[i] = Float.parseFloat(rows.get(i).getLjsf());
        }
        // sfyjx is passed as text, and optString gives an empty string when it is absent.
        fragment.updateChart(msg.optString("sfyjx"), names, values, yearValues);
    }

    @Override
    public void onFailure(SFYJ_Fragment fragment, int state, String str, String message) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.showNoData();
        ToastUtils.show(fragment.getActivity(), message);
    }
}
