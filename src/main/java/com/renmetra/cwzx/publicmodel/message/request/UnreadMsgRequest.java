/*
 * Sends the home API request with operate 8 and passes the unread count from resmsg.unreadcount to
 * the fragment's onEmptyAction. When asked to, it covers the page with a loading dialog from
 * onStart until onFinish. The dialog field is the only state carried between those callbacks.
 */
package com.renmetra.cwzx.publicmodel.message.request;

import com.renmetra.cwzx.activity.business.fragment.request.HomeApi;
import com.renmetra.cwzx.base.BaseShowFragment;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.view.LoadingDialog;

import org.json.JSONObject;

/**
 * Asks how many messages the user has not read yet and hands the number to the page's
 * {@link BaseShowFragment#onEmptyAction(int)}.
 */
public class UnreadMsgRequest extends Task<BaseShowFragment, String> {

    /**
     * When false, onStart shows no dialog, so loadingDialog stays null and onFinish has nothing to
     * dismiss.
     */
    private final boolean showLoading;
    private LoadingDialog loadingDialog;

    public UnreadMsgRequest(BaseShowFragment host, boolean showLoading) {
        super(host);
        this.showLoading = showLoading;
        addParam("operate", "8");
    }

    @Override
    public String getAction() {
        return HomeApi.ACTION;
    }

    @Override
    public void onStart(BaseShowFragment host) {
        if (showLoading && host.getActivity() != null) {
            loadingDialog = new LoadingDialog(host.getActivity());
            loadingDialog.show();
        }
    }

    @Override
    public void onSuccess(BaseShowFragment host, int state, String str, String message, JSONObject json) {
        // Stops when the fragment has no view, so onEmptyAction is never called on a page without
        // one.
        if (host.getView() == null || json == null) {
            return;
        }
        JSONObject result = json.optJSONObject("resmsg");
        // A missing resmsg object or a missing unreadcount key both yield 0, because optInt
        // defaults to 0.
        host.onEmptyAction(result == null ? 0 : result.optInt("unreadcount"));
    }

    @Override
    public void onFinish(BaseShowFragment host) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
