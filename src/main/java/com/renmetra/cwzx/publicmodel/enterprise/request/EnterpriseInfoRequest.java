/*
 * Requests the current company's details from the company servlet with operate code 2 and picks
 * the model from the reply's shape. The message text is first parsed as JSON only to test for the
 * entName key. It is then parsed again by Gson into the matching DAO and handed to the
 * corresponding fill method of EnterpriseMainActivity.
 */
package com.renmetra.cwzx.publicmodel.enterprise.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.enterprise.EnterpriseMainActivity;
import com.renmetra.cwzx.publicmodel.enterprise.dao.EnterpriseDao;
import com.renmetra.cwzx.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Loads the information of the current company. The answer comes in the platform form
 * (entName, contacts, licenses ...) or in the older short form (lxr, legalbody ...).
 */
public class EnterpriseInfoRequest extends Task<EnterpriseMainActivity, String> {

    public EnterpriseInfoRequest(EnterpriseMainActivity host) {
        super(host);
        addParam("operate", "2");
    }

    @Override
    public String getAction() {
        return "entsvlt!doAction.action";
    }

    @Override
    public void onSuccess(EnterpriseMainActivity host, int state, String str, String message, JSONObject json) {
        if (host.isFinishing()) {
            return;
        }
        try {
            // Any exception here, whether from bad JSON or from a fill method, ends in the same
            // fixed error toast.
            JSONObject info = new JSONObject(message);
            if (info.has("entName")) {
                host.fillItemDaoInfo(new Gson().fromJson(message, EnterpriseItemDao.class));
            } else {
                host.fillEnterpriseDaoInfo(new Gson().fromJson(message, EnterpriseDao.class));
            }
        } catch (Exception e) {
            ToastUtil.showError("企业信息获取失败");
        }
    }

    @Override
    public void onFailure(EnterpriseMainActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
