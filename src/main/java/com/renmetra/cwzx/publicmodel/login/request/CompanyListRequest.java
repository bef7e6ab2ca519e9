/*
 * Fetches the user's companies and hands them to the company-choice screen. The raw answer text,
 * not the JSONObject, is mapped onto CompanyListDao, which follows the data.subcorpvos nesting.
 */
package com.renmetra.cwzx.publicmodel.login.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.login.LoginSelectCompanyActivity;
import com.renmetra.cwzx.publicmodel.login.dao.CompanyListDao;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * The companies of the logged-in user: login!doLogin.action, operate 210 (signed). The answer is
 * {@link CompanyListDao}.
 */
public class CompanyListRequest extends Task<LoginSelectCompanyActivity, String> {

    public CompanyListRequest(LoginSelectCompanyActivity host) {
        super(host);
        addParam("operate", "210");
    }

    @Override
    public String getAction() {
        return "login!doLogin.action";
    }

    @Override
    public void onSuccess(LoginSelectCompanyActivity host, int state, String str, String message, JSONObject json) {
        CompanyListDao dao = new Gson().fromJson(str, CompanyListDao.class);
        host.showContent();
        // Null reaches showCompanyList when the answer, its data or its subcorpvos is missing, so
        // the screen must accept null as well as an empty list.
        host.showCompanyList(dao == null || dao.getData() == null ? null : dao.getData().getSubcorpvos());
    }

    @Override
    public void onFailure(LoginSelectCompanyActivity host, int state, String str, String message) {
        // On failure only the toast appears; showContent is not called.
        ToastUtils.show(host, message);
    }
}
