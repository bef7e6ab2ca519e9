/*
 * Enters one company for the current user and passes the answer to whichever screen sent the
 * request. The host is typed as Activity so that the login's company choice and the company switch
 * can share it. onSuccess tells the two apart by class and treats every other host as
 * LoginSelectCompanyActivity, so only these two screens can send it.
 */
package com.renmetra.cwzx.publicmodel.login.request;

import android.app.Activity;
import android.text.TextUtils;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.enterprise.CompanyListActivity_;
import com.renmetra.cwzx.publicmodel.login.LoginSelectCompanyActivity;
import com.renmetra.cwzx.publicmodel.login.dao.CompanyListDao;
import com.renmetra.cwzx.util.LoginInfoUtil;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Logs the user into one of the companies: login!doLogin.action, operate 202 (signed), with the
 * company (tcorp). The answer is the session of that company; the login's company choice and the
 * company switch of 我的公司 ({@link CompanyListActivity_}) send it.
 */
public class CompanyLoginRequest extends Task<Activity, String> {

    public CompanyLoginRequest(LoginSelectCompanyActivity host, CompanyListDao.DataBean.SubcorpvosBean subcorp) {
        // tcorp wins when set. An empty or null tcorp falls back to corp, e.g. tcorp "" and corp
        // "c1" send "c1". subcorp must not be null.
        this(host, TextUtils.isEmpty(subcorp.getTcorp()) ? subcorp.getCorp() : subcorp.getTcorp(), subcorp.getCname());
    }

    public CompanyLoginRequest(Activity host, String tcorp, String cname) {
        super(host);
        addParam("operate", "202");
        addParam("tcorp", tcorp);
        addParam("cname", cname);
        // ucode and uname are read from SpUtil when the request is built, so they are the values
        // saved before that moment.
        addParam("ucode", SpUtil.getPhone());
        addParam("uname", SpUtil.getUserName());
    }

    @Override
    public String getAction() {
        return "login!doLogin.action";
    }

    @Override
    public void onSuccess(Activity host, int state, String str, String message, JSONObject json) {
        // A success without a JSON body only shows the message, and no screen changes.
        if (json == null) {
            ToastUtils.show(host, message);
            return;
        }
        // Only the switch path saves the session here before changeOver. On the login path
        // handleLoginResult receives the raw answer, with nothing saved by this class.
        if (host instanceof CompanyListActivity_) {
            // the session of the company switched to, kept as the login keeps it
            LoginInfoUtil.saveLoginInfo(json);
            ((CompanyListActivity_) host).changeOver();
        } else {
            ((LoginSelectCompanyActivity) host).handleLoginResult(json);
        }
    }

    @Override
    public void onFailure(Activity host, int state, String str, String message) {
        ToastUtils.show(host, message);
    }
}
