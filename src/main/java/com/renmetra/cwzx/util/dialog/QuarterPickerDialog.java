/*
 * A bottom dialog built from the shared picker layout, with the year in the first column, the
 * quarter in the second and the third column hidden. Everything is set up and shown inside the
 * constructor, so setOnQuarterSelectedListener is called right afterwards. Confirm closes the
 * dialog and passes the two raw picker values as numbers.
 */
package com.renmetra.cwzx.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renmetra.cwzx.R;

import java.util.Calendar;

/**
 * Bottom dialog for picking a year and a quarter (1 to 4). It opens as soon as it is made.
 */
public class QuarterPickerDialog extends Dialog {

    public interface OnQuarterSelectedListener {
        void onQuarterSelected(int year, int quarter);
    }

    private OnQuarterSelectedListener onQuarterSelectedListener;

    public QuarterPickerDialog(Activity activity, int year, int quarter) {
        super(activity, R.style.SvBottomDialog);
        setContentView(R.layout.sv_dialog_picker);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.sv_dialog_title)).setText(R.string.sv_select_quarter);
        findViewById(R.id.sv_picker_third).setVisibility(View.GONE);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        NumberPicker yearPicker = (NumberPicker) findViewById(R.id.sv_picker_first);
        // The ten-year window is stretched to include the given year. Built in year Y, a given
        // year of Y+2 yields Y-10 to Y+2, and a given year of Y-15 yields Y-15 to Y.
        yearPicker.setMinValue(Math.min(currentYear - 10, year));
        yearPicker.setMaxValue(Math.max(currentYear, year));
        yearPicker.setValue(year);
        // The formatter changes only the displayed text; getValue still returns the plain year
        // number.
        yearPicker.setFormatter(value -> activity.getString(R.string.sv_year_unit, value));
        NumberPicker quarterPicker = (NumberPicker) findViewById(R.id.sv_picker_second);
        quarterPicker.setMinValue(1);
        quarterPicker.setMaxValue(4);
        // Clamped into 1 to 4 so an out-of-range quarter can't reach the picker: 0 becomes 1 and 7
        // becomes 4.
        quarterPicker.setValue(Math.max(1, Math.min(4, quarter)));
        quarterPicker.setFormatter(value -> activity.getString(R.string.sv_quarter_unit, value));

        findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sv_dialog_confirm).setOnClickListener(v -> {
            // Closes first, then reports; with no listener set, confirm only closes the dialog.
            dismiss();
            if (onQuarterSelectedListener != null) {
                onQuarterSelectedListener.onQuarterSelected(yearPicker.getValue(), quarterPicker.getValue());
            }
        });
        show();
    }

    public void setOnQuarterSelectedListener(OnQuarterSelectedListener listener) {
        this.onQuarterSelectedListener = listener;
    }
}
