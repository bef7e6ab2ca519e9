/*
 * Shows a bottom dialog with year and month wheels and hands the confirmed choice to a static
 * callback. The dialog is built and shown from the constructor, and the callback is read only when
 * confirm is pressed, so registering it right after construction is enough. On confirm the
 * selection goes out as a "yyyy-MM" string and a "yyyy年MM月" string, and then the dialog closes.
 * Cancel or an outside tap closes it with no callback.
 */
package com.renmetra.cwzx.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renmetra.cwzx.R;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ShowWheelBottonDialog {

	/**
	 * Static, so it is shared by every instance, and the most recently set callback receives every
	 * confirm.
	 */
	public static CallBack callBack;

	public interface CallBack {
		void regestTime(String date, String allDate);
	}

	public ShowWheelBottonDialog(Activity activity) {
		Date date = new Date();
		DateFormatUtils.format2.format(date);
		show(activity);
	}

	public void setShowBottonDialog(CallBack callBack) {
		ShowWheelBottonDialog.callBack = callBack;
	}

	public static void show(final Activity activity) {
		// 初始化时间控键
		Calendar c = Calendar.getInstance();
		// The current year and month are taken in the GMT+8 zone, so near a month boundary they
		// can differ from the device's local date.
		TimeZone tz = TimeZone.getTimeZone("GMT+8:00");
		c.setTimeZone(tz);
		final int mYear = c.get(Calendar.YEAR);
		final int mMonth = c.get(Calendar.MONTH) + 1; // Calendar.MONTH取出来的值是小1个月的

		View customView = activity.getLayoutInflater().inflate(R.layout.time_choose_dialog, null);
		final TextView time_choose_dialog_cancel = (TextView) customView.findViewById(R.id.time_choose_dialog_cancel);
		final TextView time_choose_dialog_confirm = (TextView) customView.findViewById(R.id.time_choose_dialog_confirm);
		final NumberPicker yearPicker = (NumberPicker) customView.findViewById(R.id.year);
		final NumberPicker startMonth = (NumberPicker) customView.findViewById(R.id.startMonth);

		// The year wheel covers 2000 through the current year.
		yearPicker.setMaxValue(mYear);
		yearPicker.setMinValue(2000);
		yearPicker.setValue(mYear);

		startMonth.setMaxValue(12);
		startMonth.setMinValue(1);
		startMonth.setValue(mMonth);

		// Coming after setValue(mYear), this call sets the year the wheel shows when the dialog
		// opens.
		yearPicker.setValue(2016);

		yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Scrolling past the current year snaps back to it, so only 2000 up to the current
				// year can be confirmed.
				if (newVal > mYear) {
					yearPicker.setValue(mYear);
					return;
				}
			}
		});

		final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
		dialog.setContentView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// A y offset equal to the display height is used to place the dialog at the bottom of the
		// screen.
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);

		time_choose_dialog_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		time_choose_dialog_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				StringBuffer sb = new StringBuffer();
				// The month is zero-padded; for example, year 2016 and month 3 give "2016-03" here
				// and "2016年03月" below.
				sb.append(String.format("%d-%02d", yearPicker.getValue(), startMonth.getValue()));

				StringBuffer all = new StringBuffer();
				all.append(String.format("%d年%02d月", yearPicker.getValue(), startMonth.getValue()));

				// 赋值
				String date = sb.toString();

				// Read without a null check, so setShowBottonDialog must have been called before
				// confirm is tapped.
				callBack.regestTime(date, all.toString());

				dialog.dismiss();
			}
		});

		dialog.show();
	}
}
