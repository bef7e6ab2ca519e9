/*
 * A one-button notice with fixed texts. init sets the title, message and label, hides cancel and
 * the divider, and lets confirm only close. The caller shows it through showDialog.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/**
 * Explains the enterprise mode.
 */
public class QyModelDialog extends Dialog {

    public QyModelDialog(Activity activity) {
        super(activity, R.style.SvDialog);
        init(R.string.sv_qy_model_title, activity.getString(R.string.sv_qy_model_message), R.string.sv_know);
    }

    /**
     * The title and button are resource ids, while the message arrives as resolved text.
     */
    private void init(int title, String message, int button) {
        setContentView(R.layout.sv_dialog_message);
        ((TextView) findViewById(R.id.sv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.sv_dialog_message)).setText(message);
        // One button only.
        findViewById(R.id.sv_dialog_cancel).setVisibility(View.GONE);
        findViewById(R.id.sv_dialog_button_divider).setVisibility(View.GONE);
        Button ok = (Button) findViewById(R.id.sv_dialog_confirm);
        ok.setText(button);
        // Closing is the only action.
        ok.setOnClickListener(v -> dismiss());
    }

    public void showDialog() {
        show();
    }
}
