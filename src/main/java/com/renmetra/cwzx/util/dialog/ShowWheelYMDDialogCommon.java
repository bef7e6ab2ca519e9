/*
 * A plain dialog wrapping a platform DatePicker; its setters return this for chaining, and the
 * dialog does not show itself. There is no confirm step: any change of the picker's date formats
 * the new date, reports it with a DateValue built from the same string, and closes the dialog.
 */
package com.renmetra.cwzx.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.DatePicker;

import com.renmetra.cwzx.modelxwwy.financial.model.DateValue;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a year, month and day; the choice goes to the listener as "yyyy-MM-dd".
 */
public class ShowWheelYMDDialogCommon extends Dialog {

    public interface DateSelectListener {
        void onDateSelected(String time, DateValue dateValue);
    }

    private final DatePicker picker;
    private DateSelectListener listener;

    public ShowWheelYMDDialogCommon(Context context) {
        super(context);
        picker = new DatePicker(context);
        setContentView(picker);
        picker.setOnDateChangedListener((view, year, month, day) -> {
            // DatePicker months count from 0, so month 0 and day 5 produce "-01-05" after the
            // year.
            String time = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
            if (listener != null) {
                listener.onDateSelected(time, new DateValue(time));
            }
            dismiss();
        });
    }

    public ShowWheelYMDDialogCommon setDateToNow() {
        return setDate(new Date());
    }

    public ShowWheelYMDDialogCommon setDate(Date date) {
        // A null date leaves the picker where it is.
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        return this;
    }

    public ShowWheelYMDDialogCommon setDateSelectListener(DateSelectListener listener) {
        this.listener = listener;
        return this;
    }
}
