/*
 * Builds two NumberPickers and a confirm button in code, covering the current year and the ten
 * before it, and opens on the current month. setListener stores the listener and shows the dialog,
 * so it must be called to open it. A confirm calls onDateSelected and then dismisses, and the
 * dismiss listener then calls onDismiss. A confirm therefore reports both, in that order, while
 * closing any other way reports only onDismiss.
 */
package com.renmetra.cwzx.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Year and month picker of the management screens. It shows itself once its listener is set;
 * confirming reports the month as "yyyy-MM", its first to last day, and the picked year and month.
 */
public class DatePickDialog extends Dialog {

    /**
     * month runs from 1 to 12, not Calendar's zero-based month.
     */
    public static class DateInfo {
        public int year;
        public int month;
    }

    public interface DateSelectListener {
        void onDateSelected(String time, String duration, DateInfo dateInfo);

        void onDismiss(DialogInterface dialogInterface);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final Button confirmButton;
    private DateSelectListener listener;

    public DatePickDialog(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        yearPicker = new NumberPicker(activity);
        yearPicker.setMinValue(now.get(Calendar.YEAR) - 10);
        yearPicker.setMaxValue(now.get(Calendar.YEAR));
        yearPicker.setValue(now.get(Calendar.YEAR));
        monthPicker = new NumberPicker(activity);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar.MONTH counts from 0, hence the +1.
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        confirmButton = new Button(activity);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(v -> confirm());
        LinearLayout pickers = new LinearLayout(activity);
        pickers.setGravity(Gravity.CENTER);
        pickers.addView(yearPicker);
        pickers.addView(monthPicker);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pickers);
        root.addView(confirmButton);
        setContentView(root);
        // listener is checked at dismiss time because it is set only after construction.
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        });
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
        show();
    }

    private void confirm() {
        DateInfo info = new DateInfo();
        info.year = yearPicker.getValue();
        info.month = monthPicker.getValue();
        Calendar month = Calendar.getInstance();
        // Goes back to a zero-based month on day 1, so getActualMaximum measures the chosen month.
        month.set(info.year, info.month - 1, 1);
        String time = String.format("%d-%02d", info.year, info.month);
        // For month 2 of a leap year YYYY this gives time "YYYY-02" and duration
        // "YYYY-02-01~YYYY-02-29". The last day needs no padding because every month ends on day
        // 28 or later.
        String duration = time + "-01~" + time + "-" + month.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (listener != null) {
            listener.onDateSelected(time, duration, info);
        }
        dismiss();
    }
}
