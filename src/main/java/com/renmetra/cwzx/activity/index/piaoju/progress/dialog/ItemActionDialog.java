/*
 * Builds a focusable popup with one action and places it horizontally centred, with its top at the
 * vertical middle of the anchor view. A tap on the action closes the popup and then reports to the
 * listener. Call newInstance, optionally setOnActionListener, then showDialog; each showDialog
 * creates a new popup.
 */
package com.renmetra.cwzx.activity.index.piaoju.progress.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renmetra.cwzx.R;

/**
 * The action offered on a long-pressed bill of the progress list: deleting it. Shown over the
 * middle of the pressed row.
 */
public class ItemActionDialog {

    public interface OnActionListener {
        void onAction();
    }

    private final Activity activity;
    private final View anchor;
    private OnActionListener listener;

    private ItemActionDialog(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    public static ItemActionDialog newInstance(Activity activity, View anchor) {
        return new ItemActionDialog(activity, anchor);
    }

    public ItemActionDialog setOnActionListener(OnActionListener listener) {
        this.listener = listener;
        return this;
    }

    public void showDialog() {
        // No popup is shown when the activity is missing or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = View.inflate(activity, R.layout.index_dialog_item_action, null);
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that outside touches can dismiss the popup.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        view.findViewById(R.id.itemActionTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first; with a null listener the tap only closes it.
                popup.dismiss();
                if (listener != null) {
                    listener.onAction();
                }
            }
        });
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // y is the anchor's top on screen plus half its height: an anchor at 400 with a height of
        // 120 puts the popup's top at 460.
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                location[1] + anchor.getHeight() / 2);
    }
}
