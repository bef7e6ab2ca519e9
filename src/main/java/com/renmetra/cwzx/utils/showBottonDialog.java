/*
 * Wraps a caller's view in a title-less dialog at the bottom of the screen at full width, and
 * makes the given button close it. The button is expected to sit inside that view. Each show call
 * builds a new Dialog and returns it, so the caller can dismiss it from elsewhere.
 */
package com.renmetra.cwzx.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

/** Shows the given view as a dialog along the bottom of the screen; the cancel button closes it. */
public class showBottonDialog {
    private final Activity activity;
    private final View view;
    private final Button cancel;

    public showBottonDialog(Activity activity, View view, Button cancel) {
        this.activity = activity;
        this.view = view;
        this.cancel = cancel;
    }

    public Dialog show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Gravity and size are set on the window after setContentView; full width replaces the
        // dialog's default narrower width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }
}
