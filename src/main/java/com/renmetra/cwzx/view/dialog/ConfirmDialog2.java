/*
 * An abstract yes/no dialog on the shared message layout. The subclass supplies onConfirm, cancel
 * only dismisses, and nothing appears until showDialog is called.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/**
 * Yes/no question; confirming dismisses the dialog and runs {@link #onConfirm()}.
 */
public abstract class ConfirmDialog2 extends Dialog {

    public ConfirmDialog2(Activity activity, String message) {
        super(activity, R.style.SvDialog);
        setContentView(R.layout.sv_dialog_message);
        ((TextView) findViewById(R.id.sv_dialog_message)).setText(message);
        findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sv_dialog_confirm).setOnClickListener(v -> {
            // Dismissed before onConfirm, so a subclass that opens another dialog or screen does
            // so with this one already gone.
            dismiss();
            onConfirm();
        });
    }

    public abstract void onConfirm();

    public void showDialog() {
        show();
    }
}
