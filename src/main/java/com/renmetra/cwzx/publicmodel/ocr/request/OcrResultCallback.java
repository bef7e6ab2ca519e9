/*
 * Sends operate 1 to the ocrsvlt action, turns the raw answer into a BoolDataDao, then picks one
 * of three outcomes by host type and flag. A parse failure or empty answer counts the same as not
 * verified, because a fresh BoolDataDao holds false.
 */
package com.renmetra.cwzx.publicmodel.ocr.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.ocr.dao.BoolDataDao;
import com.renmetra.cwzx.publicmodel.setting.account.AccountSafeActivity;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Asks whether the user passed real-name (ID card) verification; the answer is {"data":bool}.
 * The account screen shows the state. Other screens go on with event 1202 when verified and
 * otherwise get onReload, which asks the user to verify.
 */
public class OcrResultCallback extends Task<AbsBaseActivity, String> {

    public OcrResultCallback(AbsBaseActivity host) {
        super(host);
        addParam("operate", "1");
    }

    @Override
    public String getAction() {
        return "ocrsvlt!doAction.action";
    }

    @Override
    public void onSuccess(AbsBaseActivity host, int state, String str, String message, JSONObject json) {
        // Nothing runs on a closing activity, so neither the account screen update nor onReload is
        // reached.
        if (host.isFinishing()) {
            return;
        }
        BoolDataDao dao = null;
        try {
            dao = new Gson().fromJson(str, BoolDataDao.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson returns null for an empty body, and the catch leaves null on bad JSON; both fall
        // back to false.
        if (dao == null) {
            dao = new BoolDataDao();
        }
        // The account screen is checked first, so it receives the state even when false and never
        // posts 1202 from here.
        if (host instanceof AccountSafeActivity) {
            ((AccountSafeActivity) host).updateOcrState(dao);
        } else if (dao.isData()) {
            EventBusHelper.post(new EventMessage(1202));
        } else {
            host.onReload();
        }
    }

    @Override
    public void onFailure(AbsBaseActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
