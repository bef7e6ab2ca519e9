/*
 * Sends the edited invoicing fields with operate 2 to the same action the load task uses, reading
 * every value from the fragment's views when the task is built. The fragment's bound view fields
 * must still be set at that moment. Text typed after construction is not sent.
 */
package com.renmetra.cwzx.activity.mine.kpinfo.callback;

import com.renmetra.cwzx.activity.mine.kpinfo.fragment.KpInfoFragment;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/** Saves the invoicing information and the user's contact as the screen shows them. */
public class KpInfoSaveCallback extends Task<KpInfoFragment, String> {

    public KpInfoSaveCallback(KpInfoFragment host) {
        super(host);
        addParam("operate", "2");
        // Values go exactly as the views hold them, untrimmed; an empty field is sent as an empty
        // string.
        addParam("caddr", host.mTvCorpAddr.getText().toString());
        addParam("sh", host.mTvShuihao.getText().toString());
        addParam("kpdh", host.mTvKpPhone.getText().toString());
        addParam("khh", host.mTvKhh.getText().toString());
        addParam("khzh", host.mTvKhAccount.getText().toString());
        addParam("grdh", host.personalMobileEdit.getText().toString());
        addParam("gryx", host.personalEmailEdit.getText().toString());
    }

    @Override
    public String getAction() {
        return "kpinfosvlt!doKpInfo.action";
    }

    @Override
    public void onSuccess(KpInfoFragment host, int status, String str, String message, JSONObject json) {
        // The message is shown even when the fragment is gone; only the QR code update needs the
        // fragment attached.
        ToastUtils.show(message);
        if (host.isAdded()) {
            host.showQrCode(false);
        }
    }

    @Override
    public void onFailure(KpInfoFragment host, int status, String str, String message) {
        ToastUtils.show(message);
    }
}
