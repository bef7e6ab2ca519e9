/*
 * Puts a caller-made view into a dialog with the SvDialog style; each build() call creates a new
 * dialog, shows it and returns it so the caller can dismiss it later.
 */
package com.renmetra.cwzx.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.renmetra.cwzx.R;

/**
 * Shows a given view as a dialog; {@link #build()} shows it and hands it back.
 */
public class DialogBuilder {

    private final Context context;
    private final View view;

    public DialogBuilder(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public Dialog build() {
        Dialog dialog = new Dialog(context, R.style.SvDialog);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }
}
