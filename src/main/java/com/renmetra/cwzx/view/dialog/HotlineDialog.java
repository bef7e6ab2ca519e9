/*
 * Shows a phone number in large text on the shared message layout. Confirm closes the dialog and
 * opens the dialer with that number filled in; cancel only closes. The caller shows the dialog
 * through showDialog.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/**
 * Shows the service hotline; "呼叫" opens the dialer with the number filled in.
 */
public class HotlineDialog extends Dialog {

    public HotlineDialog(Activity activity, String phone) {
        super(activity, R.style.SvDialog);
        setContentView(R.layout.sv_dialog_message);
        ((TextView) findViewById(R.id.sv_dialog_title)).setText(R.string.sv_hotline_title);
        TextView messageView = (TextView) findViewById(R.id.sv_dialog_message);
        messageView.setText(phone);
        // The float overload counts in scaled pixels, so the number grows with the user's font
        // setting.
        messageView.setTextSize(20);
        Button call = (Button) findViewById(R.id.sv_dialog_confirm);
        call.setText(R.string.sv_call);
        findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> dismiss());
        call.setOnClickListener(v -> {
            // Closed before the dialer starts, so the dialog is gone when the user comes back.
            dismiss();
            try {
                // ACTION_DIAL only fills in the number and leaves placing the call to the user, so
                // no call permission is needed. The number is appended to "tel:" exactly as given.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            } catch (ActivityNotFoundException e) {
                // No dialer app on this device; nothing to open.
            }
        });
    }

    public void showDialog() {
        show();
    }
}
