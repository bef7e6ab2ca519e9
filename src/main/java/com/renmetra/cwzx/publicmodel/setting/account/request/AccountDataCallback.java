/*
 * Posts operate 1 to the account action and passes the parsed reply to the account-security
 * screen's updatePasswordState; a failure only shows a toast.
 */
package com.renmetra.cwzx.publicmodel.setting.account.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.ocr.dao.BoolDataDao;
import com.renmetra.cwzx.publicmodel.setting.account.AccountSafeActivity;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Asks whether the user has set a password; the answer is {"data":bool}.
 */
public class AccountDataCallback extends Task<AccountSafeActivity, String> {

    public AccountDataCallback(AccountSafeActivity host) {
        super(host);
        addParam("operate", "1");
    }

    @Override
    public String getAction() {
        return "accountsvlt!doAction.action";
    }

    @Override
    public void onSuccess(AccountSafeActivity host, int state, String str, String message, JSONObject json) {
        // A reply that lands after the screen began finishing is dropped, so no view of a closing
        // activity is touched.
        if (host.isFinishing()) {
            return;
        }
        BoolDataDao dao = null;
        try {
            dao = new Gson().fromJson(str, BoolDataDao.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A reply Gson can't parse, or one that parses to null, is replaced by a fresh
        // BoolDataDao, so updatePasswordState never gets null.
        host.updatePasswordState(dao == null ? new BoolDataDao() : dao);
    }

    @Override
    public void onFailure(AccountSafeActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
