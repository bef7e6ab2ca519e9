/*
 * Full-width popup with two number pickers for year and month, with the third picker hidden.
 * Confirm closes the popup and hands the listener the chosen pair as a zero-padded year-month
 * string. Cancel only closes it.
 */
package com.renmetra.cwzx.view.wheel;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmetra.cwzx.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Popup at the bottom of the screen for picking a year and month; the choice is handed on as
 * "yyyy-MM".
 */
public class TimePopupWindow extends PopupWindow {

    public enum Type {
        YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String date);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private OnTimeSelectListener onTimeSelectListener;

    public TimePopupWindow(Activity activity, Type type) {
        super(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.sv_dialog_picker, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setFocusable(true);
        // Being focusable with outside touches lets a tap outside the popup dismiss it.
        setOutsideTouchable(true);

        ((TextView) view.findViewById(R.id.sv_dialog_title)).setText(R.string.sv_select_month);
        yearPicker = (NumberPicker) view.findViewById(R.id.sv_picker_first);
        monthPicker = (NumberPicker) view.findViewById(R.id.sv_picker_second);
        view.findViewById(R.id.sv_picker_third).setVisibility(View.GONE);

        Calendar now = Calendar.getInstance();
        // Offers the current year and the ten before it, eleven values, with the current year
        // chosen.
        setYearRange(now.get(Calendar.YEAR) - 10, now.get(Calendar.YEAR));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // The formatters change only the shown label; getValue still returns the plain number.
        monthPicker.setFormatter(value -> activity.getString(R.string.sv_month_unit, value));
        // Calendar.MONTH counts from 0, so adding 1 matches the picker's 1 to 12 range.
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        yearPicker.setFormatter(value -> activity.getString(R.string.sv_year_unit, value));

        view.findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.sv_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            if (onTimeSelectListener != null) {
                // The locale is fixed so the digits do not follow the device's locale; year 987
                // and month 3 give 0987-03.
                onTimeSelectListener.onTimeSelect(String.format(Locale.CHINA, "%04d-%02d",
                        yearPicker.getValue(), monthPicker.getValue()));
            }
        });
    }

    /** Years offered, both ends included; the current year is chosen when in range, else the last. */
    public void setYearRange(int startYear, int endYear) {
        int current = Calendar.getInstance().get(Calendar.YEAR);
        yearPicker.setMinValue(startYear);
        yearPicker.setMaxValue(endYear);
        // Clamps the current year into the range: a year above endYear picks endYear, one below
        // startYear picks startYear.
        yearPicker.setValue(Math.max(startYear, Math.min(current, endYear)));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.onTimeSelectListener = listener;
    }
}
