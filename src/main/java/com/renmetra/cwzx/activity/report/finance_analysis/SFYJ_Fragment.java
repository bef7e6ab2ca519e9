/*
 * Shows one year of data as a grouped bar chart, with a limit line drawn at a threshold
 * percentage. initData sets the period to the current year and starts the first load; the year
 * picker changes period and loads again. loadData passes this fragment to SfyjResponseHandler. The
 * public methods updateChart and showNoData are the entry points that either draw the results or
 * reveal the no-data layout.
 */
package com.renmetra.cwzx.activity.report.finance_analysis;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.finance_analysis.handler.SfyjResponseHandler;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.dialog.YearPickerDialog;
import com.renmetra.cwzx.view.chars.AxisBase;
import com.renmetra.cwzx.view.chars.AxisValueFormatter;
import com.renmetra.cwzx.view.chars.BarChart;
import com.renmetra.cwzx.view.chars.BarData2;
import com.renmetra.cwzx.view.chars.BarDataSet2;
import com.renmetra.cwzx.view.chars.BarEntry2;
import com.renmetra.cwzx.view.chars.Legend;
import com.renmetra.cwzx.view.chars.LimitLine;
import com.renmetra.cwzx.view.chars.ViewPortHandler2;
import com.renmetra.cwzx.view.chars.XAxis;
import com.renmetra.cwzx.view.chars.YAxis;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Date;

public class SFYJ_Fragment extends BaseFragment {
	/**
	 * Holds the year as text. onPeriodClick parses it with Integer.valueOf, so it must be an
	 * integer string before the picker opens.
	 */
	public String period;
	public RelativeLayout noDataLayout;
	private RelativeLayout timeLayout;
	private BarChart barChart;
	private TextView sfyjTextView, timeSelectBtn, companyNameTv;

	@Override
	public Object getLayoutId() {
		return R.layout.fragment_sfyj;
	}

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
	public String getTitle() {
		return ResourceUtils.getString(R.string.sfyj_str);
	}

	@Override
	public void initViews() {
		timeSelectBtn = (TextView) rootView.findViewById(R.id.time_selectBtn);
		timeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_time);
		companyNameTv = (TextView) rootView.findViewById(R.id.common_companyNameTv);
		sfyjTextView = (TextView) rootView.findViewById(R.id.sfyjxTextView);
		barChart = (BarChart) rootView.findViewById(R.id.bar_char);
		noDataLayout = (RelativeLayout) rootView.findViewById(R.id.report_nodataLayout);
	}

	@Override
	public void setListeners() {
		timeLayout.setOnClickListener(v -> onPeriodClick(v));
	}

	@SensorsDataInstrumented
	private void onPeriodClick(View v) {

		// The dialog starts on the year currently held in period.
		YearPickerDialog mDialog = new YearPickerDialog(getActivity(), Integer.valueOf(period));
		mDialog.setYearPickerListener(new YearPickerDialog.YearPickerListener() {

			@Override
			public void onYearSelected(String year) {
				// Stores the picked year in period and shows it on the button, then reloads for
				// that year.
				timeSelectBtn.setText(period = year);
				loadData();
			}

			@Override
			public void onCancel() {
			}
		});

		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public void initData() {

		ToastUtils.log("SFYJ Fragment initData()");

		// period must be set before loadData runs and before any click can reach onPeriodClick.
		period = DateFormats.periodFormat.format(new Date());
		companyNameTv.setText(SpUtil.getCompanyName());
		timeSelectBtn.setText(period);
		loadData();
	}

	public void loadData() {
		RequestManager.getInstance().request(getActivity(), new SfyjResponseHandler(this, true));
	}

	/***
	 * 柱状图
	 * 
	 * @param sfyjx
	 *            限制线数值（百分比）
	 * @param names
	 *            横坐标标签
	 * @param values
	 *            第一组柱状图数值
	 * @param sfyjValues
	 *            第二组柱状图数值
	 */
	public void updateChart(String sfyjx, String[] names, float[] values,
			float[] sfyjValues) {
		// Each call hides the no-data layout, so a chart that was drawn earlier becomes visible
		// again.
		noDataLayout.setVisibility(View.GONE);
		sfyjTextView.setText(ResourceUtils.getString(R.string.sfyjx1_str) + sfyjx + "%");

		// 设置背景色
		barChart.setBackgroundColor(Color.WHITE);
		barChart.setNoDataTextDescription("");
		// 设置在图表右下显示的对lable描述
		barChart.setDescription("");
		// 是否可以通过二指缩放
		barChart.setPinchZoom(false);
		barChart.setDrawBarShadow(false);
		// 不绘制网格背景
		barChart.setDrawGridBackground(false);
		XAxis xAxis = barChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setLabelCount(0);
		xAxis.setDrawGridLines(false);
		xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
		YAxis leftAxis = barChart.getAxisLeft();
		leftAxis.setDrawGridLines(false);
		// The limit line sits at the threshold value, so sfyjx must parse as a float here.
		LimitLine ll = new LimitLine(Float.parseFloat(sfyjx), "");
		ll.setLineColor(Color.rgb(244, 121, 84));
		ll.setTextColor(Color.rgb(244, 121, 84));
		ll.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
		leftAxis.addLimitLine(ll);
		leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
		leftAxis.setDrawLimitLinesBehindData(true);
		leftAxis.setTitle(sfyjx);

		YAxis rightAxis = barChart.getAxisRight();
		rightAxis.setEnabled(false);
		barChart.animateY(1500);
		// 是否启用触摸
		barChart.setTouchEnabled(false);
		Legend mLegend = barChart.getLegend();
		mLegend.setEnabled(false);
		barChart.setDrawValueAboveBar(true);
		ArrayList<BarEntry2> yVals2 = new ArrayList<>();
		 // Every loop runs over names.length, so sfyjValues and values must each have at least
		 // that many entries.
		 int colors2[] = new int[names.length];
		for (int i = 0; i < names.length; i++) {
			// Each entry's x index is its position in names, which pairs it with the label at the
			// same index in xVals.
			yVals2.add(new BarEntry2(sfyjValues[i], i));
			// 第二组柱状图颜色
			colors2[i] = Color.rgb(72, 168, 204);
		}
		// 设置各柱状图背景颜色
		int colors[] = new int[names.length];
		// 柱状图数值集合
		ArrayList<BarEntry2> yVals1 = new ArrayList<>();
		for (int i = 0; i < names.length; i++) {
			yVals1.add(new BarEntry2(values[i], i));
			colors[i] = Color.rgb(97, 205, 158);
			// 小于等于限制线数值时改用橙红色
			if (!TextUtils.isEmpty(sfyjx) && values[i] <= Float.parseFloat(sfyjx)) {
				colors[i] = Color.rgb(244, 121, 84);
			}
		}
		ArrayList<BarDataSet2> dataSets = new ArrayList<>();
		// set1 holds values with the threshold colours. It is added before set0, which holds
		// sfyjValues in a single blue.
		BarDataSet2 set1 = new BarDataSet2(yVals1, "Data Set");
		set1.setBarSpacePercent(30f);
		set1.setColors(colors);
		set1.setDrawValues(true);
		set1.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
		set1.setValueFormatter((value, axis, index, viewPortHandler) -> formatBarValue(value, axis, index, viewPortHandler));
		dataSets.add(set1);
		BarDataSet2 set0 = new BarDataSet2(yVals2, "Data Set");
		set0.setBarSpacePercent(30f);
		set0.setColors(colors2);
		set0.setDrawValues(true);
		set0.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
		set0.setValueFormatter(new AxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis, int index, ViewPortHandler2 viewPortHandler) {
				return "" + value;
			}
		});

		dataSets.add(set0);
		ArrayList<String> xVals = new ArrayList<>();
		for (int i = 0; i < names.length; i++) {
			xVals.add("" + names[i]);
		}
		// One extra label is appended after the names, so xVals holds names.length + 1 labels for
		// names.length entries per data set.
		xVals.add("月份");
		BarData2 data = new BarData2(xVals, dataSets);
		// Sets the gap between each group of bars.
		data.setGroupSpace(110f);
		barChart.setData(data);
		barChart.invalidate();
	}


	/**
	 * Turns a bar value into plain float text; for example, 12.5 becomes "12.5".
	 */
	private static String formatBarValue(float value, AxisBase axis, int index, ViewPortHandler2 viewPortHandler){
		return "" + value;
	}

	/**
	 * Only shows the no-data layout; the chart is left as it is.
	 */
	public void showNoData() {
		noDataLayout.setVisibility(View.VISIBLE);
	}
}
