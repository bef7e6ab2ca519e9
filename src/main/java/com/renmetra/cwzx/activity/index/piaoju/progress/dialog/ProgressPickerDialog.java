/*
 * Shows a full-width dialog at the bottom of the screen, listing the refuse reasons from a string
 * array resource. It passes the tapped reason to the listener and, once shown, reports the
 * dialog's screen position. build creates the dialog, and showDialog builds it on first use. The
 * listener may be set before or after build, because both callbacks read the field when they fire.
 * Cancel closes the dialog without a callback.
 */
package com.renmetra.cwzx.activity.index.piaoju.progress.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renmetra.cwzx.R;

/**
 * Picks the reason a bill is refused, from a list shown at the bottom of the screen.
 */
public class ProgressPickerDialog {

    public interface PickerListener {
        /** @param value the chosen reason */
        void onConfirm(String value);

        /** @param location where the dialog's top left corner is on the screen, once shown */
        void onPositioned(int[] location);
    }

    private final Context context;
    /**
     * Null until build runs.
     */
    private Dialog dialog;
    private PickerListener listener;

    public ProgressPickerDialog(Context context) {
        this.context = context;
    }

    public ProgressPickerDialog build() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.index_dialog_progress_picker, null);
        final ListView listView = (ListView) view.findViewById(R.id.pickerListView);
        // The same array backs the adapter and the click handler, so a position always maps to the
        // reason shown.
        final String[] reasons = context.getResources().getStringArray(R.array.index_refuse_reasons);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.index_item_picker_text, R.id.pickerItemTv, reasons));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The dialog closes before the listener sees the reason.
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm(reasons[position]);
                }
            }
        });
        view.findViewById(R.id.pickerCancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // getWindow may be null, and placement is skipped in that case.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ProgressPickerDialog setPickerListener(PickerListener listener) {
        this.listener = listener;
        return this;
    }

    public void showDialog() {
        // A dialog built earlier is reused, keeping its list and handlers.
        if (dialog == null) {
            build();
        }
        dialog.show();
        final Window window = dialog.getWindow();
        // Without a listener no position is reported.
        if (window == null || listener == null) {
            return;
        }
        final View decor = window.getDecorView();
        // The position is read in a posted task rather than right after show, so the window has
        // been attached and laid out by then.
        decor.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                decor.getLocationOnScreen(location);
                listener.onPositioned(location);
            }
        });
    }
}
