/*
 * A message dialog in which each button first closes the dialog and then calls its abstract hook,
 * so subclasses never need to dismiss. Nothing appears until the caller calls show.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/** Explains a missing permission; confirming goes where the subclass says (usually the app's settings). */
public abstract class PermissionDialog extends Dialog {

    public PermissionDialog(Activity activity, String message) {
        super(activity, R.style.SvDialog);
        setContentView(R.layout.sv_dialog_message);
        ((TextView) findViewById(R.id.sv_dialog_message)).setText(message);
        findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> {
            dismiss();
            // onCancel is called as well, so the subclass hears about a refusal and not only about
            // a confirmation.
            onCancel();
        });
        findViewById(R.id.sv_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            onConfirm();
        });
    }

    public abstract void onConfirm();

    public abstract void onCancel();
}
