/*
 * Builds and shows a dialog anchored to the bottom of the screen, with five wheels for year,
 * month, day, hour and minute, and reports the chosen moment as text and milliseconds. A caller
 * chains setToNow, which records the current China-time date as the reference and creates the
 * calendar. It then optionally calls setTime, setLimit and setListener, and finally showDialog.
 * The wheels start at the calendar's date, while the year range and every limit check use the
 * reference fields. Change listeners on the year, month and day wheels keep the day within the
 * month's length and, under a limit, keep the date on the allowed side of the reference date.
 * Confirm formats the wheel values, parses them and calls the listener.
 */
package com.renmetra.cwzx.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.util.DateFormats;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ShowWheelYMDHMDialogCommon {

    private Context context;
    /**
     * Used only for its height, which places the dialog at the bottom of the screen.
     */
    private Display display;

    /**
     * Created by setToNow, and both setTime and showDialog read it, so setToNow must run before
     * either of them or the calendar is still null.
     */
    private Calendar calendar;

    /**
     * Reference date and time captured by setToNow, with the month counted from 1. The year range
     * and limit checks compare against these fields rather than the calendar, so after setTime the
     * wheels can start at a date other than the one the limits use.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    /**
     * Defaults to no limit, so the wheels move freely unless setLimit is called.
     */
    private ShowWheelYMDHMDialogCommon.DialogLimit limit = ShowWheelYMDHMDialogCommon.DialogLimit.NO_LIMIT;

    public ShowWheelYMDHMDialogCommon(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
    }

    /**
     * calendar初始化
     */
    public ShowWheelYMDHMDialogCommon setToNow() {
        // The fixed time zone makes the reference values China time whatever the device setting
        // is.
        calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so adding 1 matches the month wheel's 1 to 12 range; for
        // example, March gives 3.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        return this;
    }

    /**
     * 输入时间
     */
    public ShowWheelYMDHMDialogCommon setTime(Date time) {
        // Only moves the calendar; the reference fields keep the values from setToNow.
        calendar.setTime(time);
        return this;
    }

    /**
     * 输入时间日期限制
     */
    public ShowWheelYMDHMDialogCommon setLimit(ShowWheelYMDHMDialogCommon.DialogLimit limit) {
        // The limit applies to the year, month and day wheels only; the hour and minute wheels are
        // never checked against it.
        this.limit = limit;
        return this;
    }

    /**
     * Public and may be null, in which case confirm closes the dialog without a callback.
     */
    public ShowWheelYMDHMDialogCommon.OnTimeSelectedListener listener;

    public ShowWheelYMDHMDialogCommon setListener(ShowWheelYMDHMDialogCommon.OnTimeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Uses a fresh calendar, so the result is the length of the device's current month, not of the
     * calendar or the wheels.
     */
    private int getMaxDayOfMonth() {
        Calendar rightNow = Calendar.getInstance(Locale.CHINA);
        return rightNow.getActualMaximum(Calendar.DATE);
    }

    public void showDialog() {
        // 获取Dialog布局
        View mview = View.inflate(context, R.layout.time_choose_nyr_hm, null);

        TextView mTvCancel = (TextView) mview.findViewById(R.id.include_dialog_cancel);
        TextView mTvConfirm = (TextView) mview.findViewById(R.id.include_dialog_confirm);

        NumberPicker yearPicker = (NumberPicker) mview.findViewById(R.id.nyr_year);
        NumberPicker monthPicker = (NumberPicker) mview.findViewById(R.id.nyr_month);
        NumberPicker dayPicker = (NumberPicker) mview.findViewById(R.id.nyr_day);
        NumberPicker hourPicker = (NumberPicker) mview.findViewById(R.id.nyr_hour);
        NumberPicker minutePicker = (NumberPicker) mview.findViewById(R.id.nyr_minute);

        // These locals shadow the reference fields and start the wheels at the calendar's time,
        // which setTime may have changed.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Order matters: the month and day setup read the year wheel, and the day setup reads the
        // month wheel to size its range, so those wheels must hold their values first.
        setupYearPicker(yearPicker, year);
        setupMonthPicker(yearPicker, monthPicker, dayPicker, month);
        setupDayPicker(yearPicker, monthPicker, dayPicker, day);
        setupHourPicker(hourPicker, hour);
        setupMinutePicker(minutePicker, minute);

        // 定义Dialog布局和参数
        Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(mview, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 获取Dialog所在的窗口
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Setting y to the full display height pushes the window as far down as it can go, so it
        // sits at the bottom edge.
        lp.y = display.getHeight(); // 设置Dialog距离底部的距离
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        // 将属性设置给窗体
        dialog.onWindowAttributesChanged(lp);

        // 设置可以取消
        dialog.setCanceledOnTouchOutside(true);

        mTvCancel.setOnClickListener(v -> dismissDialog(dialog, v));

        // The lambda captures the pickers, so confirm reads their values at click time.
        mTvConfirm.setOnClickListener(v -> confirmSelection(yearPicker, monthPicker, dayPicker, hourPicker, minutePicker, dialog, v));
        dialog.show();
    }

    @SensorsDataInstrumented
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void confirmSelection(NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker, NumberPicker hourPicker, NumberPicker minutePicker, Dialog dialog, View v) {
        // For example, wheels at 2024, 3, 5, 9 and 7 give "2024-03-05 09:07"; the parse pattern
        // below must match this format.
        String date = String.format("%d-%02d-%02d %02d:%02d"
                , yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue(), hourPicker.getValue(), minutePicker.getValue());
        // Stays -1 if parsing fails, and the listener still receives the text together with -1.
        long dateLong = -1;
        try {
            dateLong = DateFormats.parse(date, "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onTimeSelected(date, dateLong);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Full 0 to 59 range with no limit check, labelled with two digits.
     */
    private void setupMinutePicker(NumberPicker minutePicker, int minute) {
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(minute);
        // Blocks focus on the picker's inner text field, so values are chosen by scrolling rather
        // than typing.
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setFormatter(ShowWheelYMDHMDialogCommon::padMinute);
    }

    /**
     * Two-digit label: for example, 7 shows as "07", and values of 10 and above are shown
     * unchanged.
     */
    private static String padMinute(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private void setupHourPicker(NumberPicker hourPicker, int hour) {
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(hour);
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        hourPicker.setFormatter(ShowWheelYMDHMDialogCommon::padHour);
    }

    private static String padHour(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Must run after the year and month wheels are set up. This method's listener only clamps the
     * day; resizing the day range is done by the month and year listeners.
     */
    private void setupDayPicker(NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker, int day) {
        // The first range follows the starting year and month. It is recomputed when the year or
        // month wheel changes.
        dayPicker.setMaxValue(ShowWheelYMDHMDialogCommon.daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
        dayPicker.setMinValue(1);
        dayPicker.setValue(day);
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                int y = yearPicker.getValue(), m = monthPicker.getValue();
                // Here year and month are the reference fields. The day can cross the limit only
                // when both wheels sit on the reference month; for example, under GT_CURRENT with
                // a reference day of 15, scrolling to 12 snaps back to 15.
                if (y == year && m == month) {
                    if (DialogLimit.GT_CURRENT == limit && newValue < ShowWheelYMDHMDialogCommon.this.day) {
                        dayPicker.setValue(ShowWheelYMDHMDialogCommon.this.day);
                    }
                    if (DialogLimit.LT_CURRENT == limit && newValue > ShowWheelYMDHMDialogCommon.this.day) {
                        dayPicker.setValue(ShowWheelYMDHMDialogCommon.this.day);
                    }
                }
            }
        });
        dayPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value < 10 ? "0" + value : String.valueOf(value);
            }
        });
    }

    private void setupMonthPicker(NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker, int month) {
        monthPicker.setMaxValue(12);
        monthPicker.setMinValue(1);
        monthPicker.setValue(month);
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                // Only the reference year restricts months. For example, GT_CURRENT with reference
                // month 6 snaps a pick of 4 back to 6, while any month is allowed in later years.
                if (yearPicker.getValue() == year) {
                    if (DialogLimit.GT_CURRENT == limit && newValue < ShowWheelYMDHMDialogCommon.this.month) {
                        monthPicker.setValue(ShowWheelYMDHMDialogCommon.this.month);
                    }
                    if (DialogLimit.LT_CURRENT == limit && newValue > ShowWheelYMDHMDialogCommon.this.month) {
                        monthPicker.setValue(ShowWheelYMDHMDialogCommon.this.month);
                    }
                }
                // Resizes the day wheel to the chosen year and month after any clamping. For
                // example, February in 2023 gives 28 days.
                dayPicker.setMaxValue(ShowWheelYMDHMDialogCommon.daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
            }
        });
        monthPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value < 10 ? "0" + value : String.valueOf(value);
            }
        });
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    private void setupYearPicker(NumberPicker yearPicker, int year) {
        // The range is ten years either side of the reference year, for example 2014 to 2034 for
        // 2024, while the starting value is the calendar's year.
        yearPicker.setMaxValue(ShowWheelYMDHMDialogCommon.this.year + 10);
        yearPicker.setMinValue(ShowWheelYMDHMDialogCommon.this.year - 10);
        yearPicker.setValue(year);
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                // Clamps the year first, because the month and day checks below depend on whether
                // it lands on the reference year.
                if (DialogLimit.GT_CURRENT == limit && newValue < ShowWheelYMDHMDialogCommon.this.year) {
                    yearPicker.setValue(ShowWheelYMDHMDialogCommon.this.year);
                }
                if (DialogLimit.LT_CURRENT == limit && newValue > ShowWheelYMDHMDialogCommon.this.year) {
                    yearPicker.setValue(ShowWheelYMDHMDialogCommon.this.year);
                }
                // The other wheels are looked up by id from the root view because this listener is
                // not handed them. Calls to setValue from code do not fire the month or day
                // listeners, so their checks are repeated here.
                View root = yearPicker.getRootView();
                NumberPicker monthPicker = (NumberPicker) root.findViewById(R.id.nyr_month);
                NumberPicker dayPicker = (NumberPicker) root.findViewById(R.id.nyr_day);
                if (yearPicker.getValue() == ShowWheelYMDHMDialogCommon.this.year) {
                    if (DialogLimit.GT_CURRENT == limit && monthPicker.getValue() < ShowWheelYMDHMDialogCommon.this.month) {
                        monthPicker.setValue(ShowWheelYMDHMDialogCommon.this.month);
                    }
                    if (DialogLimit.LT_CURRENT == limit && monthPicker.getValue() > ShowWheelYMDHMDialogCommon.this.month) {
                        monthPicker.setValue(ShowWheelYMDHMDialogCommon.this.month);
                    }
                }
                // Resizes the day range before the day check so the clamp compares against the new
                // month's length. The platform picker lowers a day above the new maximum, for
                // example from 31 to 29 for February 2024.
                dayPicker.setMaxValue(ShowWheelYMDHMDialogCommon.daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
                if (yearPicker.getValue() == ShowWheelYMDHMDialogCommon.this.year && monthPicker.getValue() == ShowWheelYMDHMDialogCommon.this.month) {
                    if (DialogLimit.GT_CURRENT == limit && dayPicker.getValue() < ShowWheelYMDHMDialogCommon.this.day) {
                        dayPicker.setValue(ShowWheelYMDHMDialogCommon.this.day);
                    }
                    if (DialogLimit.LT_CURRENT == limit && dayPicker.getValue() > ShowWheelYMDHMDialogCommon.this.day) {
                        dayPicker.setValue(ShowWheelYMDHMDialogCommon.this.day);
                    }
                }
            }
        });
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Return the number of days in the month (1-12).  Adjusts for leap year.
     */
    public static int daysInMonth(int year, int month) {
        // Starts at 30, so months 4, 6, 9 and 11, and any value outside 1 to 12, fall through to
        // 30.
        int DAYS_THIRTY = 30;
        int DAYS_THIRTY_ONE = 31;
        int DAYS_TWENTY_EIGHT = 28;
        int DAYS_TWENTY_NINE = 29;
        int result = DAYS_THIRTY;
        // Only years divisible by 4 and not by 100 take this branch; for example, 2024 gives
        // February 29 days, while 2023 and 1900 give 28.
        if (year % 4 == 0 && year % 100 != 0) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    result = DAYS_THIRTY_ONE;
                    break;
                case 2:
                    result = DAYS_TWENTY_NINE;
            }
        } else {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    result = DAYS_THIRTY_ONE;
                    break;
                case 2:
                    result = DAYS_TWENTY_EIGHT;
            }
        }
        return result;
    }

    /**
     * 日期输入框选择日期方式
     * GT_CURRENT 大于当前日期
     * LT_CURRENT 小于当前日期
     * NO_LIMIT 无限制
     */
    public enum DialogLimit {
        /**
         * Limits compare against the reference date from setToNow, not against the calendar's
         * starting date.
         */
        GT_CURRENT,
        LT_CURRENT,
        NO_LIMIT
    }

    public interface OnTimeSelectedListener {
        /**
         * time is the formatted wheel text; timeLong is its parsed milliseconds, or -1 when that
         * text could not be parsed.
         */
        void onTimeSelected(String time, Long timeLong);
    }
}
