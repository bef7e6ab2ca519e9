/*
 * A two-button notice on the shared message layout with the real-name title and a message from the
 * caller. Confirm closes it and opens AccountSafeActivity; cancel only closes. The caller shows
 * the dialog.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.publicmodel.setting.account.AccountSafeActivity;

/**
 * Asks the user to finish real-name verification; "去认证" opens the account safety screen, where
 * the verification starts.
 */
public class MessageDialog extends Dialog {

    /**
     * @param tag the screen that asks ("persional", "Contract"); every screen is sent to the same
     *            place
     */
    public MessageDialog(Activity activity, String message, String tag) {
        super(activity, R.style.SvDialog);
        setContentView(R.layout.sv_dialog_message);
        ((TextView) findViewById(R.id.sv_dialog_title)).setText(R.string.sv_real_name_title);
        ((TextView) findViewById(R.id.sv_dialog_message)).setText(message);
        Button verify = (Button) findViewById(R.id.sv_dialog_confirm);
        verify.setText(R.string.sv_go_verify);
        findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> dismiss());
        verify.setOnClickListener(v -> {
            dismiss();
            // Started from the calling activity, so it goes on top of that screen and back returns
            // there.
            activity.startActivity(new Intent(activity, AccountSafeActivity.class));
        });
    }
}
