/*
 * Wraps AlertDialog.Builder in chained setters that pass straight through and return this. build
 * and builder do nothing but return this, so a chain can start with either. show creates and
 * displays the AlertDialog, and click adapts the View listeners that the button setters take.
 */
package com.renmetra.cwzx.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * A message dialog with a confirm and a cancel button; {@link #build()} starts one and
 * {@link #show()} shows it.
 */
public class DialogBuilder {

    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public DialogBuilder(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    public DialogBuilder build() {
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    /** The same start as {@link #build()}. */
    public DialogBuilder builder() {
        return this;
    }

    public DialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public DialogBuilder setMsg(String message) {
        return setMessage(message);
    }

    public DialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        builder.setPositiveButton(text, click(listener));
        return this;
    }

    public DialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        builder.setNegativeButton(text, click(listener));
        return this;
    }

    /**
     * Passes the dialog's own button for that which as the view. A null listener leaves the button
     * only closing the dialog.
     */
    private static DialogInterface.OnClickListener click(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
    }

    public void show() {
        // Each call creates a new dialog from the settings so far; setters called afterwards only
        // affect the next show.
        dialog = builder.show();
    }
}
