/*
 * Both buttons call straight into the subclass, and neither closes the dialog by itself. onConfirm
 * and onCancel must call dismissDialog whenever the dialog should go away.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/** A question with two answers; the subclass says what each does (and dismisses the dialog). */
public abstract class ConfirmDialog3 extends Dialog {

    public ConfirmDialog3(Activity activity, String message) {
        super(activity, R.style.SvDialog);
        setContentView(R.layout.sv_dialog_message);
        ((TextView) findViewById(R.id.sv_dialog_message)).setText(message);
        // No dismiss here, unlike the other confirm dialogs; the dialog stays up until the
        // subclass closes it.
        findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> onCancel());
        findViewById(R.id.sv_dialog_confirm).setOnClickListener(v -> onConfirm());
    }

    /**
     * Returns this, so an anonymous subclass can be created and shown in one expression.
     */
    public ConfirmDialog3 showDialog() {
        show();
        return this;
    }

    public void dismissDialog() {
        dismiss();
    }

    public abstract void onConfirm();

    public abstract void onCancel();
}
