/*
 * Shows a bottom dialog for picking one year plus a start month and an end month, and reports the
 * range through a static callback. Static fields mirror the two month wheels. Each month listener
 * compares them and moves the other wheel when needed, so the start month cannot pass the end
 * month. Confirm sends the start and end as "yyyy-MM" strings plus a combined range label, then
 * closes the dialog. Cancel or an outside tap closes it silently.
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
import java.util.TimeZone;

public class ShowWheelSE {

	public static int currentyear = 2016;
	/**
	 * Last known start month, 1 to 12, reset to the current month each time show runs; endTime
	 * plays the same role for the end wheel.
	 */
	public static int startTime;
	public static int endTime;
	/**
	 * Static, so the callback set most recently by any instance receives every confirm; it must be
	 * set before confirm is tapped.
	 */
	public static SECallBack callBack;

	public interface SECallBack {
		void regestTime(String date1, String date2, String date3);
	}

	public ShowWheelSE(Activity activity) {
		show(activity);
	}

	public void setShowBottonDialog(SECallBack callBack) {
		ShowWheelSE.callBack = callBack;
	}

	public static void show(final Activity activity) {
		// 初始化时间控键
		Calendar c = Calendar.getInstance();
		TimeZone tz = TimeZone.getTimeZone("GMT+8:00");
		c.setTimeZone(tz);
		// The year and month come from the GMT+8 zone, not necessarily the device's own zone.
		final int mYear = c.get(Calendar.YEAR);
		final int mMonth = c.get(Calendar.MONTH) + 1; // Calendar.MONTH取出来的值是小1个月的

		View customView = activity.getLayoutInflater().inflate(R.layout.time_choose_se, null);
		final TextView time_choose_dialog_cancel = (TextView) customView.findViewById(R.id.time_choose_dialog_cancel);
		final TextView time_choose_dialog_confirm = (TextView) customView.findViewById(R.id.time_choose_dialog_confirm);
		final NumberPicker yearPicker = (NumberPicker) customView.findViewById(R.id.year);
		final NumberPicker startMonth = (NumberPicker) customView.findViewById(R.id.startMonth);
		final NumberPicker endMonth = (NumberPicker) customView.findViewById(R.id.endMonth);

		// The year wheel spans 2000 through the current year, and both month wheels start on the
		// current month.
		yearPicker.setMaxValue(mYear);
		yearPicker.setMinValue(2000);
		yearPicker.setValue(mYear);
		startMonth.setMaxValue(12);
		startMonth.setMinValue(1);
		startMonth.setValue(mMonth);
		endMonth.setMaxValue(12);
		endMonth.setMinValue(1);
		endMonth.setValue(mMonth);
		// 与选择器初始值保持一致
		startTime = mMonth;
		endTime = mMonth;

		yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Scrolling past the current year snaps back to it.
				if (newVal > mYear) {
					yearPicker.setValue(mYear);
					return;
				}
			}
		});

		startMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

				startTime = newVal;
				// If the start passes the end, the end wheel is dragged along; for example, moving
				// the start to 7 with the end at 5 makes both 7, and the tracked end value is
				// updated by hand alongside the wheel.
				if (startTime > endTime) {
					endMonth.setValue(newVal);
					endTime = newVal;
				}
			}
		});

		endMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

				endTime = newVal;
				// In the mirror case, moving the end below the start pulls the start down; for
				// example, moving the end to 2 with the start at 4 makes both 2.
				if (startTime > endTime) {
					startMonth.setValue(newVal);
					startTime = newVal;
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
		// A y offset of the full display height places the dialog at the bottom of the screen, as
		// in the single-month dialog.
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
				sb.append(String.format("%d-%02d", yearPicker.getValue(), startMonth.getValue()));

				StringBuffer ed = new StringBuffer();
				ed.append(String.format("%d-%02d", yearPicker.getValue(), endMonth.getValue()));

				StringBuffer all = new StringBuffer();
				// Year 2016, start 3 and end 5 give "2016-03", "2016-05" and "2016年03月-05月"; the
				// year appears once because both months share it.
				all.append(String.format("%d年%02d月", yearPicker.getValue(), startMonth.getValue())).append("-").append(String.format("%02d月", endMonth.getValue()));

				// 赋值
				callBack.regestTime(sb.toString(), ed.toString(), all.toString());

				dialog.dismiss();
			}
		});

		dialog.show();
	}
}
