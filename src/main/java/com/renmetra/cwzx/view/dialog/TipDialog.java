/*
 * A one-button notice with the tip title and either a message from the caller or the bind-phone
 * text. init lays it out, hides cancel and the divider, and makes confirm close. showDialog shows
 * it.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/**
 * Short tip with one button.
 */
public class TipDialog extends Dialog {

    /** Asks to bind a mobile number first. */
    public TipDialog(Activity activity) {
        // Looks up the bind-phone text and passes it on to the message constructor.
        this(activity, activity.getString(R.string.sv_tip_bind_phone));
    }

    public TipDialog(Activity activity, String message) {
        super(activity, R.style.SvDialog);
        init(R.string.sv_tip, message, R.string.sv_know);
    }

    /**
     * The title and button are resource ids; the message is plain text.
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
