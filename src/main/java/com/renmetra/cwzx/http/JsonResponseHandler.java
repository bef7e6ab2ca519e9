/*
 * Base handler for raw RequestManager calls: onStart opens a LoadingDialog, onFinish closes it,
 * and onFailure shows the network-error toast. Subclasses override onSuccess to read the body. The
 * dialog is kept in loadingDialog between the start and finish callbacks.
 */
package com.renmetra.cwzx.http;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.view.LoadingDialog;

import org.apache.http.Header;

/**
 * The handler of a raw request: shows a loading dialog while it runs when asked to, and a toast
 * when the network fails when asked to.
 */
public class JsonResponseHandler extends AsyncHttpResponseHandler {

    protected final Context context;
    private final boolean showLoading;
    private final boolean showError;
    /**
     * Set only while a dialog is showing for the current request; null otherwise.
     */
    private LoadingDialog loadingDialog;

    public JsonResponseHandler(Context context) {
        this(context, false, true);
    }

    public JsonResponseHandler(Context context, boolean showLoading) {
        this(context, showLoading, true);
    }

    public JsonResponseHandler(Context context, boolean showLoading, boolean showError) {
        this.context = context;
        this.showLoading = showLoading;
        this.showError = showError;
    }

    @Override
    public void onStart() {
        // A dialog is only created for a live Activity context, since a plain Context or a
        // finishing screen cannot host a window.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when no dialog was shown, so the field never outlives one request.
        loadingDialog = null;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (showError && context != null) {
            ToastUtils.show(context, context.getString(R.string.network_error_str));
        }
    }
}
