/*
 * Inflates a shared three-wheel bottom sheet and fills it with a year wheel (the current year and
 * ten before) and two month wheels. The listener given decides the mode: a single-month listener
 * hides the third wheel, a range listener shows it, and both setters open the dialog. Confirm
 * dismisses first and then reports. When a range listener has been set, confirm checks it first,
 * so it is used over a single-month one. Listeners are never cleared, so a dialog reused in the
 * other mode still holds the earlier listener.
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
import java.util.Locale;

/**
 * Bottom dialog for picking a month ({@link DateSelectedListener}: "yyyy-MM" and "MM") or a range
 * of months of one year ({@link OnDateSelectedListener}: start "yyyy-MM", end "yyyy-MM" and the
 * end's last day "yyyy-MM-dd"). Giving a listener opens it.
 */
public class DatePickerDialog extends Dialog {

    public interface DateSelectedListener {
        void onDateSelected(String period, String month);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String start, String end, String endDay);
    }

    /**
     * Kept for the wheel formatters, which look up unit strings on it.
     */
    private final Activity activity;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker endPicker;
    private DateSelectedListener dateListener;
    private OnDateSelectedListener rangeListener;

    public DatePickerDialog(Activity activity) {
        super(activity, R.style.SvBottomDialog);
        this.activity = activity;
        setContentView(R.layout.sv_dialog_picker);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        yearPicker = (NumberPicker) findViewById(R.id.sv_picker_first);
        yearPicker.setMinValue(year - 10);
        yearPicker.setMaxValue(year);
        yearPicker.setValue(year);
        // Each value is shown with the year unit string, while getValue stays the plain number.
        yearPicker.setFormatter(value -> activity.getString(R.string.sv_year_unit, value));
        monthPicker = month((NumberPicker) findViewById(R.id.sv_picker_second), 1);
        // The end wheel starts on the current month, as the start wheel does once set below, so an
        // untouched range is the current month alone.
        endPicker = month((NumberPicker) findViewById(R.id.sv_picker_third), now.get(Calendar.MONTH) + 1);
        // Replaces the 1 given in month(), so the start wheel also opens on the current month.
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);

        findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sv_dialog_confirm).setOnClickListener(v -> confirm());
    }

    /**
     * Set-up shared by both month wheels: range 1 to 12, a starting value and the month unit
     * label.
     */
    private NumberPicker month(NumberPicker picker, int value) {
        picker.setMinValue(1);
        picker.setMaxValue(12);
        picker.setValue(value);
        picker.setFormatter(v -> activity.getString(R.string.sv_month_unit, v));
        return picker;
    }

    private void confirm() {
        dismiss();
        // Locale.CHINA fixes the digit style regardless of the device locale.
        String year = String.format(Locale.CHINA, "%04d", yearPicker.getValue());
        String month = String.format(Locale.CHINA, "%02d", monthPicker.getValue());
        if (rangeListener != null) {
            // The wheels may be turned either way round: start 11 and end 2 report months 2 to 11.
            int from = Math.min(monthPicker.getValue(), endPicker.getValue());
            int to = Math.max(monthPicker.getValue(), endPicker.getValue());
            Calendar last = Calendar.getInstance();
            // Day 1 of the later month, zero-based, so getActualMaximum gives its length. Month 11
            // ends at "YYYY-11-30", and month 2 ends on 28 or 29 depending on the year.
            last.set(yearPicker.getValue(), to - 1, 1);
            String end = String.format(Locale.CHINA, "%s-%02d", year, to);
            rangeListener.onDateSelected(String.format(Locale.CHINA, "%s-%02d", year, from), end,
                    String.format(Locale.CHINA, "%s-%02d", end, last.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (dateListener != null) {
            // period is "yyyy-MM", and month alone is the two-digit "MM".
            dateListener.onDateSelected(year + "-" + month, month);
        }
    }

    /** Opens to pick one month. */
    public void show(DateSelectedListener listener) {
        setDateSelectedListener(listener);
    }

    public void setDateSelectedListener(DateSelectedListener listener) {
        dateListener = listener;
        ((TextView) findViewById(R.id.sv_dialog_title)).setText(R.string.sv_select_month);
        // Hidden so the single-month view shows only year and month.
        endPicker.setVisibility(View.GONE);
        show();
    }

    /** Opens to pick a range of months. */
    public void show(OnDateSelectedListener listener) {
        setOnDateSelectedListener(listener);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        rangeListener = listener;
        ((TextView) findViewById(R.id.sv_dialog_title)).setText(R.string.reports_select_range);
        // Shown again in case the same dialog was first opened in single-month mode.
        endPicker.setVisibility(View.VISIBLE);
        show();
    }
}
