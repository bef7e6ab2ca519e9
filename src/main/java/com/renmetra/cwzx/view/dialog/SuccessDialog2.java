/*
 * A one-button notice for a fragment. It takes its context from the fragment's host activity, sets
 * a fixed title and message, hides cancel and the divider, and lets confirm only close. The caller
 * shows it.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/**
 * Tells a contract list that the contract has been submitted.
 */
public class SuccessDialog2 extends Dialog {

    public SuccessDialog2(Fragment fragment) {
        // The fragment's activity is the dialog's context, so the fragment has to be attached when
        // this is created.
        super(fragment.getActivity(), R.style.SvDialog);
        setContentView(R.layout.sv_dialog_message);
        ((TextView) findViewById(R.id.sv_dialog_title)).setText(R.string.sv_tip);
        ((TextView) findViewById(R.id.sv_dialog_message)).setText(R.string.contract_submitted);
        // One button only.
        findViewById(R.id.sv_dialog_cancel).setVisibility(View.GONE);
        findViewById(R.id.sv_dialog_button_divider).setVisibility(View.GONE);
        Button ok = (Button) findViewById(R.id.sv_dialog_confirm);
        ok.setText(R.string.sv_confirm);
        // Closes only; nothing else is triggered.
        ok.setOnClickListener(v -> dismiss());
    }
}
