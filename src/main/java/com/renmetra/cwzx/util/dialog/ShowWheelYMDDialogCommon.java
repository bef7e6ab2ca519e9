package com.renmetra.cwzx.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.modelxwwy.financial.model.DateValue;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a year, month and day; 确定 gives the choice to the listener as "yyyy-MM-dd".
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
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(picker);
        Button confirm = new Button(context);
        confirm.setText(R.string.sure);
        confirm.setOnClickListener(v -> {
            String time = String.format(Locale.CHINA, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
            if (listener != null) {
                listener.onDateSelected(time, new DateValue(time));
            }
            dismiss();
        });
        content.addView(confirm);
        setContentView(content);
    }

    public ShowWheelYMDDialogCommon setDateToNow() {
        return setDate(new Date());
    }

    public ShowWheelYMDDialogCommon setDate(Date date) {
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
