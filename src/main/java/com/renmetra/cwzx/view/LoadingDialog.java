/*
 * A Dialog in the SvLoadingDialog style that inflates sv_dialog_loading and writes an optional
 * message into its text view; touches outside never close it. The static show and create methods
 * build and show one in a single call. showLoading and hideLoading show or close an existing
 * dialog, avoiding a second show, a dismiss of a closed dialog and a show over a finishing
 * activity.
 */
package com.renmetra.cwzx.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/**
 * 加载中对话框：转圈加一行提示文字。
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.SvLoadingDialog);
        setContentView(R.layout.sv_dialog_loading);
        messageView = (TextView) findViewById(R.id.sv_loading_text);
        setCanceledOnTouchOutside(false);
        // With no message, the text from the layout stays as it is.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    /** Builds and shows a dialog. */
    public static LoadingDialog show(Context context) {
        return create(context);
    }

    /** Builds and shows a dialog with a message. */
    public static LoadingDialog show(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context, message);
        dialog.show();
        return dialog;
    }

    /** Builds and shows a dialog. */
    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        return dialog;
    }

    /**
     * Builds and shows a dialog in one call, in the way of ProgressDialog.show. The dialog always
     * spins, so indeterminate is only taken for the call's form.
     */
    public static LoadingDialog show(Context context, CharSequence message, boolean indeterminate,
                                     boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // A null message keeps the layout's text. Any other CharSequence is flattened with
        // toString, so its styling is lost.
        LoadingDialog dialog = new LoadingDialog(context, message == null ? null : message.toString());
        // This only governs the back key; outside touches stay off, as set in the constructor.
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    /** Shows the dialog unless it is showing already or its activity is going away. */
    public void showLoading() {
        Context context = getContext();
        // Showing over a finishing activity can fail, so the call returns without showing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!isShowing()) {
            show();
        }
    }

    public void hideLoading() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setLoadingText(int resId) {
        messageView.setText(resId);
    }

    public void setLoadingText(String text) {
        messageView.setText(text);
    }
}
