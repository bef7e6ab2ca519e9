/*
 * Changes the logged-in user's password. initView binds three masked password fields and the
 * commit button, and initListener wires the clicks plus three text watchers that keep commit
 * enabled only while every field has text. On commit, changePassWords requires the new password
 * typed twice identically and passing CheckUtils.isPass. It then posts old and new passwords, each
 * encrypted by RSAUtils, together with stored session values. digestResult reads the reply and, on
 * success, hands Login_Activity to enterActivity.
 */
package com.renmetra.cwzx.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.utils.CheckUtils;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.RSAUtils;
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

public class Change_Password_Activity extends BaseActivity {
	private TextView change_password_back;
	public EditText change_password_oldpassword;
	public EditText change_password_newpassword;
	public EditText change_password_confirmpassword;
	private Button change_password_commit;
	
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_change_password);
		change_password_back = (TextView) findViewById(R.id.change_password_back);
		change_password_oldpassword = (EditText) findViewById(R.id.change_password_oldpassword);
		change_password_newpassword = (EditText) findViewById(R.id.change_password_newpassword);
		change_password_confirmpassword = (EditText) findViewById(R.id.change_password_confirmpassword);
		change_password_commit = (Button) findViewById(R.id.change_password_commit);
		// Sets each of the three fields to show masking characters instead of the typed text.
		change_password_oldpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		change_password_newpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		change_password_confirmpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	@Override
	protected void initListener() {
		change_password_back.setOnClickListener(this);
		change_password_commit.setOnClickListener(this);
		
		initEditTextTextChangeListener();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.change_password_back:
			finish();
			break;
		case R.id.change_password_commit:
			changePassWords();
			break;
		default:
			break;
		}
	}

	private void changePassWords(){
		String newpassword = change_password_newpassword.getText().toString();
		String oldpassword = change_password_oldpassword.getText().toString();
		String confpassword = change_password_confirmpassword.getText().toString();
		// The mismatch is checked before the strength rule, so two differing weak entries get the
		// mismatch toast. The old password gets no local check at all.
		if(!newpassword.equals(confpassword)){
			Utils.showToast("新密码两次输入不一致");
		}else if(!CheckUtils.isPass(newpassword)){
			Utils.showToast("密码为不少于8位字母或数字");
		}else{
			RequestParams params = preParams(oldpassword, newpassword);
			requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT
					+ "usersvlt!doAction.action", params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							String resultStr = arg0.result;
							digestResult(resultStr);
						}
						@Override
						public void onFailure(HttpException arg0, String arg1) {
							// The failure message from the HTTP library is shown unchanged.
							Utils.showToast(arg1);
						}
					});
		}
	}
	
	protected void digestResult(String resultStr) {
		try {
			JSONObject jsonObj = new JSONObject(resultStr);
			// get throws JSONException if rescode or resmsg is missing. A reply lacking resmsg
			// therefore shows nothing, even when rescode is 0.
			String rescode = jsonObj.get("rescode").toString();
			String resmsg = jsonObj.get("resmsg").toString();
			if ("0".equals(rescode)) {
				// On success, Login_Activity is passed to enterActivity and the toast appends a
				// request to log in again. This activity is not finished here.
				enterActivity(Login_Activity.class);
				Utils.showToast(resmsg + "请重新登录");
			} else {
				Utils.showToast(resmsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private RequestParams preParams(String oldpassword, String newpassword) {
		// account, account_id, token and corp are read straight from the shared preferences, each
		// null when absent.
		SharedPreferences sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
		RequestParams params = new RequestParams();
		params.addBodyParameter("systype", "0");
		params.addBodyParameter("account", sharedPreferences.getString("account", null));
		params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
		// Only the two passwords pass through RSAUtils.encrypt. Every other value is sent exactly
		// as stored.
		params.addBodyParameter("p", RSAUtils.encrypt(oldpassword));
		params.addBodyParameter("np", RSAUtils.encrypt(newpassword));
		params.addBodyParameter("token", sharedPreferences.getString("token", null));
		params.addBodyParameter("corp", sharedPreferences.getString("corp", null));
		params.addBodyParameter("operate", "31");
		return params;
	}
	
	private void initEditTextTextChangeListener() {
		// Each watcher enables commit only while its own field and the other two are non-empty and
		// commit is still disabled. Clearing any one field disables it. For example, typing old,
		// then new, then confirm enables commit on the first character of confirm, and clearing
		// new afterwards disables it again.
		change_password_oldpassword.addTextChangedListener(new TextWatcher() {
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
				if (!StringUtils.isEmpty(s)) {
					if (!change_password_commit.isEnabled()
							&& !StringUtils.isEmpty(change_password_confirmpassword
									.getText())
							&& !StringUtils.isEmpty(change_password_newpassword.getText())) {
						change_password_commit.setEnabled(true);
						change_password_commit.setBackgroundResource(R.drawable.btn_d);
						change_password_commit.setTextColor(Color.argb(255, 255, 255, 255));
					}
				} else {
					// The isEnabled guard skips restyling a button that is already disabled.
					if (change_password_commit.isEnabled()) {
						change_password_commit.setEnabled(false);
						change_password_commit.setBackgroundResource(R.drawable.btn);
						change_password_commit.setTextColor(Color.argb(200, 255, 255, 255));
					}
				}
			}
		});

		change_password_newpassword.addTextChangedListener(new TextWatcher() {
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
				// Same rule as the old-password watcher, checking the confirm and old fields.
				if (!StringUtils.isEmpty(s)) {
					if (!change_password_commit.isEnabled()
							&& !StringUtils.isEmpty(change_password_confirmpassword
									.getText())
							&& !StringUtils.isEmpty(change_password_oldpassword.getText())) {
						change_password_commit.setEnabled(true);
						change_password_commit.setBackgroundResource(R.drawable.btn_d);
						change_password_commit.setTextColor(Color.argb(255, 255, 255, 255));
					}
				} else {
					if (change_password_commit.isEnabled()) {
						change_password_commit.setEnabled(false);
						change_password_commit.setBackgroundResource(R.drawable.btn);
						change_password_commit.setTextColor(Color.argb(200, 255, 255, 255));
					}
				}
			}
		});

		change_password_confirmpassword.addTextChangedListener(new TextWatcher() {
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
				// Same rule again, checking the new and old fields.
				if (!StringUtils.isEmpty(s)) {
					if (!change_password_commit.isEnabled()
							&& !StringUtils.isEmpty(change_password_newpassword.getText())
							&& !StringUtils.isEmpty(change_password_oldpassword.getText())) {
						change_password_commit.setEnabled(true);
						change_password_commit.setBackgroundResource(R.drawable.btn_d);
						change_password_commit.setTextColor(Color.argb(255, 255, 255, 255));
					}
				} else {
					if (change_password_commit.isEnabled()) {
						change_password_commit.setEnabled(false);
						change_password_commit.setBackgroundResource(R.drawable.btn);
						change_password_commit.setTextColor(Color.argb(200, 255, 255, 255));
					}
				}
			}
		});
	}
	
}
