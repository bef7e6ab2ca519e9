/*
 * Fetches a report for a single period and shows its rows through RBAdapter in a plain list.
 * onLoad builds the request from saved login values and only the begin date. It parses the
 * response into one map per row, stores the result in data and passes it to the inherited check.
 * onCreateSuccessedView then binds that stored list, so it depends on onLoad having run first.
 */
package com.renmetra.cwzx.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.RBAdapter;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.customcontrol.LoadingPage;
import com.renmetra.cwzx.http.HttpUtilsGetData;
import com.renmetra.cwzx.utils.CheckPowers;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RBFragment extends BaseFragment {

	/**
	 * Instance field set by checkRight; the parser reads it to decide whether a server error
	 * message is toasted.
	 */
	private boolean hashPower;
	private List<Map<String,String>> data;

	@Override
	public LoadingPage.ResultState onLoad(String beginDate, String finalDate) {
		// finalDate is not sent, because this request carries one period.
		Map<String,String> params=getParams(beginDate);
		String netData = HttpUtilsGetData.getNetData(DZFApi.IP + DZFApi.PORT
				+ "reportsvlt!doReport.action", params);
		data =degistStringData(netData);
		return check(data);
	}

	/**
	 * 联网资源,传递的参数
	 * 
	 * @param date
	 */
	private Map<String, String> getParams(String date) {
		Map<String, String> params = new HashMap<String, String>();
		SharedPreferences sharedPreferences = SharedPreferencesUitl
				.getSharedPreferences();
		params.put("systype", "0");// 1：报表中心、0：微会计
		params.put("token", sharedPreferences.getString("token", ""));// 凭证
		params.put("account_id", sharedPreferences.getString("account_id", ""));
		params.put("account", sharedPreferences.getString("account", ""));
		params.put("corp", sharedPreferences.getString("corp", ""));
		params.put("cname", sharedPreferences.getString("cname", ""));
		params.put("period", date);
		// operate "0" is what sets this request apart from the other reports posted to the same
		// action.
		params.put("operate", "0");
		return params;
	}

	/**
	 * 判断点击首页后是否有看帐套的权限
	 */
	@Override
	public void checkRight() {
		hashPower = CheckPowers.isHashPower();
		if (!hashPower) {
		}
	}

	@Override
	public View onCreateSuccessedView() {
		View view = Utils.inflate(R.layout.fragment_rb);
		ListView rb_lv= (ListView) view.findViewById(R.id.rb_lv);
		RBAdapter rbAdapter=new RBAdapter(data);
		rb_lv.setAdapter(rbAdapter);
		return view;
	}

	/**
	 * 请求网络的填充数据
	 *
	 * @param netData
	 * @return list data,返回值
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private List<Map<String,String>> degistStringData(String netData) {
		List<Map<String,String>> listData = new ArrayList<Map<String, String>>();
		try {
			JSONObject retJson = new JSONObject(netData);
			String rescode = retJson.get("rescode").toString();

			String resmsg = retJson.get("resmsg").toString();
			if ("0".equals(rescode)) {
				JSONArray jsonArray = new JSONArray(resmsg);
				if (jsonArray.length() > 0) {// 请求到数据
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObject = jsonArray.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						// substring(8) keeps the value from its ninth character onward, so a
						// 10-character value becomes its last two characters; a value shorter than
						// 8 characters throws and ends the parse.
						map.put("date", jsonObject.optString("date").substring(8));
						map.put("djsl", jsonObject.optString("djsl").trim());
						// Unlike optString above, getString throws when a key is missing; the
						// catch then returns listData holding only the rows added before the
						// failing one.
						map.put("pzsl", jsonObject.getString("pzsl"));
						map.put("xjhz", jsonObject.getString("xjhz"));
						map.put("xjye", jsonObject.getString("xjye"));
						map.put("yhhz", jsonObject.getString("yhhz"));
						map.put("yhye", jsonObject.getString("yhye"));
						listData.add(map);
					}
					return listData;
				}
			} else {
				if (resmsg != null && resmsg.length() > 0) {
					if (hashPower) {
						Utils.showToast(resmsg);
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Empty for a rescode other than "0", for a success with no rows, or for a failure before
		// the first row is added.
		return listData;
	}
}
