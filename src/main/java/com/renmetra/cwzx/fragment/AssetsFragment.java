/*
 * Loads one report from the server for a begin and end period, turns the JSON reply into a list of
 * row maps, and shows those rows in a list under a header row. onLoad fills netData, which
 * onCreateSuccessedView hands to the adapter, so the load must finish before the view is built.
 * The header and each row contain a horizontal scroll view. Touches on the list are forwarded to
 * the header's scroller, and header scroll changes are copied to every row's scroller, so all
 * columns scroll together.
 */
package com.renmetra.cwzx.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.customcontrol.LoadingPage;
import com.renmetra.cwzx.customcontrol.MyHScrollView;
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

public class AssetsFragment extends BaseFragment {

	LinearLayout main;
	RelativeLayout mHead;
	ListView mListView1;
	private List<Map<String, String>> netData;
	private String data;
	/**
	 * Static so the static parser can read it; it is null until checkRight runs.
	 */
	private static Boolean hashPower;
	MyAdapter myAdapter;

	@Override
	public LoadingPage.ResultState onLoad(String begin, String end) {
		// Blocking request: the response string is parsed right away and the list is passed to
		// check.
		String url = DZFApi.IP + DZFApi.PORT + "reportsvlt!doReport.action";
		Map<String, String> params = getParams(begin, end);
		data = HttpUtilsGetData.getNetData(url, params);
		netData = degistStringData(data);
		netData.size();
		return check(netData);
	}

	@Override
	public void checkRight() {
		hashPower = CheckPowers.isHashPower();
		if (!hashPower) {// 判断是否有权限
		}
	}

	@Override
	public View onCreateSuccessedView() {

		View view = Utils.inflate(R.layout.report_zc_listview);

		// A local check that shadows the static field; without the permission the view is returned
		// without a header setup or adapter.
		Boolean hashPower = CheckPowers.isHashPower();
		if (!hashPower) {// 判断是否有权限
			Utils.showToast("你没有权限查看报表！");
		} else {
			mHead = (RelativeLayout) view.findViewById(R.id.zc_head);
			mHead.setFocusable(true);
			mHead.setClickable(true);
			mHead.setBackgroundColor(Color.parseColor("#4BC0F2"));
			mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
			mListView1 = (ListView) view.findViewById(R.id.zc_listView1);
			mListView1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
			// The adapter shares the list from onLoad; a null list would make the adapter
			// constructor throw.
			myAdapter = new MyAdapter(Utils.getContext(), R.layout.zc_item,
					netData);

			mListView1.setAdapter(myAdapter);
		}

		return view;
	}

	private Map<String, String> getParams(String first, String second) {
		Map<String, String> params = new HashMap<String, String>();
		// Missing preferences are sent as empty strings rather than dropped.
		SharedPreferences sp = SharedPreferencesUitl.getSharedPreferences();
		params.put("systype", "0");
		params.put("token", sp.getString("token", ""));
		params.put("account_id", sp.getString("account_id", ""));
		params.put("account", sp.getString("account", ""));
		params.put("corp", sp.getString("corp", ""));
		params.put("cname", sp.getString("cname", ""));
		params.put("beginperiod", first);
		params.put("endperiod", second);
		params.put("kmsx", "0");
		params.put("operate", "6");
		return params;
	}

	/**
	 * Always returns a non-null list, because it is created before the try and any exception only
	 * stops parsing early. For rescode "0", resmsg is itself parsed as a JSON array, and each
	 * element becomes one map, so a two-element array gives two maps. Any other rescode shows
	 * resmsg as a toast instead.
	 */
	public static List<Map<String, String>> degistStringData(String data) {
		List<Map<String, String>> netData = new ArrayList<Map<String, String>>();
		try {
			JSONObject json = new JSONObject(data);
			String rescode = json.get("rescode").toString();
			String resmsg = json.get("resmsg").toString();
			if ("0".equals(rescode)) {
				JSONArray jsonarr = new JSONArray(resmsg);
				if (jsonarr.length() > 0) {// 判断数组不能为0
					for (int i = 0, len = jsonarr.length(); i < len; i++) {
						JSONObject json_items = jsonarr.getJSONObject(i);

						Map<String, String> map = new HashMap<String, String>();

						// optString yields "" for a missing key, so these four fields never stop
						// parsing.
						map.put("rq", json_items.optString("rq").trim());
						map.put("km", json_items.optString("km").trim());
						map.put("zy", json_items.optString("zy").trim());
						map.put("fx", json_items.optString("fx").trim());
						// getString throws on a missing key; the catch then ends the loop, and the
						// rows already added are kept.
						map.put("jfmny", json_items.getString("jfmny"));
						map.put("dfmny", json_items.getString("dfmny"));
						map.put("ye", json_items.getString("ye"));

						netData.add(map);
					}
				}
			} else {
				// Reached only after checkRight has run; a null field fails to unbox, and the
				// catch below absorbs that exception.
				if (null != resmsg && resmsg.length() > 0 && hashPower) {// 判断
																			// 是否有权限
					Utils.showToast(resmsg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return netData;
	}

	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			// The header's scroller is looked up again on every touch event.
			HorizontalScrollView headSrcrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.zc_horizontalScrollView1);
			headSrcrollView.onTouchEvent(arg1);
			// Returning false leaves the event for the touched view as well, so the list still
			// scrolls vertically.
			return false;
		}
	}

	/**
	 * Binds each row map to seven text columns and ties every newly inflated row's scroller to the
	 * header scroller.
	 */
	public class MyAdapter extends BaseAdapter {
		public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();
		int id_row_layout;
		LayoutInflater mInflater;
		List<Map<String, String>> netData;

		public MyAdapter(Context context, int id_row_layout,
				List<Map<String, String>> netData) {
			this.id_row_layout = id_row_layout;
			this.mInflater = LayoutInflater.from(context);
			this.netData = netData;
			netData.size();
		}

		@Override
		public int getCount() {
			return netData.size();
		}

		@Override
		public Object getItem(int position) {
			return netData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			Map<String, String> map = netData.get(position);

			if (convertView == null) {// 防止listview重复加载问题
				// The column order differs from the map keys: jfmny goes to column 4, dfmny to
				// column 5 and fx to column 6.
				synchronized (this) {// 加锁确保唯一访问

					convertView = mInflater.inflate(id_row_layout, null);
					holder = new ViewHolder();
					MyHScrollView scrollView1 = (MyHScrollView) convertView
							.findViewById(R.id.zc_horizontalScrollView1);
					holder.scrollView = scrollView1;

					holder.txt1 = ((TextView) convertView
							.findViewById(R.id.zc_textView1));
					holder.txt2 = ((TextView) convertView
							.findViewById(R.id.zc_textView2));
					holder.txt3 = ((TextView) convertView
							.findViewById(R.id.zc_textView3));
					holder.txt4 = ((TextView) convertView
							.findViewById(R.id.zc_textView4));
					holder.txt5 = ((TextView) convertView
							.findViewById(R.id.zc_textView5));
					holder.txt6 = ((TextView) convertView
							.findViewById(R.id.zc_textView6));
					holder.txt7 = ((TextView) convertView
							.findViewById(R.id.zc_textView7));

					MyHScrollView headSrcrollView = (MyHScrollView) mHead
							.findViewById(R.id.zc_horizontalScrollView1);

					// A listener is added only when a row view is inflated; recycled views keep
					// the listener from their first binding, so the header holds one listener per
					// inflated row.
					headSrcrollView
							.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
									scrollView1));

					convertView.setTag(holder);

					// Every holder ever created is kept in this list.
					mHolderList.add(holder);
				}
			} else {
				// A recycled view brings back its holder and its existing scroll link, so only the
				// texts are rebound.
				holder = (ViewHolder) convertView.getTag();
			}
			holder.txt1.setText(map.get("rq"));
			holder.txt2.setText(map.get("km"));
			holder.txt3.setText(map.get("zy"));
			holder.txt4.setText(map.get("jfmny"));
			holder.txt5.setText(map.get("dfmny"));
			holder.txt6.setText(map.get("fx"));
			holder.txt7.setText(map.get("ye"));
			return convertView;
		}

		/** 滑动变化监听器。 */
		class OnScrollChangedListenerImp implements
				MyHScrollView.OnScrollChangedListener {
			MyHScrollView mScrollViewArg;

			public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
				mScrollViewArg = scrollViewar;
			}

			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				// Moves the row's scroller to the header's new left and top offsets, keeping the
				// row aligned with the header.
				mScrollViewArg.smoothScrollTo(l, t);
			}
		}

		class ViewHolder {
			HorizontalScrollView scrollView;
			TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7;

		}
	}

}
