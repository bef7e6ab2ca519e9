package com.renmetra.cwzx.publicmodel.login.request;

import android.text.TextUtils;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.login.LoginSelectCompanyActivity;
import com.renmetra.cwzx.publicmodel.login.dao.CompanyListDao;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Logs the user into one of the companies: login!doLogin.action, operate 202 (signed), with the
 * company (tcorp). The answer is the session of that company.
 */
public class CompanyLoginRequest extends Task<LoginSelectCompanyActivity, String> {

    public CompanyLoginRequest(LoginSelectCompanyActivity host, CompanyListDao.DataBean.SubcorpvosBean subcorp) {
        super(host);
        addParam("operate", "202");
        addParam("tcorp", TextUtils.isEmpty(subcorp.getTcorp()) ? subcorp.getCorp() : subcorp.getTcorp());
        addParam("cname", subcorp.getCname());
        addParam("ucode", SpUtil.getPhone());
        addParam("uname", SpUtil.getUserName());
    }

    @Override
    public String getAction() {
        return "login!doLogin.action";
    }

    @Override
    public void onSuccess(LoginSelectCompanyActivity host, int state, String str, String message, JSONObject json) {
        if (json == null) {
            ToastUtils.show(host, message);
            return;
        }
        host.handleLoginResult(json);
    }

    @Override
    public void onFailure(LoginSelectCompanyActivity host, int state, String str, String message) {
        ToastUtils.show(host, message);
    }
}
