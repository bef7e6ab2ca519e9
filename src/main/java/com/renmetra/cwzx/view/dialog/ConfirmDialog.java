/*
 * Inflates the shared message layout; cancel only dismisses, and confirm dismisses and then
 * notifies. A confirm click first calls the View.OnClickListener passed to the account-cancel
 * constructor, then onConfirm, which by default calls the OnConfirmListener. Both listeners may be
 * set, and both run in that order. showDialog returns the dialog so that creating, setting a
 * listener and showing can be chained.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/**
 * "提示" dialog with a message and cancel / confirm buttons. Confirming dismisses it and then runs
 * {@link #onConfirm()}, which subclasses may override; by default it calls the listeners.
 */
public class ConfirmDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Set through setOnConfirmListener; while it is null, confirm only closes the dialog.
     */
    private OnConfirmListener onConfirmListener;
    /**
     * Assigned after the delegated constructor has wired the buttons, which works because it is
     * read only when a click happens.
     */
    private View.OnClickListener onConfirmClickListener;

    /** An empty message leaves only the title above the buttons. */
    public ConfirmDialog(Activity activity, String message) {
        super(activity, R.style.SvDialog);
        setContentView(R.layout.sv_dialog_message);
        TextView messageView = (TextView) findViewById(R.id.sv_dialog_message);
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sv_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onClick(v);
            }
            // Runs last, so a subclass override of onConfirm sees the dialog already dismissed and
            // the click listener already called.
            onConfirm();
        });
    }

    /** Asks to confirm cancelling the account; the listener gets the confirm button's click. */
    public ConfirmDialog(Activity activity, View.OnClickListener onConfirmClickListener) {
        this(activity, activity.getString(R.string.sv_cancel_account_message));
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public ConfirmDialog showDialog() {
        show();
        return this;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public void onConfirm() {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
    }
}
