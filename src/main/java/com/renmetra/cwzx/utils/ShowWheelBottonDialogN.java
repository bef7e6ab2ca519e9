/*
 * Shows a dialog at the bottom of the screen with a year wheel from 2000 to the current year, and
 * on confirm passes the chosen year as text to the static callBack. The constructor shows the
 * dialog immediately, so setShowBottonDialogN runs after it but must run before the user taps
 * confirm. Because callBack is static, the last one set receives the year from any open dialog.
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

/**
 * Bottom dialog that picks a year (the month picker of the same layout is hidden) and reports it
 * as "yyyy" through the static callBack.
 */
public class ShowWheelBottonDialogN {

	public static NCallBack callBack;

	public interface NCallBack {
		void regestTime(String year);
	}

	public ShowWheelBottonDialogN(Activity activity) {
		show(activity);
	}

	public void setShowBottonDialogN(NCallBack callBack) {
		ShowWheelBottonDialogN.callBack = callBack;
	}

	public static void show(final Activity activity) {
		// The current year is read in the GMT+8 zone, so around New Year it can differ from the
		// device's local year.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
		View customView = activity.getLayoutInflater().inflate(R.layout.time_choose_dialog, null);
		TextView cancel = (TextView) customView.findViewById(R.id.time_choose_dialog_cancel);
		TextView confirm = (TextView) customView.findViewById(R.id.time_choose_dialog_confirm);
		final NumberPicker yearPicker = (NumberPicker) customView.findViewById(R.id.year);
		// The shared layout's month wheel is hidden, leaving only the year wheel.
		customView.findViewById(R.id.startMonth).setVisibility(View.GONE);
		yearPicker.setMaxValue(c.get(Calendar.YEAR));
		yearPicker.setMinValue(2000);
		// The wheel opens on the current year, which is also the top of its range.
		yearPicker.setValue(c.get(Calendar.YEAR));

		final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
		dialog.setContentView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// A y equal to the full display height puts the dialog against the bottom edge.
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Applies the changed position and size to the window.
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The year is sent as the decimal text of the picker's int value, and then the
				// dialog closes.
				callBack.regestTime(String.valueOf(yearPicker.getValue()));
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
