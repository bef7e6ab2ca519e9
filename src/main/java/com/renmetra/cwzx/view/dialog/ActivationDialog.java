/*
 * Builds its layout in code: a vertical stack of the mobile label, a numeric code field and one
 * button. The constructor ends by showing the dialog, so it is on screen as soon as it exists. The
 * caller then sets the button text and listener; a click closes the dialog first, and the listener
 * can still read the typed code through getCode.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks to send an activation code to a customer's mobile: shows the mobile, takes an optional
 * code and has one button. It opens as soon as it is made; the button also closes it.
 */
public class ActivationDialog extends Dialog {

    private final EditText codeEdit;
    private final Button button;

    public ActivationDialog(Context context, View anchor, String phone, String code) {
        super(context);
        TextView phoneView = new TextView(context);
        phoneView.setText(phone);
        codeEdit = new EditText(context);
        // Brings up the number keyboard for the code field.
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setText(code);
        button = new Button(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        root.addView(phoneView);
        root.addView(codeEdit);
        root.addView(button);
        setContentView(root);
        // Comes last so the content view is already set when the window appears.
        show();
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        button.setOnClickListener(v -> {
            // The field keeps its text after dismiss, so the listener can still call getCode here.
            dismiss();
            listener.onClick(v);
        });
    }

    public String getCode() {
        // Trimmed, so "  1234 " gives "1234" and a field of spaces gives an empty string.
        return codeEdit.getText().toString().trim();
    }
}
