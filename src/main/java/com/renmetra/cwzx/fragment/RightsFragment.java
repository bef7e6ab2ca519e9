/*
 * Fetches a seven-column report for a range of periods and shows it in a list whose rows scroll
 * sideways in step with a fixed header. onLoad builds the request from saved login values, both
 * dates and fixed kmsx and operate values. It parses the response into one map per row, stores the
 * rows in netData and returns the inherited check result. onCreateSuccessedView then builds the
 * adapter on that stored list, so it must come after onLoad. Touches on the header or the list are
 * passed to the header's scroll view, and each inflated row registers a listener that copies the
 * header's scroll offset onto itself.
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

public class RightsFragment extends BaseFragment {
	private List<Map<String, String>> netData;
	LinearLayout main;
	ListView mListView1;
	MyAdapter myAdapter;
	RelativeLayout mHead;
	private String data;
	/**
	 * Boxed and static so that the static parser can read it; checkRight assigns it.
	 */
	private static Boolean hashPower;

	@Override
	public LoadingPage.ResultState onLoad(String beginDate, String finalDate) {
		// Both dates are sent unchanged, as beginperiod and endperiod.
		Map<String,String> params=getParams(beginDate,finalDate);
		data=HttpUtilsGetData.getNetData(DZFApi.IP + DZFApi.PORT
						+ "reportsvlt!doReport.action",
				params);
		netData = degistStringData(data);//json解析
		// An empty list, which any failed or empty response gives, is also passed to check.
		return check(netData);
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
		/*** 从布局文件获取一个view给空间添加数据 ***/
		View view = Utils.inflate(R.layout.report_qy_listview);
		mHead = (RelativeLayout) view.findViewById(R.id.qy_head);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.parseColor("#3CD9CF"));
		// The same listener type is set on the header and the list, so a touch on either one also
		// drives the header's horizontal scroll view.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		mListView1 = (ListView) view.findViewById(R.id.qy_listView1);
		mListView1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		// Relies on onLoad having set netData; the adapter holds this same list.
		myAdapter = new MyAdapter(Utils.getContext(), R.layout.qy_item, netData);
		mListView1.setAdapter(myAdapter);
		return view;
	}

	/**
	 * 构造联网参数
	 * 
	 * @param firstDate
	 * @param finalDate
	 */
	private Map<String, String> getParams(String firstDate, String finalDate)  {
		Map<String, String> params = new HashMap<String, String>();
		SharedPreferences sharedPreferences = SharedPreferencesUitl
				.getSharedPreferences();
		params.put("systype", "0");
		params.put("token", sharedPreferences.getString("token", ""));
		params.put("account_id", sharedPreferences.getString("account_id", ""));
		params.put("account", sharedPreferences.getString("account", ""));
		params.put("corp", sharedPreferences.getString("corp", ""));
		params.put("cname", sharedPreferences.getString("cname",""));
		params.put("beginperiod", firstDate);
		params.put("endperiod", finalDate);
		// kmsx and operate are fixed for this report; operate is what separates it from the other
		// reports posted to the same action.
		params.put("kmsx", "3");
		params.put("operate", "8");
		return params;

	}

	/**
	 * 解析数据
	 * 
	 * @param resultData
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static List<Map<String, String>> degistStringData(String resultData) {
		List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
		try {
			// A response that is not JSON, or that lacks rescode or resmsg, throws and is caught,
			// which gives an empty list.
			JSONObject retJson = new JSONObject(resultData);
			String rescode = retJson.get("rescode").toString();

			String resmsg = retJson.get("resmsg").toString();
			// Only rescode "0" counts as success, and then resmsg holds the JSON text of the row
			// array.
			if ("0".equals(rescode)) {
				JSONArray jsonArray = new JSONArray(resmsg);
				if (jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObject = jsonArray.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						// The text fields use optString and trim, so a missing key becomes an
						// empty string and surrounding spaces are removed.
						map.put("rq", jsonObject.optString("rq").trim());
						map.put("km", jsonObject.optString("km").trim());
						map.put("zy", jsonObject.optString("zy").trim());
						map.put("fx", jsonObject.optString("fx").trim());
						// The amount fields use getString, which throws on a missing key; the
						// catch then returns the rows parsed before that one.
						map.put("jfmny", jsonObject.getString("jfmny"));
						map.put("dfmny", jsonObject.getString("dfmny"));
						map.put("ye", jsonObject.getString("ye"));
						listData.add(map);
					}
					return listData;
				}
			} else {
				if (resmsg != null && resmsg.length() > 0) {
					// Error messages are toasted only when hashPower is true and the message is
					// not empty.
					if (hashPower) {
						Utils.showToast(resmsg);
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listData;
	}

	/**
	 * 此类用于使得headView和listView能实现同步滑动
	 * 
	 * * */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			HorizontalScrollView headSrcrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.qy_horizontalScrollView1);
			headSrcrollView.onTouchEvent(event);
			return false;
		}
	}

	public class MyAdapter extends BaseAdapter {
		/**
		 * Gains one holder for each inflated row view; reused views add nothing.
		 */
		public List<ViewHolder> mHolderList = new ArrayList<RightsFragment.MyAdapter.ViewHolder>();
		int id_row_layout;
		LayoutInflater mInflater;
		List<Map<String, String>> netData;

		public MyAdapter(Context context, int id_row_layout,
				List<Map<String, String>> netData) {
			this.id_row_layout = id_row_layout;
			mInflater = LayoutInflater.from(context);
			this.netData = netData;
		}

		/*
		 * 返回listview列表的count值即<listNum>
		 */
		@Override
		public int getCount() {

			return netData.size();
		}

		/*
		 * 获取listview条目对应的数据
		 */
		@Override
		public Object getItem(int position) {

			return netData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/*
		 * 返回listview的条目
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parentView) {
			Map<String, String> map = netData.get(position);
			MyHScrollView scrollView1;
			ViewHolder holder;
			// New views build their holder once and register with the header; recycled views take
			// the holder from their tag, so a row view never registers twice.
			if (convertView == null) {
				synchronized (this) {
					convertView = mInflater.inflate(id_row_layout, null);
					holder = new ViewHolder();
					scrollView1 = (MyHScrollView) convertView
							.findViewById(R.id.qy_horizontalScrollView1);
					holder.scrollView = scrollView1;
					holder.txt1 = (TextView) convertView.findViewById(R.id.qy_textView1);
					holder.txt2 = (TextView) convertView.findViewById(R.id.qy_textView2);
					holder.txt3 = (TextView) convertView.findViewById(R.id.qy_textView3);
					holder.txt4 = (TextView) convertView.findViewById(R.id.qy_textView4);
					holder.txt5 = (TextView) convertView.findViewById(R.id.qy_textView5);
					holder.txt6 = (TextView) convertView.findViewById(R.id.qy_textView6);
					holder.txt7 = (TextView) convertView.findViewById(R.id.qy_textView7);
					MyHScrollView headSrcrollView = (MyHScrollView) mHead
							.findViewById(R.id.qy_horizontalScrollView1);
					// Each scroll change of the header smooth-scrolls this row to the header's
					// position.
					headSrcrollView
							.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
									scrollView1));
					convertView.setTag(holder);
					mHolderList.add(holder);
				}
			} else {
				holder = (MyAdapter.ViewHolder) convertView.getTag();
			}
			// Display order differs from parse order: fx shows in the sixth column after the two
			// amounts, and ye shows last.
			holder.txt1.setText(map.get("rq"));
			holder.txt2.setText(map.get("km"));
			holder.txt3.setText(map.get("zy"));
			holder.txt4.setText(map.get("jfmny"));
			holder.txt5.setText(map.get("dfmny"));
			holder.txt6.setText(map.get("fx"));
			holder.txt7.setText(map.get("ye"));
			return convertView;
		}

		class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
			MyHScrollView mScrollViewArg;

			/**
			 * 构造函数
			 * 
			 * @param scrollViewar
			 */
			public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
				mScrollViewArg = scrollViewar;
			}

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				// The old position is ignored; the row just follows the header's new l and t.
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
			HorizontalScrollView scrollView;
		}

	}
}
