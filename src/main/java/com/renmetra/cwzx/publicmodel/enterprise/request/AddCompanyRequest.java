/*
 * Posts operate code 3 with the company code and a Y/N confirmation flag to the company servlet.
 * On success it toasts the server's message and asks the list screen to reload through onPostInit.
 * A failure only toasts the error and leaves the list as it is.
 */
package com.renmetra.cwzx.publicmodel.enterprise.request;

import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.enterprise.MyComapnyListActivity;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Adds the company with the given company code to the user's companies, then reloads the list.
 */
public class AddCompanyRequest extends Task<MyComapnyListActivity, String> {

    /**
     * @param confirmed whether the user already confirmed the add (sent as icmsg Y/N)
     */
    public AddCompanyRequest(MyComapnyListActivity host, String code, boolean confirmed) {
        super(host);
        addParam("operate", "3");
        addParam("entCode", code);
        addParam("icmsg", confirmed ? "Y" : "N");
    }

    @Override
    public String getAction() {
        return "entsvlt!doAction.action";
    }

    @Override
    public void onSuccess(MyComapnyListActivity host, int state, String str, String message, JSONObject json) {
        ToastUtil.show(message);
        // The reply can arrive after the user has left the list, so reloading a finishing activity
        // is skipped, though the toast still shows.
        if (!host.isFinishing()) {
            host.onPostInit();
        }
    }

    @Override
    public void onFailure(MyComapnyListActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
