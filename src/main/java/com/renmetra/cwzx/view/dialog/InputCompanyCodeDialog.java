/*
 * A single-field input dialog. Confirm trims the text; if nothing is left, the dialog stays open
 * with an error on the field. Otherwise the dialog closes and the subclass's onConfirm gets the
 * trimmed code.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/**
 * Asks for the code of the company to add; a non-blank code goes to {@link #onConfirm(String)}.
 */
public abstract class InputCompanyCodeDialog extends Dialog {

    public InputCompanyCodeDialog(Activity activity) {
        super(activity, R.style.SvDialog);
        setContentView(R.layout.sv_dialog_input);
        ((TextView) findViewById(R.id.sv_dialog_title)).setText(R.string.sv_add_company);
        final EditText input = (EditText) findViewById(R.id.sv_dialog_input);
        // The same string serves as the hint here and as the error text below.
        input.setHint(R.string.sv_input_company_code);
        findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sv_dialog_confirm).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // After trimming, an all-space entry counts as empty: "   " is rejected, while " A1 "
            // goes on as "A1".
            if (TextUtils.isEmpty(text)) {
                input.setError(activity.getString(R.string.sv_input_company_code));
                return;
            }
            // Dismissed before onConfirm, so the subclass works with the dialog already closed.
            dismiss();
            onConfirm(text);
        });
    }

    public abstract void onConfirm(String code);

    public void showDialog() {
        show();
    }
}
