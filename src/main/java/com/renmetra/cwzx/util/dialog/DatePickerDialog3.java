/*
 * Builds a bottom month picker from the shared picker layout, using the first column for the year
 * and the second for the month, with the third hidden. The constructor fills both pickers. The
 * confirm button reads them, closes the dialog and hands the listener a zero-padded period and
 * month. The one-argument constructor only builds, and show(DateSelectListener) both sets the
 * listener and opens the dialog. The two-argument constructor moves the pickers to a given period
 * and opens at once, so its listener has to be attached right after construction.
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
 * Bottom dialog for picking a month. The listener gets the period "yyyy-MM" and the month "MM".
 */
public class DatePickerDialog3 extends Dialog {

    public interface DateSelectListener {
        void regestTime(String period, String month);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    /**
     * Stays null until show(DateSelectListener) or setDateSelectListener runs; confirming with
     * none set only closes the dialog.
     */
    private DateSelectListener listener;

    /** Opens on the current month when {@link #show(DateSelectListener)} is called. */
    public DatePickerDialog3(Activity activity) {
        super(activity, R.style.SvBottomDialog);
        setContentView(R.layout.sv_dialog_picker);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.sv_dialog_title)).setText(R.string.sv_select_month);
        findViewById(R.id.sv_picker_third).setVisibility(View.GONE);

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        yearPicker = (NumberPicker) findViewById(R.id.sv_picker_first);
        // The year range runs from ten years before the current year up to the current year, so a
        // dialog built in year Y offers Y-10 to Y.
        yearPicker.setMinValue(year - 10);
        yearPicker.setMaxValue(year);
        yearPicker.setValue(year);
        yearPicker.setFormatter(value -> activity.getString(R.string.sv_year_unit, value));
        monthPicker = (NumberPicker) findViewById(R.id.sv_picker_second);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar.MONTH counts from 0, so January's 0 becomes picker value 1, matching the 1 to
        // 12 range above.
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        monthPicker.setFormatter(value -> activity.getString(R.string.sv_month_unit, value));

        findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sv_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // A fixed locale keeps the digits ASCII whatever the device locale is; month value
                // 3 becomes "03", so the period reads "yyyy-03" and the month "03".
                String month = String.format(Locale.CHINA, "%02d", monthPicker.getValue());
                listener.regestTime(String.format(Locale.CHINA, "%04d", yearPicker.getValue()) + "-" + month, month);
            }
        });
    }

    /**
     * Opens at once on the given period ("yyyy-MM"); the listener is set afterwards with
     * {@link #setDateSelectListener(DateSelectListener)}.
     */
    public DatePickerDialog3(Activity activity, String period) {
        this(activity);
        // Both numbers are parsed before any picker is touched, so a null, short or non-numeric
        // period throws before changing anything.
        try {
            // The year is taken from characters 0 to 3 and the month from 5 to 6; for "2024-07"
            // that gives 2024 and 7, and the character at index 4 is not checked.
            int year = Integer.parseInt(period.substring(0, 4));
            int month = Integer.parseInt(period.substring(5, 7));
            // The range is widened before setting the value, so a year outside the default
            // ten-year window is shown rather than being limited to the range.
            yearPicker.setMinValue(Math.min(yearPicker.getMinValue(), year));
            yearPicker.setMaxValue(Math.max(yearPicker.getMaxValue(), year));
            yearPicker.setValue(year);
            monthPicker.setValue(month);
        } catch (RuntimeException e) {
            // A period in another form leaves the current month.
        }
        // Opens whether or not the period could be parsed.
        show();
    }

    public void show(DateSelectListener listener) {
        this.listener = listener;
        show();
    }

    public void setDateSelectListener(DateSelectListener listener) {
        this.listener = listener;
    }
}
