/*
 * Shows a six-row popup under an anchor view and reports which row was tapped. The constructor
 * inflates and displays the popup at once. Each row's click handler passes its index, 0 to 5, to
 * the registered listener and then dismisses the popup. The listener therefore has to be
 * registered before the first tap, not before construction.
 */
package com.renmetra.cwzx.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renmetra.cwzx.R;

public class ShowReportPop {
	private LinearLayout report_pupopwindow_0;
	private LinearLayout report_pupopwindow_1;
	private LinearLayout report_pupopwindow_2;
	private LinearLayout report_pupopwindow_3;
	private LinearLayout report_pupopwindow_4;
	private LinearLayout report_pupopwindow_5;

	/**
	 * Read on every row click without a null check, so it must be set before the user taps a row.
	 */
	private ReportPopListener listener;

	public void setReportPopListener(ReportPopListener listener) {
		this.listener = listener;
	}

	public interface ReportPopListener {
		/**
		 * position is the zero-based row index, matching the numeric suffix of the row's view id.
		 */
		void callBack(int position);
	}

	private Activity activity;

	View tv;

	public ShowReportPop(Activity activity, View tv) {
		this.activity = activity;
		this.tv = tv;
		show();
	}

	public void show() {
		View inflate = Utils.inflate(R.layout.item_reporp_pupopwindow);
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		// Height is three quarters of the screen width; for example, a 1080-pixel-wide display
		// gives a 1080 by 810 popup.
		int height = width * 3 / 4;
		final PopupWindow popupWindow = new PopupWindow(inflate, width, height, true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		// Being outside-touchable with a background drawable set lets a tap outside the popup
		// dismiss it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.login_bg));
		report_pupopwindow_0 = (LinearLayout) inflate.findViewById(R.id.report_pupopwindow_0);
		report_pupopwindow_1 = (LinearLayout) inflate.findViewById(R.id.report_pupopwindow_1);
		report_pupopwindow_2 = (LinearLayout) inflate.findViewById(R.id.report_pupopwindow_2);
		report_pupopwindow_3 = (LinearLayout) inflate.findViewById(R.id.report_pupopwindow_3);
		report_pupopwindow_4 = (LinearLayout) inflate.findViewById(R.id.report_pupopwindow_4);
		report_pupopwindow_5 = (LinearLayout) inflate.findViewById(R.id.report_pupopwindow_5);

		report_pupopwindow_0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.callBack(0);
				popupWindow.dismiss();
			}
		});
		report_pupopwindow_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.callBack(1);
				popupWindow.dismiss();
			}
		});
		report_pupopwindow_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.callBack(2);
				popupWindow.dismiss();
			}
		});
		report_pupopwindow_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.callBack(3);
				popupWindow.dismiss();
			}
		});
		report_pupopwindow_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.callBack(4);
				popupWindow.dismiss();
			}
		});
		report_pupopwindow_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.callBack(5);
				popupWindow.dismiss();
			}
		});
		// Anchored to the view passed to the constructor, the popup opens just below it.
		popupWindow.showAsDropDown(tv);
	}
}
