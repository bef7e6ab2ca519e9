/*
 * Loads a report for a begin/end period and shows it as a list whose columns scroll sideways
 * together with a header row. onLoad builds the request from stored login values, sends it, parses
 * the JSON reply into row maps through degistStringData and passes the rows to check.
 * onCreateSuccessedView then reads the permission flag and, if it is set, wires the header and
 * list and hands the same row list to MyAdapter. Each touch on the header or the list is forwarded
 * to the header's scroll view. The header relays its scroll offset to every row's scroll view.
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

/** 负债查询 */
public class LiabilitiesFragment extends BaseFragment
{
	RelativeLayout mHead;;
	MyAdapter myAdapter;
	ListView mListView1;
	LinearLayout main;

	/**
	 * Rows parsed in onLoad; the adapter keeps this same list reference rather than its own copy.
	 */
	private List<Map<String, String>> netData;
	private String data;
	/**
	 * Static, so it is shared by every instance; onCreateSuccessedView sets it and
	 * degistStringData reads it to decide whether to show a server error message.
	 */
	private static Boolean hashPower;

	/**
	 * Parsing must finish before check runs, and netData must be set before onCreateSuccessedView
	 * builds the adapter from it.
	 */
	@Override
	public LoadingPage.ResultState onLoad(String begin, String end)
	{
		Map<String, String> map = getParams(begin, end);
		data = HttpUtilsGetData.getNetData(DZFApi.IP + DZFApi.PORT
				+ "reportsvlt!doReport.action", map);
		// degistStringData never returns null; on any failure the list is empty or partly filled.
		netData = degistStringData(data);
		return check(netData);
	}

	@Override
	public View onCreateSuccessedView()
	{
		View view = Utils.inflate(R.layout.report_fz_listview);
		// The permission check runs only after the data has been fetched; without permission the
		// inflated view is returned with no header or list wiring and no adapter.
		hashPower = CheckPowers.isHashPower();
		if (!hashPower)
		{
			Utils.showToast("你没有权限查看报表！");
		} else
		{
			mHead = (RelativeLayout) view.findViewById(R.id.fz_head);
			mHead.setFocusable(true);
			mHead.setClickable(true);
			mHead.setBackgroundColor(Color.parseColor("#4CDCF2"));
			// Header and list share one listener type, so a drag on either moves the header's
			// horizontal scroll view.
			mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

			mListView1 = (ListView) view.findViewById(R.id.fz_listView1);
			mListView1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

			myAdapter = new MyAdapter(Utils.getContext(), R.layout.fz_item,
					netData);
			mListView1.setAdapter(myAdapter);

		}
		return view;
	}

	/**
	 * 设置请求参数
	 */
	private Map<String, String> getParams(String begin, String end)
	{
		Map<String, String> map = new HashMap<String, String>();
		SharedPreferences sp = SharedPreferencesUitl.getSharedPreferences();
		// Missing stored values are sent as empty strings; kmsx and operate are the fixed values
		// that set this request apart from other report requests.
		map.put("systype", "0");
		map.put("token", sp.getString("token", ""));
		map.put("account_id", sp.getString("account_id", ""));
		map.put("account", sp.getString("account", ""));
		map.put("corp", sp.getString("corp", ""));
		map.put("cname", sp.getString("cname", ""));
		map.put("beginperiod", begin);
		map.put("endperiod", end);
		map.put("kmsx", "1");
		map.put("operate", "7");
		return map;
	}

	/**
	 * Expects an object whose rescode is "0" and whose resmsg is itself a JSON array string, e.g.
	 * {"rescode":"0","resmsg":"[{\"rq\":\" 01 \",...}]"} gives one row with rq "01". Text fields
	 * use optString, so a missing one becomes an empty string, and are trimmed. Money fields use
	 * getString, so a missing one throws; rows added before that are kept and the rest are
	 * dropped. Any other rescode with a non-empty resmsg is shown as a toast, but only when
	 * hashPower is true.
	 */
	public static List<Map<String, String>> degistStringData(String resultData)
	{
		List<Map<String, String>> data1 = new ArrayList<Map<String, String>>();
		JSONObject json;
		String resmsg = "";
		String rescode = "";
		try
		{
			json = new JSONObject(resultData);
			rescode = json.get("rescode").toString();
			resmsg = json.get("resmsg").toString();
			if ("0".equals(rescode))
			{
				JSONArray jsonArray = new JSONArray(resmsg);
				if (jsonArray.length() > 0)
				{
					for (int i = 0; i < jsonArray.length(); i++)
					{
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						Map<String, String> mMap = new HashMap<String, String>();
						mMap.put("rq", jsonObject.optString("rq").trim());
						mMap.put("km", jsonObject.optString("km").trim());
						mMap.put("zy", jsonObject.optString("zy").trim());
						mMap.put("fx", jsonObject.optString("fx").trim());
						mMap.put("jfmny", jsonObject.getString("jfmny"));
						mMap.put("dfmny", jsonObject.getString("dfmny"));
						mMap.put("ye", jsonObject.getString("ye"));
						data1.add(mMap);
					}
				}
			} else if (resmsg != null && resmsg.length() > 0 && hashPower)
			{
				Utils.showToast(resmsg);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return data1;
	}

	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener
	{
		/**
		 * Returns false so the touched view still handles the event itself, e.g. the list keeps
		 * its vertical scrolling while the header also gets the event.
		 */
		public boolean onTouch(View arg0, MotionEvent arg1)
		{
			HorizontalScrollView mHead_arg1;
			mHead_arg1 = (HorizontalScrollView) mHead
					.findViewById(R.id.fz_horizontalScrollView1);
			mHead_arg1.onTouchEvent(arg1);
			return false;
		}
	}

	public class MyAdapter extends BaseAdapter
	{
		int id_row_layout;
		LayoutInflater mInflater;

		/**
		 * Each newly created holder is appended here; nothing removes entries.
		 */
		public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();

		List<Map<String, String>> netData;

		public MyAdapter(Context context, int id_row_layout,
						 List<Map<String, String>> netData)
		{
			this.id_row_layout = id_row_layout;
			this.mInflater = LayoutInflater.from(context);
			this.netData = netData;
		}

		public int getCount()
		{
			return netData.size();
		}

		public Object getItem(int position)
		{
			return netData.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{

			Map<String, String> motList = netData.get(position);
			ViewHolder holder;

			// Only a freshly inflated row registers a listener on the header, so each row view is
			// linked once and recycled rows keep their link.
			if (convertView == null)
			{
				synchronized (this)
				{
					// Inflated with no parent, so the layout's root parameters come from the list
					// when the row is attached.
					convertView = mInflater.inflate(id_row_layout, null);
					holder = new ViewHolder();

					MyHScrollView scrollView1 = (MyHScrollView) convertView
							.findViewById(R.id.fz_horizontalScrollView1);

					holder.scrollView = scrollView1;
					holder.txt1 = (TextView) convertView
							.findViewById(R.id.fz_textView1);
					holder.txt2 = (TextView) convertView
							.findViewById(R.id.fz_textView2);
					holder.txt3 = (TextView) convertView
							.findViewById(R.id.fz_textView3);
					holder.txt4 = (TextView) convertView
							.findViewById(R.id.fz_textView4);
					holder.txt5 = (TextView) convertView
							.findViewById(R.id.fz_textView5);
					holder.txt6 = (TextView) convertView
							.findViewById(R.id.fz_textView6);
					holder.txt7 = (TextView) convertView
							.findViewById(R.id.fz_textView7);
					MyHScrollView headSrcrollView = (MyHScrollView) mHead
							.findViewById(R.id.fz_horizontalScrollView1);
					headSrcrollView
							.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
									scrollView1));

					convertView.setTag(holder);

					mHolderList.add(holder);
				}
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			// Column order differs from the map's: the fourth and fifth columns show jfmny and
			// dfmny, the sixth shows fx, and the seventh shows ye.
			holder.txt1.setText(motList.get("rq"));
			holder.txt2.setText(motList.get("km"));
			holder.txt3.setText(motList.get("zy"));
			holder.txt4.setText(motList.get("jfmny"));
			holder.txt5.setText(motList.get("dfmny"));
			holder.txt6.setText(motList.get("fx"));
			holder.txt7.setText(motList.get("ye"));

			return convertView;
		}

		class OnScrollChangedListenerImp implements
				MyHScrollView.OnScrollChangedListener
		{
			MyHScrollView mScrollViewArg;

			public OnScrollChangedListenerImp(MyHScrollView scrollViewar)
			{
				mScrollViewArg = scrollViewar;
			}

			/**
			 * Moves the row to the header's offset; a header scrolled to x=120 brings this row to
			 * x=120 as well.
			 */
			public void onScrollChanged(int l, int t, int oldl, int oldt)
			{
				mScrollViewArg.smoothScrollTo(l, t);
			}
		}

		class ViewHolder
		{
			HorizontalScrollView scrollView;
			TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7;
		}

	}
}
