/*
 * A one-line input dialog that builds and shows itself in the constructor, using the given text
 * both as title and as hint. Because it is already visible when the constructor returns,
 * setOnConfirmListener is meant to be chained right after it; it returns this for that purpose.
 */
package com.renmetra.cwzx.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/**
 * Asks for one line of text; it opens at once, titled with the given text. Confirming hands the
 * input and that text to the {@link OnConfirmListener}.
 */
public class EditDialog extends Dialog {

    private OnConfirmListener listener;

    public EditDialog(Context context, final String text, boolean cancelable) {
        super(context, R.style.SvDialog);
        setContentView(R.layout.sv_dialog_input);
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.sv_dialog_title)).setText(text);
        // Held in a final local so the confirm lambda can read it when clicked.
        final EditText input = (EditText) findViewById(R.id.sv_dialog_input);
        input.setHint(text);
        findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sv_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // Leading and trailing spaces are trimmed, so an all-space entry arrives as "";
                // the second argument is the constructor's text, which lets one listener tell
                // several dialogs apart.
                listener.onConfirm(input.getText().toString().trim(), text);
            }
        });
        show();
    }

    public EditDialog setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm(String input, String data);
    }
}
