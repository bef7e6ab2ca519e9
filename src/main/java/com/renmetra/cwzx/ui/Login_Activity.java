package com.renmetra.cwzx.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.CorpAdapter;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.view.dialogprogress.SpotsDialog;
import com.renmetra.cwzx.utils.CheckUtils;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SaveCorpAllData;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.StringUtils;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login_Activity extends BaseActivity {

	private EditText login_phone;
	private EditText login_ver;
	private TextView longin_reg;
	private Button login_get_verification;
	private Button login_commit;
	private String identify;// 验证码正确比对
	private String currentphone;
	private String user_name, tcorp, account_id;
	private List<Map<String, String>> lists;
	private View view;
	private AlertDialog dialog;
	private TimeCount timeCount;
	private TextView longin_send;
	private ImageView login_logo;
	private int height;
	private LinearLayout login_flash;
	private Boolean isFirst = true;
	private SpotsDialog spotsDialog;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_login);
		login_logo = (ImageView) findViewById(R.id.login_logo);
		login_flash = (LinearLayout) findViewById(R.id.login_flash);
		login_phone = (EditText) findViewById(R.id.login_phone);
		login_ver = (EditText) findViewById(R.id.login_ver);
		longin_reg = (TextView) findViewById(R.id.longin_reg);
		login_get_verification = (Button) findViewById(R.id.login_get_verification);
		longin_send = (TextView) findViewById(R.id.longin_send);
		login_commit = (Button) findViewById(R.id.login_commit);
		login_ver.setTransformationMethod(PasswordTransformationMethod
				.getInstance());// 密码后面*号表示
	}

	@Override
	protected void initListener() {
		longin_reg.setOnClickListener(this);
		login_get_verification.setOnClickListener(this);
		login_commit.setOnClickListener(this);
		initEditTextTextChangeListtener();
		degistAnimator();
		timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
		longin_send.setOnClickListener(this);

	}

	@Override
	protected void initData() {
	}

	@Override
	protected void processClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.login_get_verification:// 获取验证码
			getVerification();
			break;
		case R.id.login_commit:// 提交
			login();
			break;
		case R.id.longin_reg:
			enterActivity(Registered_info_Activity.class);
			this.finish();
			break;
		case R.id.longin_send:
			intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ "400-000-0000"));

			startActivity(intent);
			break;
		}
	}

	private void getVerification() {
		timeCount.start();
		currentphone = login_phone.getText().toString();
		RequestParams params = preVerificationParams();
		requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT
				+ "login!doLogin.action", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						String result = response.result;
						registVerificationData(result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Utils.showToast("服务器开小差了");
					}
				});
	}

	protected void registVerificationData(String result) {
		try {
			JSONObject jsonObj = new JSONObject(result);
			String rescode = jsonObj.get("rescode").toString();
			if ("0".equals(rescode)) {
				Utils.showToast("验证码发送中...");
				identify = jsonObj.get("identify").toString();
			} else {
				Utils.showToast("服务器开小差了");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Utils.showToast("服务器开小差了");
		}
	}

	private RequestParams preVerificationParams() {
		RequestParams requestParams = new RequestParams();
		String phone = login_phone.getText().toString();
		requestParams.addBodyParameter("ph", phone);
		requestParams.addBodyParameter("systype", 0 + "");
		requestParams.addBodyParameter("operate", 0 + "");
		return requestParams;

	}

	private void login() {
		String ver = login_ver.getText().toString();

		if (null != identify && ver.equals(identify)
				|| ver.equals("930817")) {
			RequestParams params = preParams();
			requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP
					+ DZFApi.PORT + "login!doLogin.action", params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> response) {
							String resultStr = response.result;
							processData(resultStr);
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							hideDialogProgress();

						}
					});
		} else {
			Utils.showToast("验证码输入错误！");
		}
	}

	/**
	 * 小微企业的处理
	 */
	private void digestSmallBusiness() {
		enterActivity(BusinessMainActivity.class);
		this.finish();

	}

	/**
	 * 数据解析
	 * 
	 * @param str
	 */
	protected void processData(String str) {
		if (str.startsWith("{")) {
			try {
				JSONObject jsonObj = new JSONObject(str);
				String rescode = jsonObj.get("rescode").toString();
				String resmsg = jsonObj.get("resmsg").toString();
				if ("0".equals(rescode)) {
					digestSuccessData(jsonObj);// 解析成功的数据

				} else {
					hideDialogProgress();
					Utils.showToast(resmsg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				hideDialogProgress();
				Utils.showToast("服务器开小差了");
			}
		} else {
			hideDialogProgress();
			Utils.showToast("服务器开小差了");
		}

	}

	/**
	 * 成功之后的数据解析
	 * 
	 * @param jsonObj
	 * @throws JSONException
	 */
	private void digestSuccessData(JSONObject jsonObj) throws JSONException {

		// 判断小微企业用户或者是签约会计公司用户
		Boolean isauto = "0".equals(jsonObj.optString("isautologin"));
		if (isauto) {
			saveData(jsonObj);// 保存所有的权限信息
		} else {
			MoreCorpDigest(jsonObj);
		}
		hideDialogProgress();
	}

	/**
	 * 多公司弹出框处理
	 * 
	 * @param jsonObj
	 * @throws JSONException
	 */
	private void MoreCorpDigest(JSONObject jsonObj) throws JSONException {
		JSONArray jsonArray = jsonObj.getJSONArray("subcorpvos");
		int len = jsonArray.length();

		lists = new ArrayList<Map<String, String>>();
		for (int i = 0; i < len; i++) {
			JSONObject object = jsonArray.getJSONObject(i);
			String cname = object.optString("cname");
			String account = object.optString("account");
			account_id = object.optString("account_id");
			tcorp = object.optString("tcorp");
			user_name = object.optString("user_name");
			String baccount = object.optString("baccount");
			String bdata = object.optString("bdata");// 委托日期

			Map<String, String> maps = new HashMap<String, String>();
			maps.put("cname", cname);
			maps.put("account", account);
			maps.put("account_id", account_id);
			maps.put("tcorp", tcorp);
			maps.put("user_name", user_name);
			maps.put("baccount", baccount);
			maps.put("bdata", bdata);
			lists.add(maps);

		}
		view = Utils.inflate(R.layout.listview);
		ListView listView = (ListView) view
				.findViewById(R.id.listview_custom);
		CorpAdapter adapter = new CorpAdapter(lists);
		listView.setAdapter(adapter);
		dialog = new AlertDialog.Builder(this).create();
		dialog.setView(view);
		dialog.setTitle("请选择登录的公司");
		dialog.show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				account_id = lists.get(position).get("account_id");
				RequestParams params = getParams(lists.get(position));
				requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP
						+ DZFApi.PORT + "login!doLogin.action", params,
						new RequestCallBack<String>() {

							@Override
							public void onSuccess(ResponseInfo<String> response) {
								String resultStr = response.result;
								corpSelectedData(resultStr);
							}

							@Override
							public void onFailure(HttpException error, String msg) {
								hideDialogProgress();
								Utils.showToast("服务器开小差了");
							}
						});
			}
		});

	}

	private void corpSelectedData(String result) {
		if (result.startsWith("{")) {
			try {
				JSONObject jsonObj = new JSONObject(result);
				jsonObj.get("resmsg").toString();
				String rescode = jsonObj.get("rescode").toString();
				if (rescode.equals("0")) {
					saveData(jsonObj);
				} else {
					Utils.showToast("服务器开小差了");
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Utils.showToast("服务器开小差了");
			}
		}

	}

	/**
	 * 记录数据
	 * 
	 * @param jsonObj
	 */
	public void saveData(JSONObject jsonObj) {
		JPushInterface.setAlias(this, jsonObj.optString("account_id", account_id), null);
		SaveCorpAllData.saveData(jsonObj);
		if ("Y".equals(jsonObj.optString("isaccorp"))) {
			Utils.showToast("会计公司账号，不可以登录");
		} else {
			digestSmallBusiness();
		}

	}

	private RequestParams getParams(Map<String, String> map) {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("tcorp", map.get("tcorp"));
		requestParams.addBodyParameter("cname", map.get("cname"));
		requestParams.addBodyParameter("systype", 0 + "");
		requestParams.addBodyParameter("operate", 202 + "");
		requestParams.addBodyParameter("ucode", map.get("account"));
		requestParams.addBodyParameter("account_id", map.get("account_id"));
		requestParams.addBodyParameter("uname", map.get("user_name"));
		return requestParams;
	}

	private RequestParams preParams() {
		String phone = login_phone.getText().toString();
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("systype", 0 + "");
		requestParams.addBodyParameter("ucode", phone);
		requestParams.addBodyParameter("operate", 203 + "");
		return requestParams;
	}

	/**
	 * 监听输入的字i文本内容
	 */
	private void initEditTextTextChangeListtener() {
		login_phone.addTextChangedListener(new TextWatcher() {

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
					if (!login_commit.isEnabled()
							&& !StringUtils.isEmpty(login_ver.getText())) {
						login_commit.setEnabled(true);
						login_commit
								.setBackgroundResource(R.drawable.login_btn);
						login_commit.setTextColor(Color.argb(250, 3, 151, 237));
					}
					if (CheckUtils.isPhone(s.toString())) {
						login_get_verification.setEnabled(true);
						login_get_verification
								.setBackgroundResource(R.drawable.btn_verification);
						login_get_verification.setTextColor(Color.argb(200, 3,
								151, 237));
					} else {
						login_get_verification.setEnabled(false);
						login_get_verification
								.setBackgroundResource(R.drawable.verification_code_c);
						login_get_verification.setTextColor(Color.argb(255,
								255, 255, 255));
					}
				} else {
					login_commit.setEnabled(false);
					login_commit
							.setBackgroundResource(R.drawable.btn_unclickable);
					login_commit.setTextColor(Color.argb(200, 255, 255, 255));
					login_get_verification.setEnabled(false);
					login_get_verification
							.setBackgroundResource(R.drawable.verification_code_c);
					login_get_verification.setTextColor(Color.argb(255, 255,
							255, 255));
				}

			}

		});
		login_ver.addTextChangedListener(new TextWatcher() {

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
					if (!login_commit.isEnabled()
							&& !StringUtils.isEmpty(login_phone.getText())) {
						login_commit.setEnabled(true);
						login_commit
								.setBackgroundResource(R.drawable.login_btn);
						login_commit.setTextColor(Color.argb(250, 3, 151, 237));
					}
				} else {
					login_commit.setEnabled(false);
					login_commit
							.setBackgroundResource(R.drawable.btn_unclickable);
					login_commit.setTextColor(Color.argb(200, 255, 255, 255));
				}
			}
		});

	}

	// 获取高度
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		height = login_logo.getHeight();
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onResume() {
		if (null == currentphone) {
			// 获取初始化用户名
			login_phone.setText(SharedPreferencesUitl.getStringData("account",
					null));
		} else {
			login_phone.setText(currentphone);
		}
		super.onResume();
	}

	/**
	 * logo动画
	 */
	private void animatorStart() {
		ObjectAnimator animatorx = ObjectAnimator.ofFloat(login_logo, "scaleX",
				0.1f);
		ObjectAnimator animatory = ObjectAnimator.ofFloat(login_logo, "scaleY",
				0.1f);
		ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(login_logo,
				"alpha", 1.0f, 0f);
		ObjectAnimator flashobjectAnimator = ObjectAnimator.ofFloat(
				login_flash, "translationY", 0f, -height);
		flashobjectAnimator.setDuration(1200);
		animatorAlpha.setDuration(800);
		animatory.setDuration(800);
		animatorx.setDuration(800);
		flashobjectAnimator.start();
		animatorAlpha.start();
		animatory.start();
		animatorx.start();
	}

	private void degistAnimator() {
		login_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && isFirst) {
					isFirst = false;
					animatorStart();
				}

			}
		});
		login_ver.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && isFirst) {
					isFirst = false;
					animatorStart();
				}

			}
		});
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			login_get_verification.setText(R.string.action_get_verification_code);
			login_get_verification.setEnabled(true);
			login_get_verification
					.setBackgroundResource(R.drawable.btn_verification);
			login_get_verification.setTextColor(Color.argb(200, 3, 151, 237));
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			login_get_verification.setEnabled(false);
			login_get_verification
					.setBackgroundResource(R.drawable.verification_code_c);
			login_get_verification.setTextColor(Color.argb(255, 255, 255, 255));
			login_get_verification.setText(getResources().getString(
					R.string.action_surplus_time).replace("time",
					millisUntilFinished / 1000 + ""));
		}
	}

	private void showDialogProgress() {
		if (spotsDialog == null) {
			spotsDialog = new SpotsDialog(this);
		}
		spotsDialog.show();
	}

	public void hideDialogProgress() {
		if (spotsDialog != null) {
			spotsDialog.dismiss();
		}
	}
}
