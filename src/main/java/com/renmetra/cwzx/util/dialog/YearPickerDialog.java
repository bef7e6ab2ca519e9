/*
 * A bottom year picker from the shared picker layout with the second and third columns hidden; the
 * constructor sets it up and shows it, so the listener is attached afterwards. Confirm reports the
 * year as a string and cancel calls onCancel, both after dismissing. Only setListener also
 * installs a dismiss listener, which makes onDismiss cover back and outside taps too;
 * setYearPickerListener leaves dismissal unobserved.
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
 * Bottom dialog for picking a year. It opens as soon as it is made.
 */
public class YearPickerDialog extends Dialog {

    public interface YearPickerListener {
        void onYearSelected(String year);

        /**
         * Both extra callbacks default to doing nothing, so a listener can supply just
         * onYearSelected, for example as a lambda.
         */
        default void onCancel() {
        }

        /** After the dialog closes, whichever button closed it (listeners set by setListener). */
        default void onDismiss() {
        }
    }

    private YearPickerListener listener;

    /** Opens at the current year. */
    public YearPickerDialog(Activity activity) {
        // Uses the current year as the starting value; the range is then exactly the last ten
        // years through this one.
        this(activity, Calendar.getInstance().get(Calendar.YEAR));
    }

    public YearPickerDialog(Activity activity, int year) {
        super(activity, R.style.SvBottomDialog);
        setContentView(R.layout.sv_dialog_picker);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.sv_picker_second).setVisibility(View.GONE);
        findViewById(R.id.sv_picker_third).setVisibility(View.GONE);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        NumberPicker yearPicker = (NumberPicker) findViewById(R.id.sv_picker_first);
        // The window is stretched to include the given year: built in year Y with year Y-12 gives
        // Y-12 to Y.
        yearPicker.setMinValue(Math.min(currentYear - 10, year));
        yearPicker.setMaxValue(Math.max(currentYear, year));
        yearPicker.setValue(year);
        yearPicker.setFormatter(value -> activity.getString(R.string.sv_year_unit, value));

        findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.sv_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // The picker's plain number is turned into text, so value 2024 is reported as
                // "2024"; the formatter affects the display only.
                listener.onYearSelected(String.valueOf(yearPicker.getValue()));
            }
        });
        show();
    }

    /** As setYearPickerListener, and onDismiss is called whenever the dialog closes. */
    public YearPickerDialog setListener(YearPickerListener listener) {
        // Replaces any earlier dismiss listener on this dialog; the platform delivers dismiss
        // callbacks through a message, so onDismiss runs after onCancel or onYearSelected.
        setOnDismissListener(d -> listener.onDismiss());
        return setYearPickerListener(listener);
    }

    public YearPickerDialog setYearPickerListener(YearPickerListener listener) {
        this.listener = listener;
        return this;
    }
}
