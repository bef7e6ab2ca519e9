/*
 * Lists the companies the stored account can use and lets the user switch to one, or add and link
 * a new one. initData shows the stored company name and calls login, whose reply processData
 * parses into the shared listData (either one company from top-level fields or the subcorpvos
 * array) for showListData to render. Tapping a row posts that row's fields to the login action; on
 * rescode 0, saveData stores the reply and opens BusinessMainActivity unless the reply marks an
 * accounting company. Adding a company posts the typed name, and the reply's cs field either
 * reloads the list or opens a verification dialog that leads to glCorp, which reloads the list on
 * success.
 */
package com.renmetra.cwzx.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.ChangeCorpAdatper;
import com.renmetra.cwzx.base.BaseActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切换所属公司界面
 */
public class ChangeCorp_Activity extends BaseActivity {

	private TextView changecorp_cname, changecorp_back;
	private ImageView changecorp_addcorp;
	private SharedPreferences sharedPreferences;
	private ListView changecorp_lv;
	/**
	 * Backing list for the adapter. It is cleared and refilled in place and never reassigned,
	 * because the adapter holds this same reference and notifyDataSetChanged only shows changes
	 * made to that object. Each map holds tcorp, user_name, account_id, account, cname and a flag
	 * of Y or N.
	 */
	private ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
	private ChangeCorpAdatper changeCorpAdatper;
	private ProgressBar changecorp_progressbar;
	/**
	 * Add-company dialog, kept as a field so the network callbacks in processAddCorpData and
	 * processGlData can dismiss it after the reply arrives.
	 */
	private AlertDialog dialog;
	/**
	 * Identify value from the add-company reply when cs is 2; the verification dialog compares the
	 * typed code against it.
	 */
	private String glidentify;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_changecorp);
		sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
		changecorp_lv = (ListView) findViewById(R.id.changecorp_lv);
		changecorp_back = (TextView) findViewById(R.id.changecorp_back);
		changecorp_cname = (TextView) findViewById(R.id.changecorp_cname);
		changecorp_addcorp = (ImageView) findViewById(R.id.changecorp_addcorp);
		changecorp_progressbar = (ProgressBar) findViewById(R.id.changecorp_progressbar);
	}

	@Override
	protected void initListener() {
		changecorp_addcorp.setOnClickListener(this);
		changecorp_back.setOnClickListener(this);
		changecorp_lv
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The row position indexes listData directly, so the list must stay in the
						// same order as the rows the adapter shows.
						Map<String, String> map = listData.get(position);
						RequestParams params = getChangeCorpParams(map);
						// Same login action as login(), but the parameters carry the tapped
						// company's fields, so a rescode 0 reply describes that company.
						requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT
								+ "login!doLogin.action", params,
								new RequestCallBack<String>() {

									@Override
									public void onSuccess(
											ResponseInfo<String> response) {
										String resultStr = response.result;
										corpSelectedData(resultStr);
									}

									@Override
									public void onFailure(HttpException error,
											String message) {
										Utils.showToast("网络请求失败");
									}
								});
					}
				});
	}

	private void corpSelectedData(String result) {
		// Hidden whatever the outcome. A reply that does not start with { is otherwise dropped
		// without a message.
		changecorp_progressbar.setVisibility(View.GONE);
		if (result.startsWith("{")) {
			try {
				JSONObject jsonObj = new JSONObject(result);
				// get throws JSONException when resmsg or rescode is absent, which lands in the
				// catch and leaves the screen unchanged.
				String resmsg = jsonObj.get("resmsg").toString();
				if (jsonObj.get("rescode").toString().equals("0")) {
					saveData(jsonObj);
				} else {
					Utils.showToast(resmsg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies the selected row into the request, renaming account to ucode and user_name to uname;
	 * a key missing from the map yields null for that parameter.
	 */
	protected RequestParams getChangeCorpParams(Map<String, String> map) {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("tcorp", map.get("tcorp"));
		requestParams.addBodyParameter("cname", map.get("cname"));
		requestParams.addBodyParameter("systype", "0");
		requestParams.addBodyParameter("operate", "202");
		requestParams.addBodyParameter("ucode", map.get("account"));
		requestParams.addBodyParameter("account_id", map.get("account_id"));
		requestParams.addBodyParameter("uname", map.get("user_name"));
		return requestParams;
	}

	@Override
	protected void initData() {
		// Shows the company saved at the last successful selection until the list loads.
		changecorp_cname.setText(sharedPreferences.getString("cname", null));
		login();
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.changecorp_back:
			enterActivity(BusinessMainActivity.class);
			finish();
			break;
		case R.id.changecorp_addcorp:
			showAddCorpDialog();
			break;
		}
	}

	/**
	 * 弹出添加公司的对话框
	 */
	private void showAddCorpDialog() {
		// A new dialog is built on every tap and replaces the field, so the callbacks always
		// dismiss the latest one.
		dialog = new AlertDialog.Builder(this).create();
		View view = Utils.inflate(R.layout.dialog_dzjg);
		dialog.setView(view);
		dialog.setTitle("添加公司");
		final EditText dialog_dzjg_et_cname = (EditText) view
				.findViewById(R.id.dialog_dzjg_et_cname);
		Button dialog_dzjg_btn_cancel = (Button) view
				.findViewById(R.id.dialog_dzjg_btn_cancel);
		Button dialog_dzjg_btn_sure = (Button) view
				.findViewById(R.id.dialog_dzjg_btn_sure);
		dialog_dzjg_btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog_dzjg_btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Editable text = dialog_dzjg_et_cname.getText();
				if (!StringUtils.isEmpty(text)) {
					addCorp(text.toString());
					// Dismissed as soon as the request is sent; processAddCorpData and
					// processGlData call dismiss again on the same instance later.
					dialog.dismiss();
				} else {

					Utils.showToast("请输入公司名称");
				}
			}
		});
		dialog.show();
	}

	/**
	 * 输入验证码界面
	 */
	private void showVerifyNumber(final String ph, final String identify,
			final String corpname) {
		final AlertDialog verifyDialog = new AlertDialog.Builder(this).create();
		final View view = Utils.inflate(R.layout.dialog_verify_number);
		verifyDialog.setView(view);
		// Not cancelable, so only the two buttons close it.
		verifyDialog.setCancelable(false);
		verifyDialog.show();
		final TextView dialog_verify_number_isright = (TextView) view
				.findViewById(R.id.dialog_verify_number_isright);
		TextView dialog_verify_number_ph = (TextView) view
				.findViewById(R.id.dialog_verify_number_ph);
		// Keeps the first three and last four characters and masks the middle: an 11-character
		// "abcdefghijk" becomes "abc****hijk". ph must have at least 11 characters, since
		// subSequence(7, 11) reads up to index 10.
		String phone = ph.subSequence(0, 3) + "****"
				+ ph.subSequence(7, 11);
		dialog_verify_number_ph.setText("已向贵司在代账机构预留的验证码手机"
				+ phone + "发送一条验证码信息，请索取输入验证码进行关联。");
		final EditText dialog_verify_number_et_inputreg = (EditText) view
				.findViewById(R.id.dialog_verify_number_et_inputreg);
		Button dialog_verify_number_btn_cancel = (Button) view
				.findViewById(R.id.dialog_verify_number_btn_cancel);
		Button dialog_verify_number_btn_sure = (Button) view
				.findViewById(R.id.dialog_verify_number_btn_sure);
		dialog_verify_number_btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Editable text = dialog_verify_number_et_inputreg.getText();
				// Checks against the glidentify field, which processAddCorpData set to the same
				// value as identify just before opening this dialog. A wrong or empty code only
				// reveals the error text and keeps the dialog open.
				if (!StringUtils.isEmpty(text)
						&& text.toString().equals(glidentify)) {
					verifyDialog.dismiss();
					glCorp(ph, identify, corpname);
				} else {
					dialog_verify_number_isright.setVisibility(View.VISIBLE);
				}
			}
		});
		dialog_verify_number_btn_cancel
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						verifyDialog.dismiss();
					}
				});

	}

	/**
	 * 代账机构关联公司信息
	 */
	protected void glCorp(String ph, final String identify,
			final String corpname) {
		// Called only after the code matches, so the server receives the phone, identify and
		// company name from the add-company reply.
		RequestParams params = preGlParams(ph, identify, corpname);
		requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT
				+ "usersvlt!doAction.action", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						String resultStr = response.result;
						processGlData(resultStr);
					}

					@Override
					public void onFailure(HttpException error, String message) {
						Utils.showToast("网络请求失败");
					}
				});
	}

	/**
	 * 解析数据，添加和关联
	 * 
	 * @param resultStr
	 */
	protected void processGlData(String resultStr) {
		// dialog is non-null here because glCorp is reached only through the add-company dialog.
		dialog.dismiss();
		if (resultStr.startsWith("{")) {
			try {
				JSONObject object = new JSONObject(resultStr);
				String rescode = object.optString("rescode");
				String resmsg = object.optString("resmsg");
				if ("0".equals(rescode)) {
					Utils.showToast(resmsg);
					// Reloads the company list so the newly linked company appears.
					login();
				} else {
					Utils.showToast(resmsg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {

			Utils.showToast("请求数据格式错误");
		}
	}

	/**
	 * 得到代账机构关联公司参数
	 * 
	 * @param ph
	 */
	private RequestParams preGlParams(String ph, String identify,
			String corpname) {
		// Same fields as preAddCorpParams plus the phone and identify from the add-company reply,
		// with a different operate value.
		RequestParams params = new RequestParams();
		params.addBodyParameter("systype", "0");
		params.addBodyParameter("operate", "2051");
		params.addBodyParameter("ph", ph);
		params.addBodyParameter("idfy", identify);
		params.addBodyParameter("cname", corpname);
		params.addBodyParameter("account_id",
				sharedPreferences.getString("account_id", null));
		params.addBodyParameter("account",
				sharedPreferences.getString("account", null));
		return params;
	}

	/**
	 * cname is captured so processAddCorpData can pass it on to the verification step.
	 */
	protected void addCorp(final String cname) {
		RequestParams params = preAddCorpParams(cname);
		requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT
				+ "usersvlt!doAction.action", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						String resultStr = response.result;
						processAddCorpData(resultStr, cname);
					}

					@Override
					public void onFailure(HttpException error, String message) {
						Utils.showToast("网络请求失败");
					}
				});
	}

	private RequestParams preAddCorpParams(String cname) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("systype", "0");
		params.addBodyParameter("operate", "205");
		params.addBodyParameter("cname", cname);
		params.addBodyParameter("account_id",
				sharedPreferences.getString("account_id", null));
		params.addBodyParameter("account",
				sharedPreferences.getString("account", null));
		return params;
	}

	protected void processAddCorpData(String resultStr, String cname) {
		if (resultStr.startsWith("{")) {
			try {
				JSONObject object = new JSONObject(resultStr);
				String rescode = object.optString("rescode");
				String resmsg = object.optString("resmsg");
				// Only rescode 0 closes the add dialog; any other code leaves it dismissed by the
				// sure button and shows resmsg.
				if ("0".equals(rescode)) {
					dialog.dismiss();
					String cs = object.optString("cs");
					// cs 0 means the company was added directly, so the list is reloaded; cs 2
					// needs phone verification; any other value just shows resmsg.
					if ("0".equals(cs)) {
						// 成功
						login();
						Utils.showToast(resmsg);
					} else if ("2".equals(cs)) {
						// 进入输入验证码
						String ph = object.optString("ph");
						// Stored before showVerifyNumber because its sure button reads this field,
						// not the identify argument.
						glidentify = object.optString("identify");
						showVerifyNumber(ph, glidentify, cname);
					} else {
						Utils.showToast(resmsg);
					}
				} else {
					Utils.showToast(resmsg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 联网登陆
	 */
	private void login() {
		// Stays visible until showListData or the failure callback hides it.
		changecorp_progressbar.setVisibility(View.VISIBLE);
		RequestParams params = preParams();
		requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT
				+ "login!doLogin.action", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						String resultStr = response.result;
						processData(resultStr);
					}

					@Override
					public void onFailure(HttpException error, String message) {
						changecorp_progressbar.setVisibility(View.GONE);
						Utils.showToast("网络请求失败");
					}
				});
	}

	/**
	 * 得到联网参数
	 */
	private RequestParams preParams() {
		// Only the stored account and an operate value are sent; the reply decides whether one
		// company or several are listed.
		String account = sharedPreferences.getString("account", null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("systype", "0");
		params.addBodyParameter("ucode", account);
		params.addBodyParameter("operate", "203");
		return params;
	}

	/**
	 * 联网成功后解析数据
	 * 
	 * @param str
	 */
	private void processData(String str) {
		// 如果返回的是json数据
		if (str.startsWith("{")) {
			try {
				JSONObject jsonObj = new JSONObject(str);
				// A missing rescode or resmsg throws into the catch below, leaving the progress
				// bar visible.
				String rescode = jsonObj.get("rescode").toString();
				String resmsg = jsonObj.get("resmsg").toString();
				if ("0".equals(rescode)) {
					// 处理成功
					digestSuccessData(jsonObj);
				} else {
					// 出现错误
					Utils.showToast(resmsg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// A non-JSON body is shown to the user as is.
			Utils.showToast(str);
		}
	}

	/**
	 * 解析成功后的数据
	 * 
	 * @param jsonObj
	 * @throws JSONException
	 */
	private void digestSuccessData(JSONObject jsonObj) throws JSONException {
		listData.clear();
		// isautologin "0" selects the single-company path, built from the top-level fields; any
		// other value, including a missing key, reads the subcorpvos array.
		Boolean isauto = "0".equals(jsonObj.optString("isautologin"));
		if (isauto) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("tcorp", jsonObj.optString("tcorp"));
			map.put("user_name", jsonObj.optString("user_name"));
			map.put("account_id", jsonObj.optString("account_id"));
			map.put("account", jsonObj.optString("account"));
			map.put("cname", jsonObj.optString("cname"));
			// The only entry is always marked as the current company.
			map.put("flag", "Y");
			listData.add(map);
			showListData(listData);
		} else {
			// 多公司
			MoreCorpDigest(jsonObj);
		}
	}

	/**
	 * 多个公司的处理方式
	 * 
	 * @throws JSONException
	 */
	private void MoreCorpDigest(JSONObject jsonObj) throws JSONException {
		listData.clear();
		String currentcname = sharedPreferences.getString("cname", null);
		// getJSONArray throws when subcorpvos is missing; the exception goes to processData's
		// catch and showListData is not reached.
		JSONArray jsonArray = jsonObj.getJSONArray("subcorpvos");
		int len = jsonArray.length();
		for (int i = 0; i < len; i++) {
			JSONObject object = jsonArray.getJSONObject(i);
			HashMap<String, String> map = new HashMap<String, String>();
			String cname = object.optString("cname");
			map.put("tcorp", object.optString("tcorp"));
			map.put("user_name", object.optString("user_name"));
			map.put("account_id", object.optString("account_id"));
			map.put("account", object.optString("account"));
			map.put("cname", cname);
			map.put("user_name", object.optString("user_name"));
			// Marks a row as current when its cname equals the stored one. For example, with
			// stored cname "A" and rows "A" and "B", the flags are Y and N.
			if (currentcname.equals(cname)) {
				map.put("flag", "Y");
			} else {
				map.put("flag", "N");
			}
			listData.add(map);
		}
		showListData(listData);
	}

	/**
	 * 展示公司数据
	 * 
	 * @param data
	 */
	private void showListData(ArrayList<HashMap<String, String>> data) {
		changecorp_progressbar.setVisibility(View.GONE);
		// The first load creates the adapter over listData; later loads only notify it, which
		// relies on data being that same list.
		if (changeCorpAdatper == null) {
			changeCorpAdatper = new ChangeCorpAdatper(data);
			changecorp_lv.setAdapter(changeCorpAdatper);
		} else {
			changeCorpAdatper.notifyDataSetChanged();
		}
	}

	/**
	 * 保存数据，是否代账公司
	 * 
	 * @param jsonObj
	 */
	public void saveData(JSONObject jsonObj) {
		// The reply is stored before the accounting-company check, so it is saved even when entry
		// is refused.
		SaveCorpAllData.saveData(jsonObj);
		if ("Y".equals(jsonObj.optString("isaccorp"))) {
			// 如果是会计公司
			Utils.showToast("会计公司账号，不可以登录");
		} else {
			// 如果不是会计公司，登录
			enterActivity(BusinessMainActivity.class);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the main screen instead of the previous one, then the key is still passed
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			enterActivity(BusinessMainActivity.class);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
