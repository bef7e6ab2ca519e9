/*
 * A single-field dialog for a company name. Confirm trims the input; if nothing is left, an error
 * is set on the field and the dialog stays open. Otherwise it closes and the subclass's onInput
 * gets the trimmed name.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/**
 * Asks for the name of the company to add; a non-blank name goes to {@link #onInput(String)}.
 */
public abstract class InputDialog extends Dialog {

    public InputDialog(Activity activity) {
        super(activity, R.style.SvDialog);
        setContentView(R.layout.sv_dialog_input);
        ((TextView) findViewById(R.id.sv_dialog_title)).setText(R.string.sv_add_company);
        final EditText input = (EditText) findViewById(R.id.sv_dialog_input);
        // The same string is the hint and, further down, the error text.
        input.setHint(R.string.sv_input_company_name);
        findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sv_dialog_confirm).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // "   " is rejected as empty after trimming, while "  Acme " is passed on as "Acme".
            if (TextUtils.isEmpty(text)) {
                input.setError(activity.getString(R.string.sv_input_company_name));
                return;
            }
            dismiss();
            onInput(text);
        });
    }

    /**
     * Called only with non-empty, trimmed text, after the dialog has closed.
     */
    public abstract void onInput(String text);

    public void showDialog() {
        show();
    }
}
