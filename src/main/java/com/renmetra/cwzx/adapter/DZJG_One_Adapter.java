/*
 * Lists service organizations from string maps with name, phone, address and distance, and lets
 * the user request a signing from a row. The row's pk_zt value decides the button: signed,
 * waiting, or allowed. Tapping an allowed button posts that row's pk_svorg together with stored
 * session values to the server. On a rescode of "0", the returned corp is saved to shared
 * preferences and the activity is told to reload its data and show its buttons. Tapping the phone
 * number starts a call.
 */
package com.renmetra.cwzx.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.MyBseAdapter;
import com.renmetra.cwzx.ui.DZJG_One_Activity;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DZJG_One_Adapter extends MyBseAdapter {
	/**
	 * A single holder field reused across getView calls; during each call it points at the holder
	 * of the row being bound.
	 */
	private ViewHolder vh = null;
	private Intent intent;
	private DZJG_One_Activity activity;
	/**
	 * Rows are read by the keys orgname, tel, orgaddr, distance, pk_zt and pk_svorg.
	 */
	ArrayList<Map<String, String>> arrayList;

	public DZJG_One_Adapter(ArrayList<Map<String, String>> arrayList,
			DZJG_One_Activity activity) {
		this.arrayList = arrayList;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = Utils.inflate(R.layout.item_dzjg_one);
			vh.tv_corpname = (TextView) convertView
					.findViewById(R.id.item_dzjg_one_tv_corpname);
			vh.tv_phone = (TextView) convertView
					.findViewById(R.id.item_dzjg_one_tv_phone);
			vh.item_dzjg_one_tv_addr = (TextView) convertView
					.findViewById(R.id.item_dzjg_one_tv_addr);
			vh.item_dzjg_one_tv_distance = (TextView) convertView
					.findViewById(R.id.item_dzjg_one_tv_distance);
			vh.iv_yqy = (ImageView) convertView
					.findViewById(R.id.item_dzjg_one_iv_yqy);
			vh.btn = (Button) convertView.findViewById(R.id.item_dzjg_one_btn);
			vh.relativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_dzjg_one_relative_left);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		Map<String, String> map = arrayList.get(position);
		vh.tv_corpname.setText(map.get("orgname"));
		vh.tv_phone.setText("  " + map.get("tel"));
		vh.item_dzjg_one_tv_addr.setText(map.get("orgaddr"));
		// For example, a distance of "3.5" is shown as "  3.5KM"; string concatenation turns a
		// missing value into "  nullKM".
		vh.item_dzjg_one_tv_distance.setText("  " + map.get("distance") + "KM");

		String pk_zt = map.get("pk_zt");

		// "0" marks a signed organization: the button is disabled, the signed badge is shown and
		// the left layout is hidden.
		if ("0".equals(pk_zt)) {
			vh.btn.setText("已签约");
			vh.btn.setEnabled(false);
			vh.iv_yqy.setVisibility(View.VISIBLE);
			vh.relativeLayout.setVisibility(View.GONE);
		} else if ("1".equals(pk_zt)) {
			vh.btn.setText("等待签约");
			vh.btn.setEnabled(false);
			vh.btn.setBackgroundColor(Color.parseColor("#cccccc"));
			vh.btn.setTextColor(Color.parseColor("#000000"));
			vh.iv_yqy.setVisibility(View.GONE);
			vh.relativeLayout.setVisibility(View.VISIBLE);
		} else if ("2".equals(pk_zt)) {
			vh.btn.setText("允许签约");
			vh.btn.setEnabled(true);
			vh.btn.setBackgroundColor(Color.parseColor("#dfa02c"));
			vh.btn.setTextColor(Color.parseColor("#ffffff"));
			vh.iv_yqy.setVisibility(View.GONE);
			vh.relativeLayout.setVisibility(View.VISIBLE);

			vh.btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the map again at click time through the captured final position.
					String pkSvorg = arrayList.get(position).get("pk_svorg");
					getData(pkSvorg);
				}
			});
		}

		vh.tv_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = arrayList.get(position).get("tel");
				// ACTION_CALL dials at once instead of opening the dialer, and it needs the
				// CALL_PHONE permission.
				intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ phone));
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Posts to usersvlt!doAction.action at DZFApi.IP plus DZFApi.PORT through the inherited
	 * requestNet. Success hands the raw body to processData; failure shows the library's message
	 * as a toast.
	 */
	private void getData(String pk_svorg) {
		RequestParams params = preParams(pk_svorg);
		requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT
				+ "usersvlt!doAction.action", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> info) {
						String resultStr = info.result;
						processData(resultStr);
					}

					@Override
					public void onFailure(HttpException e, String msg) {
						Utils.showToast(msg);
					}
				});
	}

	/**
	 * Expects a JSON object holding rescode and resmsg; a missing key throws JSONException, which
	 * is only printed, so nothing is shown to the user.
	 */
	private void processData(String resultStr) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(resultStr);
			String rescode = jsonObject.get("rescode").toString();
			String resmsg = jsonObject.get("resmsg").toString();
			if ("0".equals(rescode)) {//成功
				// commit writes synchronously, so isdemo "0" and the returned corp are stored
				// before activity.getData runs; optString yields an empty string when corp is
				// absent.
				SharedPreferencesUitl
						.getSharedPreferences()
						.edit()
						.putString("isdemo", "0")
						.putString("corp", jsonObject.optString("corp"))
						.commit();
				activity.getData();
				activity.showButtonView();
			} else {
				Utils.showToast(resmsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the POST body from session values in shared preferences, where getString returns null
	 * for a missing key and that null is passed on; scorp carries the chosen organization, while
	 * systype and operate are fixed values.
	 */
	private RequestParams preParams(String pk_svorg) {
		SharedPreferences sharedPreferences = SharedPreferencesUitl
				.getSharedPreferences();
		RequestParams params = new RequestParams();
		params.addBodyParameter("corp",
				sharedPreferences.getString("corp", null));
		params.addBodyParameter("cname",
				sharedPreferences.getString("cname", null));
		params.addBodyParameter("token",
				sharedPreferences.getString("token", null));
		params.addBodyParameter("account",
				sharedPreferences.getString("account", null));
		params.addBodyParameter("account_id",
				sharedPreferences.getString("account_id", null));
		params.addBodyParameter("tcorp",
				sharedPreferences.getString("tcorp", null));
		params.addBodyParameter("scorp", pk_svorg);
		params.addBodyParameter("systype", "0");
		params.addBodyParameter("operate", "63");
		return params;
	}
}
