/*
 * Lists the service organisations the signed-in user can contract with and lets one be confirmed.
 * initData starts a POST with operate 62, and processData turns the rescode/resmsg reply into a
 * list of maps that degistData hands to DetermineContractAdatper. confirmOrg later reads that list
 * by position and posts operate 63 with the chosen pk_svorg. processConfirmData then stores the
 * returned corp and moves on to BusinessMainActivity. arrayList is the state shared between
 * loading and confirming, so confirming depends on a list that has already loaded.
 */
package com.renmetra.cwzx.ui;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.DetermineContractAdatper;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.HttpUtils;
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
 * 此Activity用于显示与界面相关的业务代码
 * 
 * 
 */

public class Determine_Contract_Activity extends BaseActivity {

	private TextView determine_contract_back;
	private ListView determine_contract_list;
	/**
	 * Rows from the last successful load, one map per organisation with the keys orgaddr, orgname,
	 * pk_svorg and tel; null until processData succeeds.
	 */
	private ArrayList<Map<String, String>> arrayList;

	/**
	 * 初始化View
	 * 
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_determine_contract);
		determine_contract_back=(TextView)findViewById(R.id.determine_contract_back);
		determine_contract_list= (ListView) findViewById(R.id.determine_contract_list);
	}

	/**
	 * 初始化监听事件
	 * 
	 */
	@Override
	protected void initListener() {
		determine_contract_back.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		getData();		
	}

	private void getData() {
		RequestParams requestParams=preParams();
		// Goes through the base class's requestNet; a failure only toasts the library's message
		// and leaves the list empty.
		requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP+DZFApi.PORT+"usersvlt!doAction.action", requestParams, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info=responseInfo.result;
				processData(info);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				Utils.showToast(s);
			}
		});	
	}

	/**
	 * Expects a JSON object with a rescode compared as a string and a resmsg that, on success, is
	 * itself the text of a JSON array. Any other rescode leaves the list and adapter as they were
	 * and shows nothing.
	 */
	protected void processData(String info) {
			try {
			JSONObject jsonObject=new JSONObject(info);
			String rescode=jsonObject.get("rescode").toString();
			String resmsg=jsonObject.get("resmsg").toString();
			if("0".equals(rescode)){
				arrayList = new ArrayList<Map<String,String>>();
				// resmsg is parsed a second time as an array, so a resmsg holding two objects
				// gives two rows.
				JSONArray jsonArray=new JSONArray(resmsg);
				for (int i = 0; i < jsonArray.length(); i++) {
					HashMap<String, String> hashMap=new HashMap<String, String>();
					// getString throws when any of the four fields is absent, which jumps to the
					// catch and skips setAdapter, so one incomplete entry blocks the whole list.
					JSONObject jsonObject2=jsonArray.getJSONObject(i);
					hashMap.put("orgaddr", jsonObject2.getString("orgaddr"));
					hashMap.put("orgname", jsonObject2.getString("orgname"));
					hashMap.put("pk_svorg", jsonObject2.getString("pk_svorg"));
					hashMap.put("tel", jsonObject2.getString("tel"));
					arrayList.add(hashMap);
				}		
				degistData(arrayList);
			}			
			} catch (JSONException e) {
				// Parse errors are only logged, and the screen keeps what it showed before.
				e.printStackTrace();
			}
	}

	private void degistData(ArrayList<Map<String, String>> arrayList) {
		// The adapter is built over the same list object that confirmOrg indexes, so adapter
		// positions map directly onto arrayList.
		DetermineContractAdatper determineContractAdatper=new DetermineContractAdatper(arrayList, this);
		determine_contract_list.setAdapter(determineContractAdatper);
	}

	private RequestParams preParams() {
		SharedPreferences sharedPreferences=SharedPreferencesUitl.getSharedPreferences();
		RequestParams requestParams=new RequestParams();
		// Missing preference keys are sent as null; systype 0 with operate 62 selects the list
		// query on the shared usersvlt endpoint.
		requestParams.addBodyParameter("corp", sharedPreferences.getString("corp", null));
		requestParams.addBodyParameter("cname", sharedPreferences.getString("cname", null));
		requestParams.addBodyParameter("token", sharedPreferences.getString("token", null));
		requestParams.addBodyParameter("account", sharedPreferences.getString("account", null));
		requestParams.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
		requestParams.addBodyParameter("systype", "0");
		requestParams.addBodyParameter("operate", "62");
		return requestParams;
	}

	/**
	 * 处理View的监听事件
	 * 
	 * @parm View 当前点击的那个view
	 */
	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.determine_contract_back:
			// Starts BusinessMainActivity explicitly instead of relying on the back stack, then
			// closes this screen.
			enterActivity(BusinessMainActivity.class);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * position must lie within arrayList as last loaded; that row's pk_svorg becomes the scorp
	 * parameter.
	 */
	public void confirmOrg(int position) {
		Map<String,String> map=arrayList.get(position);
		RequestParams requestParams=preConfirmParams(map);
		// Sends with a fresh HttpUtils instance rather than through requestNet.
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, DZFApi.IP+DZFApi.PORT+"usersvlt!doAction.action", requestParams, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info=responseInfo.result;
				processConfirmData(info);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				Utils.showToast(s);
			}
		});
	}

	/**
	 * The Back key returns to MainActivity and finishes this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts BusinessMainActivity and finishes this screen before the default key handling
		// also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			enterActivity(BusinessMainActivity.class);
			finish();
		}
			return super.onKeyDown(keyCode, event);
	}
	/**
	 * On rescode 0 the reply must also carry corp. It replaces the stored corp and isdemo is set
	 * to 0, so later requests built from preferences send the confirmed organisation. Other codes
	 * only show resmsg and stay on this screen.
	 */
	protected void processConfirmData(String info) {
		try {
			JSONObject jsonObject=new JSONObject(info);
			String rescode=jsonObject.get("rescode").toString();
			String resmsg=jsonObject.get("resmsg").toString();
			if("0".equals(rescode)){
				// A reply without corp throws here, so nothing is saved and no navigation happens.
				String corp=jsonObject.get("corp").toString();
				SharedPreferencesUitl.saveStringData("isdemo","0");
				SharedPreferencesUitl.saveStringData("corp",corp);
				enterActivity(BusinessMainActivity.class);
				Utils.showToast(resmsg);
				finish();
			}else{
				Utils.showToast(resmsg);			
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}	
	private RequestParams preConfirmParams(Map<String,String> map) {
		SharedPreferences sharedPreferences=SharedPreferencesUitl.getSharedPreferences();
		RequestParams requestParams=new RequestParams();
		requestParams.addBodyParameter("corp", sharedPreferences.getString("corp", null));
		requestParams.addBodyParameter("cname", sharedPreferences.getString("cname", null));
		requestParams.addBodyParameter("token", sharedPreferences.getString("token", null));
		requestParams.addBodyParameter("account", sharedPreferences.getString("account", null));
		requestParams.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
		// Apart from operate 63, this is the only difference from preParams: scorp carries the
		// chosen organisation's pk_svorg.
		requestParams.addBodyParameter("scorp", map.get("pk_svorg"));
		requestParams.addBodyParameter("systype", "0");
		requestParams.addBodyParameter("operate", "63");
		return requestParams;
	}		
}
