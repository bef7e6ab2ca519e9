/*
 * Hosts a caller-built view in a bottom dialog that spans the screen width. The object only holds
 * the views; each createDialog() or build() call makes and shows a new dialog and rebinds the
 * cancel button to dismiss that newest one. Any earlier click listener on the button is replaced.
 */
package com.renmetra.cwzx.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.renmetra.cwzx.R;

/**
 * Shows the caller's photo source view (camera / album) at the bottom of the screen; the given
 * cancel button closes it. The caller wires the other buttons.
 */
public class PhotoChooseDialog {

    private final Activity activity;
    private final View contentView;
    private final View cancelButton;

    public PhotoChooseDialog(Activity activity, View contentView, View cancelButton) {
        this.activity = activity;
        this.contentView = contentView;
        this.cancelButton = cancelButton;
    }

    /** The same as {@link #createDialog()}. */
    public Dialog build() {
        return createDialog();
    }

    /** Builds the dialog, shows it and returns it, so the caller can dismiss it. */
    public Dialog createDialog() {
        final Dialog dialog = new Dialog(activity, R.style.SvBottomDialog);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets a tap outside the content close the dialog.
        dialog.setCanceledOnTouchOutside(true);
        // A null cancel button is allowed; the dialog then closes only by an outside tap or back.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.show();
        return dialog;
    }
}
