/*
 * Lets the user enter a new mobile number and an SMS code and submit the change. A tap on the
 * verify button checks the number, disables the button and starts a Timer that ticks every second
 * on its own thread. Each tick posts a message to PageHandler, which updates the countdown label
 * or re-enables the button on the main thread. onVerifyResponse stores the code the server
 * returns, and submitNewPhone compares the typed code with it locally before sending
 * ChangePhoneRequest. onDestroy cancels the timer.
 */
package com.renmetra.cwzx.publicmodel.setting.changephone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.publicmodel.setting.changephone.request.ChangePhoneRequest;
import com.renmetra.cwzx.util.PhoneValidator;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.editxt.RongDivisionEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class ChangeMobilePage extends SuperActivity implements View.OnClickListener {
	/**
	 * Message codes for PageHandler: the first ends the countdown, the second redraws its label.
	 */
	private static final int TO_RESET_VERIFY_BUTTON = 0;
	private static final int TO_UPDATE_VERIFY_BUTTON_TEXT = 1;

	@BindView(R.id.phoneEdit)
	public  RongDivisionEditText changeMobileEdit;
	@BindView(R.id.change_tel_number_et_verify)
	public   EditText msgCodeEdit;
	@BindView(R.id.change_tel_number_btn_verify)
	public   TextView get_verifyBtn;
	@BindView(R.id.change_tel_number_btn_confirm_change)
	Button confirmBtn;

	@BindView(R.id.titleTv)
	TextView titleTv;
	/**
	 * Filled only by a SUCCESS response in onVerifyResponse; while it is null no typed code
	 * matches, because equals(null) returns false.
	 */
	public   String verifyCode;
	private String newPhone;
	private String inputCode;
	/**
	 * Seconds left in the countdown; set back to 60 on each request and read by updateCountdown
	 * for the label.
	 */
	private int gen = 60;
	private TimerTask task;
	private Timer timer;
	PageHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changemobile_);
		ButterKnife.bind(this);
		handler = new PageHandler(this);
		titleTv.setText("绑定手机号");
		get_verifyBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
	}

	@Override
	public void back(View v) {
		super.back(v);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_tel_number_btn_verify:
			requestVerifyCode();
			break;
		case R.id.change_tel_number_btn_confirm_change:
			submitNewPhone();
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void requestVerifyCode() {
		newPhone = changeMobileEdit.getContent();

		if (newPhone.equals(SpUtil.getAccount())) {
			showToastResId(R.string.same_phone_please_enter_new_num_str);
			return;
		}
		if (TextUtils.isEmpty(newPhone)) {
			showToastResId(R.string.please_enter_phone_num_str);
			return;
		}
		if (!PhoneValidator.isValidPhone(newPhone)) {
			showToastResId(R.string.illegal_phone_num_str);
			return;
		}
		// Disabling the button first stops a second tap from starting another Timer while one is
		// still counting.
		get_verifyBtn.setEnabled(false);
		gen = 60;
		timer = new Timer();
		task = new TimerTask() {
			@Override
			public void run() {
				// Trace with gen at 60: the immediate first tick shows 59, and after 59 ticks gen
				// is 1, so the 60th tick, about 59 seconds in, resets the button instead of
				// decrementing.
				if (gen == 1) {
					// gen stays at 1 here; the timer is stopped by resetVerifyButton when the main
					// thread handles this message.
					handler.sendEmptyMessage(TO_RESET_VERIFY_BUTTON);
					return;
				}
				gen--;
				handler.sendEmptyMessage(TO_UPDATE_VERIFY_BUTTON_TEXT);
			}
		};
		timer.schedule(task, 0, 1000); // 開始定時 立即更新&每一秒更新
		setStatusBarTransparent(true);
	}

	public void onVerifyResponse(ApiResponse resp) {
		// Only a SUCCESS code stores the server's "identify" value; a failure keeps any code
		// stored earlier.
		if (resp.getCode().equals(ResultCodes.SUCCESS)) {
			// 请求成功了
			setStatusBarTransparent(resp.isSuccess());
			verifyCode = resp.getData().optString("identify");
		}else {
			// 失败
			setStatusBarTransparent(resp.isSuccess());
		}

	}

	private void submitNewPhone() {
		newPhone = changeMobileEdit.getContent();
		if (TextUtils.isEmpty(newPhone)) {
			showToastResId(R.string.please_enter_phone_num_str);
			return;
		}
		if (!PhoneValidator.isValidPhone(newPhone)) {
			showToastResId(R.string.illegal_phone_num_str);
			return;
		}
		if (newPhone.equals(SpUtil.getMobile())) {
			showToastResId(R.string.same_phone_please_enter_new_num_str);
			return;
		}
		// Trimmed so spaces typed around the code do not break the exact equals match below.
		inputCode = msgCodeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(inputCode)) {
			showToastResId(R.string.please_enter_verification_Code_str);
			return;
		}
		// The code is checked locally against verifyCode; only a match sends ChangePhoneRequest,
		// and a mismatch just shows a toast.
		if (inputCode.equals(verifyCode)) {
			RequestManager.getInstance().submit(this, new ChangePhoneRequest(this));
		} else {
			showToastResId(R.string.verification_Code_incorrect_str);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (task != null) {
			task = null;
		}
		if (timer != null) {
			// Cancelling stops further ticks, so the countdown task stops posting messages after
			// the page is destroyed.
			timer.cancel();
		}
		if (handler != null) {
			handler = null;
		}
		verifyCode = null;
		newPhone = null;
		inputCode = null;
	}

	/**
	 * Holds the page weakly so queued countdown messages do not keep a destroyed activity alive.
	 * The default constructor binds it to the looper of the thread that creates it, which is the
	 * main thread in onCreate.
	 */
	static class PageHandler extends Handler {
		WeakReference<ChangeMobilePage> page;

		PageHandler(ChangeMobilePage page) {
			this.page = new WeakReference<>(page);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ChangeMobilePage page = this.page.get();
			if (msg.what == TO_RESET_VERIFY_BUTTON) {
				page.resetVerifyButton();
			} else if (msg.what == TO_UPDATE_VERIFY_BUTTON_TEXT) {
				page.updateCountdown();
			}
		}
	}

	public void resetVerifyButton() {
		get_verifyBtn.setText(R.string.get_verification_Code_str);
		get_verifyBtn.setEnabled(true);
		if (timer != null) {
			// A cancelled Timer cannot be scheduled again, which is why requestVerifyCode always
			// creates a new Timer.
			timer.cancel();
		}
	}

	public void updateCountdown() {
		// Puts the current gen into the re_get_format_str format, for example 59 after the first
		// tick.
		get_verifyBtn.setText(String.format(getResources().getString(R.string.re_get_format_str), gen));
	}

	public void setStatusBarTransparent(boolean transparent) {
	}

	public void dismissLoading() {
	}

}
