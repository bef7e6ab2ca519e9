/*
 * Builds a full-screen, focusable popup from the web login confirm layout. The confirm button
 * forwards its click to confirmListener and does not close the window itself; the cancel text
 * dismisses it. Every dismissal, whatever its cause, calls webLoginCloseRestart on the scan
 * screen. That includes the caller dismissing the window after confirming.
 */
package com.renmetra.cwzx.activity.index.weblogin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.piaoju.scan.ScanActivity;

/**
 * Asks whether to log in on the web with this account. Confirming runs the given listener;
 * closing the window starts scanning again.
 */
public class WebLoginConfirmWindow extends PopupWindow {

    public WebLoginConfirmWindow(Context context, final ScanActivity scanActivity, final View.OnClickListener confirmListener) {
        super(View.inflate(context, R.layout.index_window_web_login_confirm, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // On older Android releases a focusable popup needs a background before the back key can
        // close it; a transparent one keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = getContentView();
        view.findViewById(R.id.webLoginConfirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmListener.onClick(v);
            }
        });
        view.findViewById(R.id.webLoginCancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                scanActivity.webLoginCloseRestart();
            }
        });
    }
}
