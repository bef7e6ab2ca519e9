/*
 * Fetches an expense breakdown for a chosen date, then shows it as a pie chart and a list.
 * loadData posts signed parameters, and a successful reply goes through ResponseParser into
 * handleResponse; a failed request only shows the no-data layout. handleResponse drops zero
 * entries and turns each value into its absolute amount, adding it to total. It then builds the
 * parallel arrays names, percents and colors that setChartData reads, and hands dataList to a
 * ReportAdapter, which divides by the same total. nameList stays null until a successful reply is
 * processed, and onResume uses that to fire ReloadCallback.
 */
package com.renmetra.cwzx.activity.report.finance_analysis;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResponseParser;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.chars.AxisBase;
import com.renmetra.cwzx.view.chars.ColorTemplate;
import com.renmetra.cwzx.view.chars.Easing;
import com.renmetra.cwzx.view.chars.Highlight;
import com.renmetra.cwzx.view.chars.IPieDataSet;
import com.renmetra.cwzx.view.chars.Legend;
import com.renmetra.cwzx.view.chars.PercentFormatter;
import com.renmetra.cwzx.view.chars.PieChart;
import com.renmetra.cwzx.view.chars.PieData2;
import com.renmetra.cwzx.view.chars.PieDataSet2;
import com.renmetra.cwzx.util.dialog.DatePickerDialog;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ZCBZ_Fragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Called from onResume while nameList is still null and a callback has been set.
	 */
	public static interface ReloadCallback {
		void onReload();
	}

	/**
	 * These three arrays are filled in step by handleResponse, one slot per kept entry. names
	 * holds percentage labels such as "25.00%", not the item names.
	 */
	private String[] names = null;// 各项占比文字
	private Float[] percents = null;// 支出比例数值
	private int[] colors = null;// 颜色

	private ArrayList<String> nameList = null;
	private ArrayList<Float> valueList = null;
	private ArrayList<HashMap<String, String>> dataList = null;
	/**
	 * Sum of the absolute values of the kept entries. It is reset for each successful response and
	 * is used as the denominator for every percentage.
	 */
	private float total;//用于保存总金额
	private final DecimalFormat moneyFormat = new DecimalFormat("#,##0.00");

	/**
	 * Binds one row per map in dataList. Each map has the keys name, value (the absolute amount as
	 * text) and un_absValue (the raw signed string).
	 */
	public class ReportAdapter extends BaseAdapter {
		List<HashMap<String, String>> dataList;
		LayoutInflater inflater;

		public ReportAdapter(List<HashMap<String, String>> list) {
			this.dataList = list;
			inflater = LayoutInflater.from(getActivity());
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return dataList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.fragment_zcbz_item, null);
				holder = new ViewHolder();
				holder.titleTv = (TextView) convertView
						.findViewById(R.id.zcbz_item_titletv);
				holder.percentageTv = (TextView) convertView
						.findViewById(R.id.zcbz_item_percentagetv);
				holder.moneyTv = (TextView) convertView
						.findViewById(R.id.zcbz_item_moneytv);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.zcbz_item_icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			HashMap<String, String>	map = dataList.get(position);
			String tableName = map.get("name");
			holder.titleTv.setText(tableName);

			// The check on total avoids dividing by zero, leaving the percentage blank. For
			// example, a value of 250 with a total of 1000 gives 0.25, which is rounded to 0.25,
			// multiplied to 25 and shown as "25.00%".
			if (total != 0) {
				Float percent = Float.parseFloat(map.get("value")) / total;
				holder.percentageTv.setText(formatPercent(roundPercent(percent) * 100) + "%");
			} else {
				holder.percentageTv.setText("");
			}
			// The amount comes from the raw signed string, so a negative item shows a minus sign
			// even though its share uses the absolute value.
			holder.moneyTv.setText(formatMoney(map.get("un_absValue")));

			if ("成本".equals(tableName)) {
				holder.iconView.setImageResource(R.mipmap.zcbz_item_1);
			} else if ("其他".equals(tableName)) {
				holder.iconView.setImageResource(R.mipmap.zcbz_item_2);
			} else if (tableName.matches("税(.*)")) {
				holder.iconView.setImageResource(R.mipmap.zcbz_item_4_326);
			} else {
				if (position % 2 == 0) {
					holder.iconView.setImageResource(R.mipmap.zcbz_item_3_326);
				} else {
					holder.iconView.setImageResource(R.mipmap.zcbz_item_5_326);
				}
			}
			return convertView;
		}

		class ViewHolder {
			TextView titleTv, percentageTv, moneyTv;
			ImageView iconView;
		}
	}

	private ZCBZ_Fragment.ReloadCallback reloadCallback;
	private PieChart pieChart;
	private ListView listView;
	private TextView totalAssetsTv, allExpenseTv, timeTv,companyNameTv;
	private RelativeLayout timeLayout, noDataLayout;

	/**
	 * This field is static, so it is set once from the current date when the class loads and is
	 * shared by every instance. A date picked in the dialog goes straight to loadData and does not
	 * change it.
	 */
	private static String currentPeriod = DateFormats.dateFormat.format(new Date());// 保存当前时间

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public <T> T findView(int id) {
		return super.findView(id);
	}

	@Override
	public void initViews() {
		noDataLayout = (RelativeLayout) rootView.findViewById(R.id.report_nodataLayout);
		timeTv = (TextView) rootView.findViewById(R.id.time_selectBtn);
		timeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_time);
		companyNameTv = (TextView) rootView.findViewById(R.id.common_companyNameTv);
		totalAssetsTv = (TextView) rootView.findViewById(R.id.zzcTextView);
		pieChart = (PieChart) rootView.findViewById(R.id.bar_char);
		listView = (ListView) rootView.findViewById(R.id.zcbz_listView);
		allExpenseTv = (TextView) rootView.findViewById(R.id.allzhichuTv);
	}

	@Override
	public void initData() {

		ToastUtils.log("ZCBZ Fragment initData()");

		companyNameTv.setText(SpUtil.getCompanyName());
		timeTv.setText(currentPeriod);
		pieChart.setNoDataTextDescription("");

		loadData(currentPeriod);
	}

	@Override
	public void setListeners() {
		timeLayout.setOnClickListener(this);
	}

	@Override
	public Object getLayoutId() {
		return R.layout.fragment_zcbz;
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_report_time:
			// Only the time row is handled here; the chosen date becomes both the label text and
			// the request period.
			DatePickerDialog dialog = new DatePickerDialog(getActivity());
			dialog.setDateSelectedListener(new DatePickerDialog.DateSelectedListener() {
				@Override
				public void onDateSelected(String date, String dayOfWeek) {
					timeTv.setText(date);
					loadData(date);
				}
			});
			break;
		}

		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void loadData(String date) {
		// The request sends the period, a fixed operate code and the company name, and
		// RequestSigner signs the parameters before sending.
		RequestParams params = new RequestParams();
		params.put("period", date);
		params.put("operate", "12");
		params.put("cname", SpUtil.getCompanyName());
		RequestManager.getInstance().request(getActivity(), "https://appapi.example" + ApiUrls.reportPath, RequestSigner.sign(params), new JsonResponseHandler(getActivity(), true) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				// The superclass callback runs first, then the raw bytes are parsed into an
				// ApiResponse.
				super.onSuccess(statusCode, headers, response);
				ApiResponse apiResponse = ResponseParser.parse(response);
				handleResponse(apiResponse);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				super.onFailure(statusCode, headers, errorResponse, e);
				noDataLayout.setVisibility(View.VISIBLE);
			}
		});

	}

	private void handleResponse(ApiResponse response) {
		try {
			// On a non-success code, the server message is shown and the method returns early. The
			// previous lists, arrays and adapter are left untouched.
			if (!ResultCodes.SUCCESS.equals(response.getCode())) {
				ToastUtils.show(getActivity(), response.getMessage());
				noDataLayout.setVisibility(View.VISIBLE);
				return;
			}
			// Fresh lists and a zero total are created for every successful response, so earlier
			// data does not carry over.
			nameList = new ArrayList<>();
			valueList = new ArrayList<>();
			dataList = new ArrayList<>();
			total = 0.0f;

			JSONObject json = response.getJson();
			JSONArray resmsg = json.optJSONArray("resmsg");
			int len = resmsg.length();
			for (int i = 0; i < len; i++) {
				HashMap<String, String> map = new HashMap<>();
				JSONObject jb1 = resmsg.optJSONObject(i);
				String value = jb1.optString("value");
				// 跳过空值和零值
				if (TextUtils.isEmpty(value) || value.equals("0") || value.startsWith("0.00")) {
					continue;
				}
				// get throws if "name" is missing, and the outer catch turns that into the generic
				// error toast.
				String name = jb1.get("name").toString();

				Float fl = Math.abs(Float.valueOf(value));
				total += fl;

				nameList.add(name);
				valueList.add(fl);
				map.put("name", name);
				map.put("value", fl + "");
				map.put("un_absValue", value);
				dataList.add(map);
			}

			// The no-data layout is hidden only when at least one entry was kept; otherwise its
			// visibility stays as it was.
			if (dataList.size() > 0) {
				noDataLayout.setVisibility(View.GONE);
			}
			totalAssetsTv.setVisibility(View.VISIBLE);
			allExpenseTv.setText(formatMoney(total + ""));

			if (valueList != null) {
				int total_size = valueList.size();
				names = new String[total_size];
				percents = new Float[total_size];
				colors = new int[total_size];
				for (int i = 0; i < total_size; i++) {
					// The share is rounded to four places, and the label is built from that
					// rounded value. For example, 10 out of 1000 gives 0.01 and the label "1.00%".
					Float percent = valueList.get(i) / total;
					percents[i] = roundPercent(percent);
					names[i] = formatPercent(percents[i] * 100) + "%";

					// Slices below 3% are raised to 0.03 so they stay visible, while the label
					// keeps the real share. That is why names and percents can disagree.
					if (percents[i] < 0.03) {
						percents[i] = 0.03f;
					}

					String name = nameList.get(i);
					// An empty name leaves the colour slot at its default of 0.
					if (!TextUtils.isEmpty(name)) {
						if ("成本".equals(name)) {
							colors[i] = Color.rgb(123, 136, 203);
						} else if (name.matches("税(.*)")) {
							colors[i] = Color.rgb(255, 122, 67);
						} else if ("其他".equals(name)) {
							colors[i] = Color.rgb(244, 164, 48);
						} else {
							if (i % 2 == 0) {
								colors[i] = Color.rgb(84, 177, 169);
							} else {
								colors[i] = Color.rgb(245, 207, 87);
							}
						}
					}
				}
				// 加载图表
				initChart();
			}

			// A new adapter is created for each successful response, so the list always reflects
			// the latest dataList and total.
			ReportAdapter adapter = new ReportAdapter(dataList);
			listView.setAdapter(adapter);

		} catch (Exception e) {
			ToastUtils.showError();
		}
	}

	private void initChart() {
		pieChart.setDescription(""); // 数据描述

		pieChart.setDrawSliceText(true);
		// 拖拽惯性系数
		pieChart.setDragDecelerationFrictionCoef(2f);
		pieChart.setDrawHoleEnabled(true);
		pieChart.setHoleColorTransparent(true);
		pieChart.setTransparentCircleColor(Color.WHITE);
		pieChart.setTransparentCircleAlpha(110);
		pieChart.setUsePercentValues(true);
		pieChart.setHoleRadius(70f);
		pieChart.setTransparentCircleRadius(48f);
		pieChart.setDrawCenterText(false);

		// 偏移角度
		pieChart.setRotationAngle(0);
		// 设置旋转设置
		pieChart.setRotationEnabled(false);

		// The data is set before the animation starts.
		setChartData(names, percents);
		// 设置图表动画
		pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
		// 图例设置
		Legend l = pieChart.getLegend();
		l.setEnabled(false);
		l.setXOffset(5f);
		l.setYOffset(0f);
		l.setYEntrySpace(0f);
	}

	private void setChartData(String[] names, Float[] percents) {

		// 数值//
		ArrayList<AxisBase> entries = new ArrayList<>();
		for (int i = 0; i < percents.length; i++) {
			// Each slice takes its index as the entry index, which matches the label and colour at
			// the same position.
			entries.add(new AxisBase(percents[i], i));
		}

		ArrayList<String> xVals = new ArrayList<>();
		for (int i = 0; i < percents.length; i++) {
			// names and percents have the same length, so the modulo leaves each index unchanged.
			xVals.add(names[i % names.length]);
		}

		// 设置数据源//
		PieDataSet2 dataSet = new PieDataSet2(entries, "");
		dataSet.setSliceSpace(3f);
		dataSet.setSelectionShift(5f);
		// 设置颜色//
		ArrayList<Integer> tmpColors = new ArrayList<>();
		for (int c : colors)
			tmpColors.add(c);

		// One default colour is added after the per-entry colours.
		tmpColors.add(ColorTemplate.getDefaultColor());
		dataSet.setColors(tmpColors);

		PieData2 data = new PieData2(xVals, dataSet);
		data.setValueFormatter(new PercentFormatter()); // 设置为百分比
		data.setValueTextSize(14f); // 数值显示文字大小
		data.setValueTextColor(Color.BLACK);
		pieChart.setData(data);

		// undo all highlights
		pieChart.highlightValues((Highlight[]) null);

		// Inverts each data set's value-drawing flag, so whether values are drawn depends on the
		// flag's state after setData.
		for (IPieDataSet set : ((PieData2)pieChart.getData()).getDataSets())
			set.setDrawValues(!set.isDrawValues());

		pieChart.invalidate();
	}

	public String formatPercent(float a) {
		// new BigDecimal(float) takes the exact binary value, and HALF_UP then rounds to two
		// places; for example, 25.0 gives "25.00".
		BigDecimal bigDecimal = new BigDecimal(a);
		return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	public float roundPercent(float a) {
		// Rounds to four places; for example, 0.123456 becomes 0.1235.
		BigDecimal bigDecimal = new BigDecimal(a);
		return bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
	}


	/**
	 * 格式化货币，将数值字符串转化为千分位格式
	 */
	private String formatMoney(String str) {
		// The input must be a numeric string, or BigDecimal throws. For example, "1234.5" is
		// formatted as "1,234.50".
		BigDecimal bigDecimal = new BigDecimal(str);
		return moneyFormat.format(bigDecimal);
	}

	private float formatMoneyValue(float value) {
		BigDecimal bigDecimal = new BigDecimal(value);
		return Float.parseFloat(moneyFormat.format(bigDecimal));
	}

	@Override
	public String getTitle() {
		return "支出比重";
	}

	@Override
	public void onResume() {
		super.onResume();
		// nameList is null only before the first successful response has been processed.
		if (nameList == null && reloadCallback != null) {
			reloadCallback.onReload();
		}
	}

    public void setReloadCallback(ZCBZ_Fragment.ReloadCallback reloadCallback) {
        this.reloadCallback = reloadCallback;
    }
}
