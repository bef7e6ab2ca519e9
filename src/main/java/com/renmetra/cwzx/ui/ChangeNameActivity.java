/*
 * Lets the user edit their display name: initData fills the field from the stored user_name, the
 * complete button posts the new name, and on rescode 0 the name is written back to
 * SharedPreferences and the screen closes.
 */
package com.renmetra.cwzx.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNameActivity extends BaseActivity {

	private TextView tv_back;
	private EditText change_name_et_inputName;
	/**
	 * Captured in preParams when the request is built and written to preferences only after a
	 * successful reply, so it holds the submitted name, not later edits.
	 */
	private String name;
	private Button change_name_btn_complete;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_change_name);
		tv_back = (TextView) findViewById(R.id.change_name_tv_back);
		change_name_et_inputName = (EditText) findViewById(R.id.change_name_et_inputName);
		change_name_btn_complete = (Button) findViewById(R.id.change_name_btn_complete);
	}

	@Override
	protected void initListener() {
		tv_back.setOnClickListener(this);
		change_name_btn_complete.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// A stored null leaves the field empty.
		String user_name = SharedPreferencesUitl.getStringData("user_name",
				null);
		change_name_et_inputName.setText(user_name);
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.change_name_tv_back:
			finish();
			break;
		case R.id.change_name_btn_complete:

			changeName();
			break;
		}

	}

	/**
	 * 修改昵称
	 */
	private void changeName() {

		// preParams must run here before the reply arrives, because digestResult saves the name
		// field that preParams sets.
		RequestParams params = preParams();
		requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT
				+ "usersvlt!doAction.action", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						String resultStr = response.result;
						digestResult(resultStr);
					}

					@Override
					public void onFailure(HttpException error, String message) {
						// Shows the library's failure message rather than a fixed text.
						Utils.showToast(message);
					}
				});

	}

	/**
	 * 解析修改昵称返回的数据
	 * 
	 * @param result
	 */
	private void digestResult(String result) {
		if (result.startsWith("{")) {
			try {
				JSONObject object = new JSONObject(result);
				String rescode = object.optString("rescode");
				String resmsg = object.optString("resmsg");
				// Any other rescode, or a reply not starting with {, shows nothing and keeps the
				// screen open for another try.
				if ("0".equals(rescode)) {
					Utils.showToast(resmsg);
					// commit writes synchronously, so the new name is stored before finish returns
					// to the previous screen.
					SharedPreferencesUitl.getSharedPreferences().edit()
							.putString("user_name", name).commit();
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 请求网络参数
	 */
	private RequestParams preParams() {
		name = change_name_et_inputName.getText().toString();
		RequestParams params = new RequestParams();
		params.addBodyParameter("systype", "0");
		// Both ph and account are filled from the stored account value.
		params.addBodyParameter("ph",
				SharedPreferencesUitl.getStringData("account", null));
		params.addBodyParameter("uname", name);
		params.addBodyParameter("account",
				SharedPreferencesUitl.getStringData("account", null));
		params.addBodyParameter("token",
				SharedPreferencesUitl.getStringData("token", null));
		params.addBodyParameter("operate", "204");
		return params;
	}

}
