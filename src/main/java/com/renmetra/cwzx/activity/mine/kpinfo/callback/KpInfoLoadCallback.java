/*
 * Requests the invoicing record with operate 1 and moves the fragment between its loading, empty,
 * error and content states around the answer. showLoading decides whether onStart switches to
 * loading, so a quiet refresh can keep the current content on screen. Every callback checks
 * isAdded first, because the answer may arrive after the fragment has left its activity.
 */
package com.renmetra.cwzx.activity.mine.kpinfo.callback;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.mine.kpinfo.dao.KpInfoDao;
import com.renmetra.cwzx.activity.mine.kpinfo.fragment.KpInfoFragment;
import com.renmetra.cwzx.base.AbsBaseFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/** Loads the company's invoicing information and the user's contact into the screen. */
public class KpInfoLoadCallback extends Task<KpInfoFragment, String> {

    private final boolean showLoading;

    public KpInfoLoadCallback(KpInfoFragment host, boolean showLoading) {
        super(host);
        this.showLoading = showLoading;
        addParam("operate", "1");
    }

    @Override
    public String getAction() {
        return "kpinfosvlt!doKpInfo.action";
    }

    @Override
    public void onStart(KpInfoFragment host) {
        if (showLoading && host.isAdded()) {
            host.setState(AbsBaseFragment.STATE_LOADING);
        }
    }

    @Override
    public void onSuccess(KpInfoFragment host, int status, String str, String message, JSONObject json) {
        if (!host.isAdded()) {
            return;
        }
        // A null answer or one without a resmsg object counts as empty, not as an error.
        JSONObject object = json == null ? null : json.optJSONObject("resmsg");
        if (object == null) {
            host.setState(AbsBaseFragment.STATE_EMPTY);
            return;
        }
        // Content state is set first; showDoneIfAllowed runs only after showData has filled the
        // views.
        host.setState(AbsBaseFragment.STATE_CONTENT);
        // Gson maps resmsg's fields onto KpInfoDao by name; going through toString turns the
        // org.json object into text Gson can parse.
        host.showData(new Gson().fromJson(object.toString(), KpInfoDao.class));
        host.showDoneIfAllowed();
    }

    @Override
    public void onFailure(KpInfoFragment host, int status, String str, String message) {
        if (host.isAdded()) {
            host.setState(AbsBaseFragment.STATE_ERROR);
        }
    }
}
