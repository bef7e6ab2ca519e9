/*
 * Fetches a report for a range of periods from the server and parses it into one string map per
 * row. It shows the rows in a list of eleven columns that scroll sideways together with a fixed
 * header. onLoad builds the request from saved login values and the two dates, stores the parsed
 * rows in netData, and returns the inherited check result. onCreateSuccessedView must come after
 * onLoad, because it builds the adapter on that stored list. Sideways scrolling stays in step in
 * two ways: touches on the header or the list are passed to the header's scroll view, and each row
 * registers a listener that copies the header's scroll offset onto itself.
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

public class NSFragment extends BaseFragment {
	/**
	 * Parsed rows from the last onLoad; the adapter keeps this same list reference rather than a
	 * copy.
	 */
	private List<Map<String, String>> netData;
	LinearLayout main;
	ListView mListView1;
	MyAdapter myAdapter;
	RelativeLayout mHead;
	private String data;
	private Boolean isFirstEnter = true;
	/**
	 * Static so that the static parser can read it; checkRight sets it, and while it is false a
	 * server error message is not toasted.
	 */
	private static boolean hashPower;

	@Override
	public LoadingPage.ResultState onLoad(String beginDate, String finalDate) {
		Map<String, String> params = getParams(beginDate, finalDate);
		// Posts to the shared report action; the raw response text is kept in data before it is
		// parsed.
		data = HttpUtilsGetData.getNetData(DZFApi.IP + DZFApi.PORT+
				"reportsvlt!doReport.action", params);
		netData = degistStringData(data);
		// The parsed list goes to the inherited check to choose the LoadingPage state; any failed
		// or empty response reaches it as an empty list.
		return check(netData);
	}

	/**
	 * 判断点击首页后是否有看帐套的权限
	 */
	@Override
	public void checkRight() {
		// Stored so that degistStringData can decide whether to show server error messages.
		hashPower = CheckPowers.isHashPower();
		if (!hashPower) {
		}
	}

	@Override
	public View onCreateSuccessedView() {
		View view = Utils.inflate(R.layout.report_ns);
		mHead = (RelativeLayout) view.findViewById(R.id.ns_head);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.parseColor("#3CD9CF"));
		// The header and the list each get this listener, so a touch on either one also reaches
		// the header's horizontal scroll view.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		mListView1 = (ListView) view.findViewById(R.id.ns_listView);
		mListView1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		// netData must already have been set by onLoad.
		myAdapter = new MyAdapter(Utils.getContext(), R.layout.item_ns,
				netData);
		mListView1.setAdapter(myAdapter);
		return view;
	}

	/**
	 * 构造联网参数
	 *
	 * @param firstDate
	 * @param finalDate
	 */
	private Map<String, String> getParams(String firstDate, String finalDate) {

		// Login values fall back to an empty string when they are missing from preferences; the
		// two dates pass through unchanged as beginperiod and endperiod.
		Map<String, String> params = new HashMap<String, String>();
		SharedPreferences sharedPreferences = SharedPreferencesUitl
				.getSharedPreferences();
		params.put("systype", "0");// 1：报表中心、0：微会计
		params.put("token", sharedPreferences.getString("token", ""));// 凭证
		params.put("account_id", sharedPreferences.getString("account_id", ""));
		params.put("account", sharedPreferences.getString("account", ""));
		params.put("corp", sharedPreferences.getString("corp", ""));
		params.put("cname", sharedPreferences.getString("cname", ""));
		params.put("beginperiod", firstDate);
		params.put("endperiod", finalDate);
		// Other reports in this package post to the same action; the operate value is what sets
		// this request apart.
		params.put("operate", "15");
		return params;

	}

	/**
	 * 解析数据
	 *
	 * @param resultData
	 * @return data
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static List<Map<String, String>> degistStringData(String resultData) {
		List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
		try {
			// A null or non-JSON response, or one lacking rescode or resmsg, throws here and is
			// caught, so an empty list is returned.
			JSONObject retJson = new JSONObject(resultData);
			String rescode = retJson.get("rescode").toString();

			String resmsg = retJson.get("resmsg").toString();
			// Only rescode "0" counts as success, and then resmsg is itself the JSON text of the
			// row array.
			if ("0".equals(rescode)) {
				JSONArray jsonArray = new JSONArray(resmsg);
				if (jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObject = jsonArray.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						// optString gives an empty string for a missing key, so a row with gaps
						// still parses and shows blank cells.
						map.put("period", jsonObject.optString("period"));
						map.put("zysr", jsonObject.optString("zysr"));
						map.put("qtywsr", jsonObject.optString("qtywsr"));
						map.put("insum", jsonObject.optString("insum"));
						map.put("zztax", jsonObject.optString("zztax"));
						map.put("busitax", jsonObject.optString("busitax"));
						map.put("spendtax", jsonObject.optString("spendtax"));
						map.put("csmaintax", jsonObject.optString("csmaintax"));
						map.put("studytax", jsonObject.optString("studytax"));
						map.put("partstudytax",
								jsonObject.optString("partstudytax"));
						map.put("taxsum", jsonObject.optString("taxsum"));
						listData.add(map);
					}
					return listData;
				}
			} else {
				// On failure the message is toasted only when checkRight has set hashPower, and
				// never when the message is empty.
				if (resmsg != null && resmsg.length() > 0) {
					if (hashPower) {
						Utils.showToast(resmsg);
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached for a success with zero rows, for any rescode other than "0", and after an
		// exception; each case gives an empty list.
		return listData;
	}

	/**
	 * Passes the event to the header scroll view and returns false, so the touched view still
	 * handles it as well, e.g. the list keeps scrolling vertically while the header also moves.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			HorizontalScrollView headSrcrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.ns_horizontalScrollView1);
			headSrcrollView.onTouchEvent(event);
			return false;
		}
	}

	public class MyAdapter extends BaseAdapter {
		/**
		 * Collects the holder of each newly inflated row view; recycled views are not added again.
		 */
		public List<ViewHolder> mHolderList = new ArrayList<NSFragment.MyAdapter.ViewHolder>();
		int id_row_layout;
		LayoutInflater mInflater;
		List<Map<String, String>> netData;

		public MyAdapter(Context context, int id_row_layout,
				List<Map<String, String>> netData) {
			this.id_row_layout = id_row_layout;
			mInflater = LayoutInflater.from(context);
			this.netData = netData;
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
		public View getView(int position, View convertView, ViewGroup parentView) {
			Map<String, String> map = netData.get(position);
			MyHScrollView scrollView1;
			ViewHolder holder;
			// Only a newly inflated row builds its holder and listener; a recycled convertView
			// reuses the holder kept in its tag, so each row view registers with the header once.
			if (convertView == null) {
				synchronized (this) {
					convertView = mInflater.inflate(id_row_layout, null);
					holder = new ViewHolder();
					scrollView1 = (MyHScrollView) convertView
							.findViewById(R.id.ns_horizontalScrollView1);
					holder.scrollView = scrollView1;
					holder.txt1 = (TextView) convertView.findViewById(R.id.ns_textView1);
					holder.txt2 = (TextView) convertView.findViewById(R.id.ns_textView2);
					holder.txt3 = (TextView) convertView.findViewById(R.id.ns_textView3);
					holder.txt4 = (TextView) convertView.findViewById(R.id.ns_textView4);
					holder.txt5 = (TextView) convertView.findViewById(R.id.ns_textView5);
					holder.txt6 = (TextView) convertView.findViewById(R.id.ns_textView6);
					holder.txt7 = (TextView) convertView.findViewById(R.id.ns_textView7);
					holder.txt8 = (TextView) convertView.findViewById(R.id.ns_textView8);
					holder.txt9 = (TextView) convertView.findViewById(R.id.ns_textView9);
					holder.txt10 = (TextView) convertView
							.findViewById(R.id.ns_textView10);
					holder.txt11 = (TextView) convertView
							.findViewById(R.id.ns_textView11);
					MyHScrollView headSrcrollView = (MyHScrollView) mHead
							.findViewById(R.id.ns_horizontalScrollView1);
					// When the header scrolls, this listener smooth-scrolls the new row to the
					// same offset, keeping the row's columns under the header's.
					headSrcrollView
							.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
									scrollView1));
					convertView.setTag(holder);
					mHolderList.add(holder);
				}
			} else {
				holder = (MyAdapter.ViewHolder) convertView.getTag();
			}
			// Each bind overwrites all eleven cells, so no text from a recycled view's earlier row
			// survives.
			holder.txt1.setText(map.get("period"));
			holder.txt2.setText(map.get("zysr"));
			holder.txt3.setText(map.get("qtywsr"));
			holder.txt4.setText(map.get("insum"));
			holder.txt5.setText(map.get("zztax"));
			holder.txt6.setText(map.get("busitax"));
			holder.txt7.setText(map.get("spendtax"));
			holder.txt8.setText(map.get("csmaintax"));
			holder.txt9.setText(map.get("studytax"));
			holder.txt10.setText(map.get("partstudytax"));
			holder.txt11.setText(map.get("taxsum"));
			return convertView;
		}

		class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
			MyHScrollView mScrollViewArg;

			public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
				mScrollViewArg = scrollViewar;
			}

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				// Only l and t are used: the row moves to the header's new position, whatever its
				// old one was.
				mScrollViewArg.smoothScrollTo(l, t);
			}

		}

		class ViewHolder {
			TextView txt1;
			TextView txt2;
			TextView txt3;
			TextView txt4;
			TextView txt5;
			TextView txt6;
			TextView txt7;
			TextView txt8;
			TextView txt9;
			TextView txt10;
			TextView txt11;
			HorizontalScrollView scrollView;
		}

	}
}
