/*
 * A one-button notice. init lays it out, then the constructor gives confirm its action: close the
 * dialog and start the WbCloudOcrSDK normal ID scan from the activity. When the SDK reports result
 * code "0", IDOcrResultActivity opens with the tag as its "tag" extra; any other code does
 * nothing.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.publicmodel.ocr.IDOcrResultActivity;
import com.webank.mbank.ocr.WbCloudOcrSDK;

/**
 * Real-name verification notice with the server's text and one button, which starts the ID card
 * scan; a card read goes on to the result screen with the tag.
 */
public class RealNameDialog extends Dialog {

    /**
     * @param content the server's words about the verification
     * @param tag     the screen that asked ("AccountSafe")
     */
    public RealNameDialog(Activity activity, String content, String tag) {
        super(activity, R.style.SvDialog);
        // init sets no click listener, so the one set just below is the button's only action.
        init(R.string.sv_real_name_title, content, R.string.sv_know);
        findViewById(R.id.sv_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            WbCloudOcrSDK.getInstance().startActivityForOcr(activity, (resultCode, resultMsg) -> {
                // The constant goes first, so a null result code simply fails the check.
                if ("0".equals(resultCode)) {
                    activity.startActivity(new Intent(activity, IDOcrResultActivity.class).putExtra("tag", tag));
                }
            }, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal);
        });
    }

    private void init(int title, String message, int button) {
        setContentView(R.layout.sv_dialog_message);
        ((TextView) findViewById(R.id.sv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.sv_dialog_message)).setText(message);
        // One button only.
        findViewById(R.id.sv_dialog_cancel).setVisibility(View.GONE);
        findViewById(R.id.sv_dialog_button_divider).setVisibility(View.GONE);
        Button ok = (Button) findViewById(R.id.sv_dialog_confirm);
        // No listener here; the constructor adds it after this returns.
        ok.setText(button);
    }
}
