/*
 * Registers a user by phone number through three requests to one endpoint, each marked by its
 * operate parameter. Asking for a code checks the number, starts a 60-second resend lockout and
 * posts operate 0. A successful reply stores the server's code in identify. Commit compares the
 * typed code with identify on the device, then posts operate 200 with the phone and code. Success
 * triggers an operate 203 login, whose reply is written to shared preferences before the business
 * home screen opens. Two text watchers turn the code and commit buttons on and off as the inputs
 * change.
 */
package com.renmetra.cwzx.ui;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.utils.CheckUtils;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.StringUtils;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class Registered_info_Activity extends BaseActivity {
	private TextView registered_info_back;
	private EditText registered_info_phone;
	private EditText registered_info_inputreg;
	private Button registered_info_obtainreg;
	private Button registered_info_commit;
	private TextView registered_info_protocol;
	/**
	 * Set by preParams at commit time and reused as ucode by the login request, so it must be set
	 * before preLoginParams runs.
	 */
	private String phone;
	/**
	 * Code returned by the verification request. It stays null until one succeeds, and a later
	 * failed request leaves the previous value in place.
	 */
	private String identify;
	/**
	 * Created in initListener and started on each valid code request; it disables the code button
	 * and counts down on its label.
	 */
	private TimeCount timeCount;
	private boolean flag = false;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_registered_info);
		registered_info_back = (TextView) findViewById(R.id.registered_info_back);
		registered_info_phone = (EditText) findViewById(R.id.registered_info_phone);
		registered_info_phone.setHint(R.string.action_input_phone);
		registered_info_protocol = (TextView) findViewById(R.id.registered_info_protocol);
		registered_info_inputreg = (EditText) findViewById(R.id.registered_info_inputreg);
		registered_info_obtainreg = (Button) findViewById(R.id.registered_info_obtainreg);
		// Both buttons start disabled; the text watchers enable them once the inputs qualify.
		registered_info_obtainreg.setEnabled(false);
		registered_info_commit = (Button) findViewById(R.id.registered_info_commit);
		registered_info_commit.setEnabled(false);

	}

	@Override
	protected void initListener() {
		registered_info_back.setOnClickListener(this);
		registered_info_commit.setOnClickListener(this);
		registered_info_obtainreg.setOnClickListener(this);
		registered_info_protocol.setOnClickListener(this);
		initEditTextTextChangeListener();
		// 60000 ms in total with 1000 ms ticks gives a 60-second lockout that updates once per
		// second.
		timeCount = new TimeCount(60000, 1000);

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.registered_info_back:
			// Finishing after opening the login screen keeps this screen off the back stack.
			enterActivity(Login_Activity.class);
			finish();
			break;
		case R.id.registered_info_obtainreg:
			getVerification();
			break;
		case R.id.registered_info_commit:
			registeredCommit();
			break;
		case R.id.registered_info_protocol:
			showProtocol();
			break;
		}

	}

	private void registeredCommit() {
		String ver = registered_info_inputreg.getText().toString();
		// The comparison happens on the device before any request. While identify is null the
		// typed text never matches, so commit only shows the code-error toast.
		if (ver.equals(identify)) {
			RequestParams params = preParams();
			requestNet(
					HttpRequest.HttpMethod.POST,
					DZFApi.IP + DZFApi.PORT + "login!doLogin.action",
					params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> response) {
							String result = response.result;
							digestResult(result);
						}

						@Override
						public void onFailure(HttpException exception,
								String message) {
							Utils.showToast("服务器开小差了");
						}
					});
		} else {
			Utils.showToast("验证码输入错误！");
		}

	}

	protected void digestResult(String result) {
		// Bodies that don't start with "{" count as a server error and aren't parsed. optString
		// gives "" for a missing key, so only an explicit rescode "0" goes on to login; any other
		// code shows the server's resmsg.
		if (result.startsWith("{")) {
			try {
				JSONObject jsonObj = new JSONObject(result);
				String rescode = jsonObj.optString("rescode");
				String resmsg = jsonObj.optString("resmsg");
				if ("0".equals(rescode)) {
					login();
				} else {
					Utils.showToast(resmsg);
				}
			} catch (JSONException e) {
				Utils.showToast("服务器开小差了");
			}
		} else {
			Utils.showToast("服务器开小差了");
		}
	}

	private RequestParams preParams() {
		// Storing the number in the field here is required, because login() later sends this same
		// value.
		phone = registered_info_phone.getText().toString();
		RequestParams requestParams = new RequestParams();
		// operate 200 marks the registration call; the other two requests to the same URL use 0
		// and 203.
		requestParams.addBodyParameter("operate", "200");
		requestParams.addBodyParameter("systype", "0");
		requestParams.addBodyParameter("ph", phone);
		requestParams.addBodyParameter("idfy", identify);
		return requestParams;
	}

	private void showProtocol() {
		enterActivity(Protocol_Activity.class);
	}

	private RequestParams preVerificationParams() {
		RequestParams requestParams = new RequestParams();
		String phone = registered_info_phone.getText().toString();
		requestParams.addBodyParameter("ph", phone);
		requestParams.addBodyParameter("systype", "0");
		requestParams.addBodyParameter("operate", "0");
		return requestParams;
	}

	protected void registVerificationData(String result) {
		try {
			JSONObject jsonObj = new JSONObject(result);
			// get throws JSONException when rescode is missing, which lands in the catch. There is
			// no "{" check here, so non-JSON bodies end up there too.
			String rescode = jsonObj.get("rescode").toString();
			String resmsg = jsonObj.optString("resmsg");
			if ("0".equals(rescode)) {
				// The server's message is shown whatever the code; only success updates identify.
				Utils.showToast(resmsg);
				identify = jsonObj.get("identify").toString();
			} else {
				Utils.showToast(resmsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Utils.showToast("服务器开小差了");
		}

	}

	private void login() {
		// Runs only after registration returned rescode 0, and reuses the phone captured during
		// that request.
		RequestParams params = preLoginParams();
		requestNet(
				HttpRequest.HttpMethod.POST,
				DZFApi.IP + DZFApi.PORT + "login!doLogin.action",
				params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> response) {
						String resultStr = response.result;
						processData(resultStr);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Utils.showToast("服务器开小差了");
					}
				});
	}

	private RequestParams preLoginParams() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("systype", "0");
		// The phone is sent as the user code with operate 203; no verification code is included.
		params.addBodyParameter("ucode", phone);
		params.addBodyParameter("operate", "203");
		return params;
	}

	protected void processData(String result) {
		if (result.startsWith("{")) {
			try {
				JSONObject jsonObj = new JSONObject(result);
				// Unlike digestResult, a missing rescode throws, and any non-zero code shows the
				// generic error rather than resmsg.
				String rescode = jsonObj.get("rescode").toString();
				if ("0".equals(rescode)) {
					saveData(jsonObj);
				} else {
					Utils.showToast("服务器开小差了");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Utils.showToast("服务器开小差了");
			}
		} else {
			Utils.showToast("服务器开小差了");
		}
	}

	private void saveData(JSONObject jsonObj) {
		try {
			// optString yields "" for any absent field, so every key is always written even when
			// the reply leaves it out.
			String account_id = jsonObj.optString("account_id");
			String account = jsonObj.optString("account");
			String baccount = jsonObj.optString("baccount");
			String bdata = jsonObj.optString("bdata");
			String caddr = jsonObj.optString("caddr");
			String cname = jsonObj.optString("cname");
			String corp = jsonObj.optString("corp");
			String corplongitude = jsonObj.optString("corplongitude");
			String corplatitude = jsonObj.optString("corplatitude");
			String pk_svorg = jsonObj.optString("pk_svorg");
			String isaccorp = jsonObj.optString("isaccorp");
			String tcorp = jsonObj.optString("tcorp");
			String token = jsonObj.optString("token");
			String user_name = jsonObj.optString("user_name");
			String isdemo = jsonObj.optString("isdemo");
			String isys = jsonObj.optString("isys");
			String usergrade = jsonObj.optString("usergrade");

			// commit writes synchronously, so the values are stored before the next screen starts.
			SharedPreferencesUitl.getSharedPreferences().edit()
					.putString("account_id", account_id)
					.putString("account", account)
					.putString("baccount", baccount).putString("bdata", bdata)
					.putString("caddr", caddr).putString("isaccorp", isaccorp)
					.putString("cname", cname).putString("corp", corp)
					.putString("corplatitude", corplatitude)
					.putString("tcorp", tcorp).putString("token", token)
					.putString("user_name", user_name)
					.putString("isaccorp", isaccorp).putString("isdemo", isdemo)
					.putString("corplongitude", corplongitude)
					.putString("usergrade", usergrade)
					.putString("pk_svorg", pk_svorg)
					.putString("isys", isys).commit();

			// Accounts flagged isaccorp "Y" still have their data saved but stay on this screen
			// with a toast. Any other value opens the business home screen and finishes this one.
			if ("Y".equals(isaccorp)) {
				Utils.showToast("会计公司账号，不可以登录");
			} else {
				enterActivity(BusinessMainActivity.class);
				finish();
			}
		} catch (Exception e) {
		}
	}

	private void getVerification() {
		String phone = registered_info_phone.getText().toString();
		// Invalid numbers stop here, before the countdown starts or any request is sent.
		if (!CheckUtils.isPhone(phone)) {
			Utils.showToast("电话号码不合法");
			return;
		} else {
			// The lockout starts before the request is sent, so it runs even if the request later
			// fails.
			timeCount.start();
			RequestParams params = preVerificationParams();
			requestNet(
					HttpRequest.HttpMethod.POST,
					DZFApi.IP + DZFApi.PORT + "login!doLogin.action",
					params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> response) {
							String result = response.result;
							registVerificationData(result);
						}

						@Override
						public void onFailure(HttpException exception,
								String message) {
							Utils.showToast("服务器开小差了");
						}
					});
		}
	}

	/**
	 * Moves the code button through the resend lockout. Each tick shows the seconds left, and
	 * finishing restores the enabled style.
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

			// Restores the enabled look, the same style the phone watcher applies to a valid
			// number.
			registered_info_obtainreg
					.setText(R.string.action_get_verification_code);
			registered_info_obtainreg.setEnabled(true);
			registered_info_obtainreg
					.setBackgroundResource(R.drawable.btn_verification);
			registered_info_obtainreg.setTextColor(Color
					.argb(200, 3, 151, 237));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Applied again on every tick, so if the phone watcher enables the button
			// mid-countdown it is disabled again within a second.
			registered_info_obtainreg.setEnabled(false);
			registered_info_obtainreg.setBackgroundResource(R.drawable.verification_code_c);
			registered_info_obtainreg.setTextColor(Color.argb(255, 255, 255,
					255));
			// The literal "time" in the string resource is replaced with whole seconds left; for
			// example 45,300 ms becomes 45.
			registered_info_obtainreg.setText(getResources().getString(
					R.string.action_surplus_time).replace("time",
					millisUntilFinished / 1000 + ""));
		}
	}

	private void initEditTextTextChangeListener() {
		registered_info_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// For non-empty text, the code button is enabled only when it is currently
				// disabled and the text passes isPhone. Any edit made while it is enabled disables
				// it.
				if (!StringUtils.isEmpty(s)) {
					if (!registered_info_obtainreg.isEnabled()
							&& CheckUtils.isPhone(s.toString())) {
						registered_info_obtainreg.setEnabled(true);
						registered_info_obtainreg.setBackgroundResource(R.drawable.btn_verification);
						registered_info_obtainreg.setTextColor(Color.argb(200,
								3, 151, 237));
					} else if (registered_info_obtainreg.isEnabled()) {
						registered_info_obtainreg.setEnabled(false);
						registered_info_obtainreg.setBackgroundResource(R.drawable.verification_code_c);
						registered_info_obtainreg.setTextColor(Color.argb(255,
								255, 255, 255));
					}
					// Commit is enabled once both fields have text. Nothing in this branch
					// disables it again.
					if (!StringUtils.isEmpty(registered_info_inputreg.getText())
							&& !registered_info_commit.isEnabled()) {
						registered_info_commit.setEnabled(true);
						registered_info_commit.setBackgroundResource(R.drawable.login_btn);
						registered_info_commit.setTextColor(Color.argb(200,
								3, 151, 237));
					}
				} else {
					// Emptying the phone field disables both buttons if they are on, applying the
					// unclickable styles.
					if (registered_info_obtainreg.isEnabled()) {
						registered_info_obtainreg.setEnabled(false);
						registered_info_obtainreg.setBackgroundResource(R.drawable.verification_code_c);
						registered_info_obtainreg.setTextColor(Color.argb(255,
								255, 255, 255));
					}
					if (registered_info_commit.isEnabled()) {
						registered_info_commit.setEnabled(false);
						registered_info_commit.setBackgroundResource(R.drawable.login_btn_unclickabale);
						registered_info_commit.setTextColor(Color.argb(255,
								255, 255, 255));
					}
				}
			}
		});
		registered_info_inputreg.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Commit is enabled when both fields have text and disabled when the code field is
				// emptied. The phone's validity is not checked here.
				if (!StringUtils.isEmpty(s)) {
					if (!StringUtils.isEmpty(registered_info_phone.getText())
							&& !registered_info_commit.isEnabled()) {
						registered_info_commit.setEnabled(true);
						registered_info_commit.setBackgroundResource(R.drawable.login_btn);
						registered_info_commit.setTextColor(Color.argb(200, 3,
								151, 237));
					}
				} else {
					if (registered_info_commit.isEnabled()) {
						registered_info_commit.setEnabled(false);
						registered_info_commit.setBackgroundResource(R.drawable.login_btn_unclickabale);
						registered_info_commit.setTextColor(Color.argb(255,
								255, 255, 255));
					}
				}
			}
		});

	}

}
