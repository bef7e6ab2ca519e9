/*
 * A one-button notice on the shared message layout with a fixed title and message. The constructor
 * does not show it, so the caller has to call show.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/**
 * Tells that the contract tapped has changed since the list was loaded.
 */
public class ErrorDialog extends Dialog {

    public ErrorDialog(Activity activity) {
        super(activity, R.style.SvDialog);
        setContentView(R.layout.sv_dialog_message);
        ((TextView) findViewById(R.id.sv_dialog_title)).setText(R.string.sv_tip);
        ((TextView) findViewById(R.id.sv_dialog_message)).setText(R.string.contract_state_changed);
        // One button only.
        findViewById(R.id.sv_dialog_cancel).setVisibility(View.GONE);
        // Hidden along with cancel, so confirm stands alone with no divider beside it.
        findViewById(R.id.sv_dialog_button_divider).setVisibility(View.GONE);
        Button ok = (Button) findViewById(R.id.sv_dialog_confirm);
        ok.setText(R.string.sv_know);
        // Only closes; acknowledging the notice triggers nothing else.
        ok.setOnClickListener(v -> dismiss());
    }
}
