/*
 * Splash screen that initialises JPush and, after a one-second delay, routes the user. On first
 * launch it opens the guide; when no account is stored it opens Login_Activity; otherwise it logs
 * in automatically with the stored account, which onCreate may first overwrite with app_user_tel.
 * A successful login reply is saved directly when it names a single company. When the reply lists
 * several companies, a second login is sent for the company last used (matched by the stored
 * cname), or for the first company if there is no match. Failed requests, non-JSON bodies, nonzero
 * rescodes and parse errors all lead to Login_Activity and finish this screen. A saved login opens
 * BusinessMainActivity unless the account belongs to an accounting company.
 */
package com.renmetra.cwzx.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.dialogprogress.SpotsDialog;
import com.renmetra.cwzx.ui.guide.Guide1Activity;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.LogUtils;
import com.renmetra.cwzx.utils.SaveCorpAllData;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.StringUtils;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Welcome_Activity extends InstrumentedActivity {
	/**
	 * A single Intent is reused for every navigation below; only its target class is changed
	 * before each startActivity.
	 */
	private Intent intent;
	private String account_id;
	private String user_name;
	private View view;
	private AlertDialog dialog;
	/**
	 * The separate "firstopen" preferences file, which holds only the first-launch flag.
	 */
	private SharedPreferences share;
	private SpotsDialog spotsDialog;
	/**
	 * Preferences from SharedPreferencesUitl that hold the account and cname values used by the
	 * login requests.
	 */
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);
		sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
		String app_user_tel = sharedPreferences.getString("app_user_tel", null);
		// A stored app_user_tel overwrites account, so the automatic login sends that number as
		// ucode.
		if (!StringUtils.isEmpty(app_user_tel)) {
			sharedPreferences.edit().putString("account", app_user_tel)
					.commit();
		}
		intent = new Intent();
		initView();
		//初始化JPush
		initJPush();
		LogUtils.i("--------> initJPush");

	}

	private void initJPush() {
		JPushInterface.setDebugMode(true);
		// 初始化 JPush
		JPushInterface.init(this);
	}

	protected void initView() {


		share = Utils.getContext().getSharedPreferences(
				"firstopen", Context.MODE_PRIVATE);
		// The Handler is created during onCreate on the main thread, so the routing runs there one
		// second later; the message contents are ignored.
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The flag defaults to true when absent and is set to false before the guide
				// opens, so the guide is shown only once.
				if (share.getBoolean("isFirstOpenApp", true)) {
					share.edit().putBoolean("isFirstOpenApp", false).commit();
					intent.setClass(Welcome_Activity.this, Guide1Activity.class);
					startActivity(intent);
					finish();
				} else {
					// With no stored account there is nothing to log in with, so the login screen
					// opens directly.
					if (StringUtils.isEmpty(sharedPreferences.getString("account", null))) {
						intent.setClass(Welcome_Activity.this, Login_Activity.class);
						startActivity(intent);
						finish();
					} else {
						//登录
						login();
					}
				}
			}
		}.sendEmptyMessageDelayed(0, 1000);

	}

	/**
	 * 登录网络请求
	 */
	private void login() {
		RequestParams params = preParams();
		HttpUtils httpUtils = new HttpUtils();

		// The path is the server base from DZFApi plus the login action and DZFApi.Version. This
		// first request carries only the stored account and operate 203.
		httpUtils.send(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "login!doLogin.action" + DZFApi
				.Version, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String resultStr = responseInfo.result;
				processData(resultStr);
			}

			@Override
			public void onFailure(HttpException error, String message) {
				Utils.showToast("服务器开小差了");
				intent.setClass(Welcome_Activity.this, Login_Activity.class);
				startActivity(intent);
				finish();

			}
		});

	}


	protected void processData(String resultStr) {
		if (resultStr.startsWith("{")) {
			try {
				JSONObject jsonObj = new JSONObject(resultStr);
				// optString returns "" for a missing key, so a reply without rescode is treated as
				// a refusal instead of throwing.
				String rescode = jsonObj.optString("rescode");
				String resmsg = jsonObj.optString("resmsg");
				if ("0".equals(rescode)) {
					// JSON errors thrown while digesting the reply, such as a missing subcorpvos
					// array, are caught below and also lead to the login screen.
					digestSuccessData(jsonObj);
				} else {
					Utils.showToast(resmsg);
					intent.setClass(Welcome_Activity.this, Login_Activity.class);
					startActivity(intent);
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				intent.setClass(Welcome_Activity.this, Login_Activity.class);
				startActivity(intent);
				finish();
				Utils.showToast("服务器开小差了");
			}
		} else {
			intent.setClass(Welcome_Activity.this, Login_Activity.class);
			startActivity(intent);
			finish();
			Utils.showToast("服务器开小差了");
		}
	}

	/**
	 * 解析数据
	 *
	 * @param jsonObj
	 * @throws JSONException
	 */
	private void digestSuccessData(JSONObject jsonObj) throws JSONException {
		// An isautologin value of "0" means a single company whose data can be saved at once. Any
		// other value, including a missing key, is handled as a multi-company reply.
		Boolean isauto = "0".equals(jsonObj.optString("isautologin"));
		//是否多公司  true ：false
		if (isauto) {
			saveData(jsonObj);
			return;
		} else {//多公司
			//解析数据处理
			MoreCorpDigest(jsonObj);

		}
	}

	/**
	 * 解析多公司的基本信息
	 *
	 * @param jsonObj
	 * @throws JSONException
	 */
	private void MoreCorpDigest(JSONObject jsonObj) throws JSONException {
		Boolean flag = false;
		JSONArray jsonArray = jsonObj.getJSONArray("subcorpvos");
		String currentcname = sharedPreferences.getString("cname", null);
		int len = jsonArray.length();
		HashMap<String, String> hashMap = new HashMap<String, String>();
		HashMap<String, String> firstCorpMap = new HashMap<String, String>();
		// One pass keeps the entry whose cname equals the stored cname, and separately keeps the
		// first entry as a fallback. Each later match overwrites hashMap, so the last match wins.
		// Example: with stored cname B and entries A, B, company B is chosen; with stored cname C,
		// A is chosen.
		for (int i = 0; i < len; i++) {
			JSONObject object = jsonArray.getJSONObject(i);
			String cname = object.optString("cname");
			String account_id = object.optString("account_id");
			String account = object.optString("account");
			String tcorp = object.optString("tcorp");
			String user_name = object.optString("user_name");
			// cname from optString is never null, so this comparison cannot throw even when no
			// cname is stored; in that case it simply never matches.
			if (cname.equals(currentcname)) {
				flag = true;
				hashMap.put("cname", cname);
				hashMap.put("account_id", account_id);
				hashMap.put("account", account);
				hashMap.put("tcorp", tcorp);
				hashMap.put("user_name", user_name);
			}
			if (i == 0) {
				firstCorpMap.put("cname", cname);
				firstCorpMap.put("account_id", account_id);
				firstCorpMap.put("account", account);
				firstCorpMap.put("tcorp", tcorp);
				firstCorpMap.put("user_name", user_name);
			}

		}
		//获取当前公司的详细数据
		if (flag) {//如果存在上次的公司
			getCurrentCorpData(hashMap);
		} else {//将第一个公司作为当前的公司
			// If subcorpvos is empty, firstCorpMap is empty too, so the request is sent with null
			// company fields.
			getCurrentCorpData(firstCorpMap);
		}


	}

	private void getCurrentCorpData(HashMap<String, String> hashMap) {
		RequestParams params = getParams(hashMap);
		HttpUtils httpUtils = new HttpUtils();

		httpUtils.send(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "login!doLogin.action" + DZFApi
				.Version, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String resultStr = responseInfo.result;
				corpSelectedData(resultStr);
			}

			@Override
			public void onFailure(HttpException error, String message) {
				intent.setClass(Welcome_Activity.this, Login_Activity.class);
				startActivity(intent);
				finish();
				Utils.showToast("网络请求失败");
			}
		});
	}

	/**
	 * Maps the chosen company onto the second login request: account is sent as ucode and
	 * user_name as uname, with operate 202.
	 */
	private RequestParams getParams(HashMap<String, String> hashMap) {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("tcorp", hashMap.get("tcorp"));
		requestParams.addBodyParameter("cname", hashMap.get("cname"));
		requestParams.addBodyParameter("systype", "0");
		requestParams.addBodyParameter("operate", "202");
		requestParams.addBodyParameter("ucode", hashMap.get("account"));
		requestParams.addBodyParameter("account_id", hashMap.get("account_id"));
		requestParams.addBodyParameter("uname", hashMap.get("user_name"));
		return requestParams;
	}

	/**
	 * As in processData, a non-JSON body, a nonzero rescode or a parse error here sends the user
	 * to Login_Activity and finishes this screen.
	 */
	private void corpSelectedData(String result) {
		if (result.startsWith("{")) {
			try {
				JSONObject jsonObj = new JSONObject(result);
				// get throws for a missing resmsg or rescode, and the catch then falls through to
				// the login-screen navigation below.
				String resmsg = jsonObj.get("resmsg").toString();
				if (jsonObj.get("rescode").toString().equals("0")) {
					saveData(jsonObj);
					// Returning here skips the closing navigation, which every other outcome
					// reaches.
					return;
				} else {
					Utils.showToast(resmsg);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		intent.setClass(Welcome_Activity.this, Login_Activity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 保存数据
	 *
	 * @param jsonObj
	 */
	public void saveData(JSONObject jsonObj) {

		// Company data is stored before the accounting-company check, so it is saved even when
		// that login is refused below.
		SaveCorpAllData.saveData(jsonObj);

		//登陆成功看是否为会计公司
		if ("Y".equals(jsonObj.optString("isaccorp"))) {
			// The user stays on this splash screen with only the toast; nothing else is opened.
			Utils.showToast("会计公司账号，不可以登录");
		} else {
			intent.setClass(this, BusinessMainActivity.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * 获取网络请求参数
	 *
	 * @return
	 */
	private RequestParams preParams() {
		// A local preferences handle that shadows the share field. account is sent as ucode, so a
		// missing account sends null.
		SharedPreferences share = SharedPreferencesUitl.getSharedPreferences();
		String phone = share.getString("account", null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("systype", "0");
		params.addBodyParameter("ucode", phone);
		params.addBodyParameter("operate", "203");
		return params;
	}


}
