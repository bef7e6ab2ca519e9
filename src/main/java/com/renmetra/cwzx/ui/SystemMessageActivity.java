/*
 * Fetches the user's system messages with one POST request and shows them in a list. loadData
 * opens a progress dialog, builds the body from stored session values in getParams_2 and passes it
 * to requestNet. On success, processData closes the dialog, turns each entry of the returned JSON
 * array into a SystemMessageItem in the list field, and then binds MyAdapter to the ListView.
 * MyAdapter reads that same list field, so the list is filled before the adapter is set. On a
 * failed request the dialog is closed and the failure message is shown as a toast.
 */
package com.renmetra.cwzx.ui;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.bean.SystemMessageItem;
import com.renmetra.cwzx.view.dialogprogress.SpotsDialog;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageActivity extends BaseActivity {

	private TextView system_message_tv_back;
	private ListView system_message_listView;
	/**
	 * Filled by processData and read directly by MyAdapter, which keeps no list of its own.
	 */
	private List<SystemMessageItem> list;
	/**
	 * Replaced on every showDialogProgress call, and hideDialogProgress dismisses only the most
	 * recently created dialog, so each show is paired with exactly one hide.
	 */
	private SpotsDialog spotsDialog;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_system_message);

		system_message_tv_back = (TextView) findViewById(R.id.system_message_tv_back);
		system_message_listView = (ListView) findViewById(R.id.system_message_listView);
	}

	@Override
	protected void initListener() {
		system_message_tv_back.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		loadData();
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.system_message_tv_back:
			finish();
			break;

		default:
			break;
		}
	}

	/** 加载数据 */
	private void loadData() {
		showDialogProgress();
		RequestParams params = getParams_2();
		// The URL is the server base from DZFApi plus the action path. The callback either hands
		// the raw body to processData or closes the dialog and toasts the failure message.
		requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT
				+ "usersvlt!doAction.action", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String resultStr = responseInfo.result;
						// processData closes the dialog itself, so the success path does not call
						// hideDialogProgress here.
						processData(resultStr);
					}

					@Override
					public void onFailure(HttpException error, String message) {
						hideDialogProgress();
						Utils.showToast(message);
					}

				});
	}

	/**
	 * 处理返回的数据
	 */
	protected void processData(String resultStr) {
		// Closed first so that every outcome below, including a non-JSON body or a parse error,
		// leaves no dialog showing.
		hideDialogProgress();
		list = new ArrayList<SystemMessageItem>();
		// A body that does not begin with '{' is not parsed at all and only produces an error
		// toast.
		if (resultStr.startsWith("{")) {
			try {
				JSONObject object = new JSONObject(resultStr);
				// resmsg is read as text first because on a nonzero rescode it carries the error
				// message. When rescode is "0" the same key holds the message array read below.
				String resmsg = object.get("resmsg").toString();
				String rescode = object.get("rescode").toString();
				if ("0".equals(rescode)) {
					JSONArray array = object.getJSONArray("resmsg");
					// Missing title, content or ts fields become empty strings through optString.
					// An entry that is not an object throws, and the catch below then leaves the
					// screen without an adapter.
					for (int i = 0; i < array.length(); i++) {
						JSONObject object2 = array.getJSONObject(i);
						String title = object2.optString("title");
						String content = object2.optString("content");
						String ts = object2.optString("ts");

						SystemMessageItem item = new SystemMessageItem();
						item.setContent(content);
						item.setTitle(title);
						item.setTs(ts);

						list.add(item);
					}

					// An empty array such as "resmsg": [] leaves the list empty, so a toast is
					// shown and no adapter is set.
					if (list != null && list.size() > 0) {
						MyAdapter adapter = new MyAdapter();
						system_message_listView.setAdapter(adapter);
					} else {
						Utils.showToast("list中没有数据");
					}

				} else {
					Utils.showToast(resmsg);
				}

			} catch (JSONException e) {
				// A malformed body is only logged; the user sees no toast.
				e.printStackTrace();
			}
		} else {
			Utils.showToast("网络请求错误");
		}
	}

	/**
	 * Builds the POST body from session values in shared preferences. A key that was never stored
	 * reads as null and is handed to addBodyParameter unchanged. systype and operate are fixed
	 * values.
	 */
	private RequestParams getParams_2() {
		SharedPreferences sp = SharedPreferencesUitl.getSharedPreferences();
		String corp = sp.getString("corp", null);
		String token = sp.getString("token", null);
		String account = sp.getString("account", null);
		String account_id = sp.getString("account_id", null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("corp", corp);
		params.addBodyParameter("token", token);
		params.addBodyParameter("account", account);
		params.addBodyParameter("account_id", account_id);
		params.addBodyParameter("systype", "0");
		params.addBodyParameter("operate", "8");
		return params;
	}

	/**
	 * 
	 * @Title: showDialogProgress
	 * @Description: 显示进度条
	 */
	private void showDialogProgress() {
		spotsDialog = new SpotsDialog(this);
		spotsDialog.show();
	}

	/**
	 * 
	 * @Title: hideDialogProgress
	 * @Description: 隐藏进度条
	 */
	public void hideDialogProgress() {
		spotsDialog.dismiss();
	}

	/**
	 * Adapter over the activity's list field; each item id is simply its position.
	 */
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled. A row is inflated and its three TextViews are cached in a
			// ViewHolder tag only when convertView is null; a reused row gets its holder back from
			// the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflated with a null parent, so the root layout parameters of the item layout
				// are not resolved against the ListView.
				convertView = LayoutInflater.from(SystemMessageActivity.this)
						.inflate(R.layout.system_message_lv_item, null);
				holder.tv_content = (TextView) convertView
						.findViewById(R.id.system_message_item_tv_content);
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.system_message_item_tv_title);
				holder.tv_ts = (TextView) convertView
						.findViewById(R.id.system_message_item_tv_ts);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			SystemMessageItem item = list.get(position);
			holder.tv_content.setText(item.getContent());
			holder.tv_title.setText(item.getTitle());
			holder.tv_ts.setText(item.getTs());

			return convertView;
		}

	}

	/**
	 * Static, so it holds no reference to the activity; it only caches one row's three views.
	 */
	static class ViewHolder {
		TextView tv_content;
		TextView tv_title;
		TextView tv_ts;
	}
}
