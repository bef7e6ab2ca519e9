/*
 * Sends one unpaged report request for the given period and hands the parsed resmsg object to
 * GYS_Fragment, or tells the fragment there is nothing to show. The period is passed in by the
 * caller instead of being read from the fragment. No page or rows parameters are sent. Both
 * callbacks do nothing once the fragment has no activity.
 */
package com.renmetra.cwzx.activity.report.yeb.callback;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.activity.report.yeb.dao.GysDataDao;
import com.renmetra.cwzx.activity.report.yeb.fragment.GYS_Fragment;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.JsonUtils;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Loads the suppliers' balances of the period: resmsg is a GysDataDao.
 */
public class GysDataCallback extends Task<GYS_Fragment, String> {

    public GysDataCallback(GYS_Fragment fragment, String period) {
        super(fragment);
        addParam("operate", "19");
        addParam("period", period);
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
    public void onSuccess(GYS_Fragment fragment, int state, String str, String message, JSONObject json) {
        if (fragment.getActivity() == null) {
            return;
        }
        // A missing response, a missing resmsg, a failed parse or an empty fzyelist all end in
        // showNoData, so showData only receives a dao with at least one row.
        JSONObject msg = json == null ? null : json.optJSONObject("resmsg");
        GysDataDao dao = msg == null ? null : JsonUtils.fromJson(msg.toString(), GysDataDao.class);
        if (dao == null || dao.getFzyelist() == null || dao.getFzyelist().isEmpty()) {
            fragment.showNoData();
        } else {
            fragment.showData(dao);
        }
    }

    @Override
    public void onFailure(GYS_Fragment fragment, int state, String str, String message) {
        if (fragment.getActivity() == null) {
            return;
        }
        // There is no page to roll back, so any failure clears the screen to the no-data state
        // before the message is shown.
        fragment.showNoData();
        ToastUtils.show(fragment.getActivity(), message);
    }
}
