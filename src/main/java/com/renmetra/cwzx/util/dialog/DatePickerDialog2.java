/*
 * Fills the shared three-wheel bottom sheet with year, month and day wheels, with years spanning
 * ten back to one ahead. Turning the year or month resets the end of the day wheel, so only real
 * dates can be picked. Confirm dismisses and then hands the date to the callback as zero-padded
 * "yyyy-MM-dd". show(DateSelectCallback) is how the callback is set and the dialog opened.
 */
package com.renmetra.cwzx.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renmetra.cwzx.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog for picking a day; the choice is handed on as "yyyy-MM-dd". It opens on today.
 */
public class DatePickerDialog2 extends Dialog {

    public interface DateSelectCallback {
        void regestTime(String time);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private DateSelectCallback callback;

    public DatePickerDialog2(Activity activity) {
        super(activity, R.style.SvBottomDialog);
        setContentView(R.layout.sv_dialog_picker);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.sv_dialog_title)).setText(R.string.sv_select_date);

        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        yearPicker = (NumberPicker) findViewById(R.id.sv_picker_first);
        yearPicker.setMinValue(year - 10);
        // Unlike the month dialogs, this one allows one year past the current one.
        yearPicker.setMaxValue(year + 1);
        yearPicker.setValue(year);
        yearPicker.setFormatter(value -> activity.getString(R.string.sv_year_unit, value));
        monthPicker = (NumberPicker) findViewById(R.id.sv_picker_second);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(today.get(Calendar.MONTH) + 1);
        monthPicker.setFormatter(value -> activity.getString(R.string.sv_month_unit, value));
        dayPicker = (NumberPicker) findViewById(R.id.sv_picker_third);
        dayPicker.setMinValue(1);
        dayPicker.setFormatter(value -> activity.getString(R.string.sv_day_unit, value));
        // Runs before setValue, so the wheel's maximum already covers today's day; setValue keeps
        // values inside the current range.
        updateDayRange();
        dayPicker.setValue(today.get(Calendar.DAY_OF_MONTH));
        // Both wheels re-clamp the day: going from day 31 of month 1 to month 2 leaves the day at
        // 28 or 29.
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());

        findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sv_dialog_confirm).setOnClickListener(v -> {
            // The wheels keep their values after dismiss, so they are read once it has run.
            dismiss();
            if (callback != null) {
                callback.regestTime(String.format(Locale.CHINA, "%04d-%02d-%02d",
                        yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue()));
            }
        });
    }

    /** The day wheel ends at the last day of the chosen month. */
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields, so only the year, month and day set next define the
        // date.
        calendar.clear();
        // Zero-based month on day 1, so getActualMaximum gives 30 for month 4 and 28 or 29 for
        // month 2, depending on the year.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void show(DateSelectCallback callback) {
        this.callback = callback;
        show();
    }
}
