/*
 * Requests one check result by ocrid and zt with operate 2 and turns the answer into a model for
 * the detail screen, or into a no-data state.
 */
package com.renmetra.cwzx.activity.index.fpcy.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.index.fpcy.dao.FpcyDetailModel;
import com.renmetra.cwzx.activity.index.fpcy.detail.FpcyDetailActivity;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Loads the result of one invoice check and shows it on the detail screen.
 */
public class FpcyDetailPresenter extends Task<FpcyDetailActivity, String> {

    public FpcyDetailPresenter(FpcyDetailActivity host, String ocrid, int zt) {
        super(host);
        addParam("operate", "2");
        addParam("ocrid", ocrid);
        addParam("zt", zt);
    }

    @Override
    public String getAction() {
        return "fpcysvlt!doQuery.action";
    }

    @Override
    public void onSuccess(FpcyDetailActivity host, int state, String str, String message, JSONObject json) {
        if (host.isFinishing()) {
            return;
        }
        FpcyDetailModel model = null;
        try {
            JSONObject object = json == null ? null : json.optJSONObject("resmsg");
            // The resmsg object is preferred; when it is absent, the top-level message is parsed
            // as the JSON instead, so a result placed in message is still read.
            String text = object != null ? object.toString() : message;
            if (!TextUtils.isEmpty(text)) {
                model = new Gson().fromJson(text, FpcyDetailModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (model == null) {
            host.showNoData("暂无发票信息");
            return;
        }
        // A missing fplx becomes an empty string, so showDetail always gets a non-null value for
        // it.
        if (model.getFplx() == null) {
            model.setFplx("");
        }
        host.showDetail(model);
    }

    @Override
    public void onFailure(FpcyDetailActivity host, int state, String str, String message) {
        if (!host.isFinishing()) {
            host.showNoData(message);
        }
    }
}
