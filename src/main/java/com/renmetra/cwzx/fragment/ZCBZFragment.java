/*
 * Fetches a name/value breakdown for one period and draws it as a pie chart whose center shows the
 * total. onLoad resets the shared state and requests the report with operate "12". It keeps the
 * non-zero values, sums them exactly with BigDecimal and turns each into a share of that sum,
 * storing labels in mParties and shares in flo. CheckData reports success once those arrays exist,
 * and onCreateSuccessedView then configures mChart and hands both arrays to setData. hashPower,
 * stored by checkRight, decides whether server messages are toasted during parsing.
 */
package com.renmetra.cwzx.fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.customcontrol.LoadingPage;
import com.renmetra.cwzx.http.HttpUtilsGetData;
import com.renmetra.cwzx.view.chars.AxisBase;
import com.renmetra.cwzx.view.chars.ColorTemplate;
import com.renmetra.cwzx.view.chars.Easing;
import com.renmetra.cwzx.view.chars.IPieDataSet;
import com.renmetra.cwzx.view.chars.Legend;
import com.renmetra.cwzx.view.chars.PercentFormatter;
import com.renmetra.cwzx.view.chars.PieChart;
import com.renmetra.cwzx.view.chars.PieData2;
import com.renmetra.cwzx.view.chars.PieDataSet2;
import com.renmetra.cwzx.utils.CheckPowers;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.StringUtils;
import com.renmetra.cwzx.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZCBZFragment extends BaseFragment {
	private PieChart mChart;
	private Typeface tf;
	private String[] mParties = null;
	private Float[] flo = null;
	private Boolean hashPower;
	private ArrayList<String> list = null;
	private ArrayList<Float> numlist = null;
	private BigDecimal total = BigDecimal.ZERO;

	@Override
	public LoadingPage.ResultState onLoad(String start, String end) {
		// Cleared first so that a failed request leaves the arrays null and CheckData reports the
		// empty state instead of reusing the previous result.
		mParties = null;
		flo = null;
		total = BigDecimal.ZERO;
		Map<String, String> map = getParams(start);
		String netData = HttpUtilsGetData.getNetData(DZFApi.IP + DZFApi.PORT
				+ "reportsvlt!doReport.action", map);
		ArrayList<HashMap<String, String>> data = degistStringData(netData);
		list = new ArrayList<String>();
		numlist = new ArrayList<Float>();
		String string;
		HashMap<String, String> hashMap;
		if (data != null && data.size() > 0) {
			int num = data.size();
			for (int i = 0; i < num; i++) {
				hashMap = data.get(i);
				string = hashMap.get("value");
				Float valueOf = Float.valueOf(string);
				String name = hashMap.get("name");
				// Zero entries are dropped, so they get no slice and no label. If every value is
				// zero, both arrays end up empty but non-null, and CheckData still reports
				// success.
				if (valueOf != 0) {
					total = total.add(new BigDecimal(string.trim()));
					list.add(name);
					numlist.add(valueOf);
				}
			}
			int anum = numlist.size();
			mParties = new String[anum];
			flo = new Float[anum];
			for (int i = 0; i < anum; i++) {
				// The label keeps the unclamped percentage, while the drawn share is raised to a
				// 3% minimum. Example: values 97 and 2 give total 99 and shares of about 0.9798
				// and 0.0202. The second label reads about 2.02%, but its slice is drawn from
				// 0.03, so the shares the chart receives no longer add up exactly to 1.
				flo[i] = numlist.get(i) / total.floatValue();
				mParties[i] = list.get(i) + ":  " + flo[i] * 100 + "%";
				// keep very small slices visible
				if (flo[i] < 0.03) {
					flo[i] = 0.03f;
				}
			}
		}
		return CheckData();
	}

	/**
	 * Success depends only on whether onLoad built the arrays, which happens whenever parsing
	 * returned a non-empty list.
	 */
	private LoadingPage.ResultState CheckData() {
		if (mParties != null && flo != null) {
			return LoadingPage.ResultState.STATE_SUCCESSED;
		}
		return LoadingPage.ResultState.STATE_EMPTY;
	}

	@Override
	public void checkRight() {
		hashPower = CheckPowers.isHashPower();
		if (!hashPower) {

			return;
		}

	}

	@Override
	public View onCreateSuccessedView() {
		View v = Utils.inflate(R.layout.activity_piechart);
		if (mParties != null && flo != null) {
			mChart = (PieChart) v.findViewById(R.id.pie_chart);
			mChart.setDescription("");

			mChart.setDragDecelerationFrictionCoef(2f);

			mChart.setDrawHoleEnabled(true);
			mChart.setHoleColorTransparent(true);

			mChart.setTransparentCircleColor(Color.WHITE);
			mChart.setTransparentCircleAlpha(110);

			mChart.setHoleRadius(58f);
			mChart.setTransparentCircleRadius(61f);

			mChart.setDrawCenterText(true);

			mChart.setRotationAngle(0);
			// enable rotation of the chart by touch
			mChart.setRotationEnabled(true);

			// Groups thousands and truncates to two decimals with FLOOR, so a total of 1234.567
			// displays as 1,234.56.
			DecimalFormat d1=new DecimalFormat("#,##0.00");
			d1.setRoundingMode(RoundingMode.FLOOR);
			String d = d1.format(total);
			mChart.setCenterText("总计：" + d);
			setData(mParties, flo);

			mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

			Legend l = mChart.getLegend();
			l.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
			l.setXEntrySpace(5f);
			l.setYEntrySpace(0f);
			l.setYOffset(0f);
		}
		return v;
	}

	/**
	 * Entry i takes share flo[i] at x index i with label mParties[i]. Both arrays come from onLoad
	 * with the same length, so the modulo in the label loop never wraps.
	 */
	private void setData(String[] mParties, Float[] flo) {

		ArrayList<AxisBase> yVals1 = new ArrayList<AxisBase>();

		// IMPORTANT: In a PieChart, no values (Entry) should have the same
		// xIndex (even if from different DataSets), since no values can be
		// drawn above each other.
		for (int i = 0; i < flo.length; i++) {
			yVals1.add(new AxisBase(flo[i], i));
		}

		ArrayList<String> xVals = new ArrayList<String>();

		for (int i = 0; i < flo.length; i++)
			xVals.add(mParties[i % mParties.length]);

		PieDataSet2 dataSet = new PieDataSet2(yVals1, "");
		dataSet.setSliceSpace(3f);
		dataSet.setSelectionShift(5f);

		// add a lot of colors

		ArrayList<Integer> colors = new ArrayList<Integer>();

		for (int c : ColorTemplate.VORDIPLOM_COLORS)
			colors.add(c);

		for (int c : ColorTemplate.JOYFUL_COLORS)
			colors.add(c);

		for (int c : ColorTemplate.COLORFUL_COLORS)
			colors.add(c);

		for (int c : ColorTemplate.LIBERTY_COLORS)
			colors.add(c);

		for (int c : ColorTemplate.PASTEL_COLORS)
			colors.add(c);

		colors.add(ColorTemplate.getHoloBlue());

		dataSet.setColors(colors);

		PieData2 data = new PieData2(xVals, dataSet);
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(14f);
		data.setValueTextColor(Color.BLACK);
		data.setValueTypeface(tf);
		mChart.setData(data);

		// undo all highlights
		mChart.highlightValues(null);

		// Inverts whatever draw-values setting each data set currently has, after all highlights
		// are cleared.
		for (IPieDataSet set : ((PieData2) mChart.getData()).getDataSets())
			set.setDrawValues(!set.isDrawValues());

		mChart.invalidate();

	}

	/**
	 * 数据处理
	 */
	private ArrayList<HashMap<String, String>> degistStringData(String mData) {
		// A missing response always posts the failure toast through Utils.runInMainThread and
		// returns null, which onLoad handles like an empty reply.
		if (mData == null) {
			Utils.runInMainThread(new Runnable() {
				public void run() {
					Utils.showToast("请求数据失败");
				}
			});
			return null;
		}
		ArrayList<HashMap<String, String>> list = null;
		try {
			JSONObject jObject = new JSONObject(mData);
			final String rescode = jObject.get("rescode").toString();
			final String resmsg = jObject.get("resmsg").toString();
			// A resmsg that is not array text is treated as a message. It is toasted only when the
			// user has the permission, and null is returned whatever the rescode.
			if (!resmsg.startsWith("[")) {
				if (hashPower) {
					Utils.runInMainThread(new Runnable() {
						public void run() {
							Utils.showToast(resmsg);
						}
					});
				}
				return null;
			}
			if ("0".equals(rescode)) {
				list = new ArrayList<HashMap<String, String>>();
				// Entries whose value StringUtils.isEmpty reports as empty are skipped. A missing
				// name or value key throws JSONException, and the catch then returns the entries
				// collected so far.
				JSONArray jArrayResmsg = (JSONArray) jObject.get("resmsg");
				int length = jArrayResmsg.length();
				for (int i = 0; i < length; i++) {
					HashMap<String, String> hashMap = new HashMap<String, String>();
					JSONObject rsjson = jArrayResmsg.optJSONObject(i);
					Object value = rsjson.get("value");
					if (!StringUtils.isEmpty(value)) {
						String name = rsjson.get("name").toString();
						hashMap.put("name", name);
						hashMap.put("value", value.toString());
						list.add(hashMap);
					}

				}
				return list;
			} else {
				// Code "1" is toasted under the same permission rule. Any other non-zero code
				// leaves list null and returns it.
				if ("1".equals(rescode)) {
					if (hashPower) {
						Utils.runInMainThread(new Runnable() {
							public void run() {
								Utils.showToast(resmsg);
							}
						});
					}
					return null;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取请求参数
	 */
	private Map<String, String> getParams(String start) {
		// Unlike YBFragment's getParams, preferences that are missing are put as null values here
		// rather than as empty strings.
		SharedPreferences sharedPreferences = SharedPreferencesUitl
				.getSharedPreferences();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("systype", "0");
		map.put("token", sharedPreferences.getString("token", null));
		map.put("account_id", sharedPreferences.getString("account_id", null));
		map.put("corp", sharedPreferences.getString("corp", null));
		map.put("period", start);
		map.put("operate", "12");
		map.put("cname", sharedPreferences.getString("cname", null));
		map.put("account", sharedPreferences.getString("account", null));
		return map;
	}
}
