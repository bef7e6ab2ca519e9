/*
 * Shows a bar chart of monthly amounts that switches between two series when the root view is
 * tapped. A request goes out when the content is ready, and again whenever event 107 brings a
 * picked year and month. The response reaches updateData, which stores both series with their
 * value labels and redraws the selected one. updateChart sets up the axes with month labels ending
 * at the stored month, and setChartData builds bars coloured by sign, captioned from the matching
 * label list.
 */
package com.renmetra.cwzx.modelxwwy.managechart.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.finance_analysis.formatter.MonthAxisFormatter;
import com.renmetra.cwzx.base.AbsBaseFragment;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelxwwy.managechart.api.CollectMoneyApi;
import com.renmetra.cwzx.util.dialog.DatePickDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CollectMoneyFragment extends AbsBaseFragment {
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_change_state)
    TextView tvChangeState;
    @BindView(R.id.tv_over_mny)
    TextView tvOverMny;
    @BindView(R.id.bar_char)
    BarChart mChart;
    /**
     * Selects which series is drawn and which label list the bar captions read; false means the
     * collected series. Only onClick flips it.
     */
    private boolean showReceivable = false;
    private List<Float> receivableValues;
    private List<Float> collectedValues;
    private List<String> receivableLabels;
    private List<String> collectedLabels;

    /**
     * Year and month of the last bar; -1 means none known yet, so the first request carries -1 and
     * updateData adopts the date from the response.
     */
    private int year = -1;
    private int month = -1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_collect_money;
    }

    @Override
    protected void onContentReady(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        registerEventBus();
        requestData();
    }

    private void updateChart(List<Float> yValues) {
        // Clearing drops the previous chart data, so setChartData below builds a new data set and
        // colours the bars for the values passed in.
        mChart.clear();
        Description description = new Description();
        description.setEnabled(false);

        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);

        // set axis
        List<String> labels = getMonthLabels(year, month, yValues.size());
        // One label per bar, ending at the stored month; with month 2 and three values the axis
        // reads 12月, 01月, 02月.
        MonthAxisFormatter formatter = new MonthAxisFormatter(labels);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        xAxis.setTextSize(18f);
        xAxis.setLabelCount(labels.size());

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.common_blue_4b80e6));
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(getResources().getColor(R.color.common_blue_dark_2249f3));
        leftAxis.setZeroLineWidth(1f);
        // The left axis keeps only its grid and zero line; values are drawn above the bars
        // instead.
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        setChartData(yValues);

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);

        mChart.setExtraBottomOffset(10);
        mChart.setExtraTopOffset(30);

        mChart.setFitBars(true);

// dont forget to refresh the drawing
        mChart.animateX(1500);
    }

    /**
     * Bars sit at x = 0, 1, 2 ..., so each entry's x doubles as the index into the label lists
     * used by the caption formatter.
     */
    private void setChartData(List<Float> yValues) {

        ArrayList<BarEntry> entries = new ArrayList<>();
        int length = yValues.size();


        for (int i = 0; i < length; i++) {
            entries.add(new BarEntry(i, yValues.get(i)));
        }
        // Updates an existing data set in place when the chart already holds one.
        if (mChart.getData() != null &&
                ((BarData) mChart.getData()).getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(0);
            set.setValues(entries);
            ((BarData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            BarDataSet set = new BarDataSet(entries, "Data Set");
            // Colour is chosen per bar by sign: for values -3 and 5 the first bar is red and the
            // second blue.
            int[] colors = new int[yValues.size()];
            for (int i = 0; i < yValues.size(); i++) {
                if (yValues.get(i) < 0) {
                    colors[i] = Color.rgb(255, 83, 109);
                } else {
                    colors[i] = Color.rgb(112, 155, 255);
                }
            }
            set.setColors(colors);
            set.setHighlightEnabled(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData barData = new BarData(dataSets);
            barData.setValueTextSize(10f);
            barData.setBarWidth(0.5f);
            barData.setValueFormatter(new DefaultValueFormatter(2));

            // Captions are read at draw time from the label list of the selected series, indexed
            // by the bar's x, so each label list needs at least as many items as there are values.
            barData.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    if (showReceivable) {
                        return receivableLabels.get((int) entry.getX());
                    } else {
                        return collectedLabels.get((int) entry.getX());
                    }
                }
            });

            mChart.setData(barData);

        }
    }

    public void updateData(List<Float> receivableValues,
                           List<Float> collectedValues, String date, List<String> receivableLabels,
                           List<String> collectedLabels, String money) {
        // Only the first response sets year and month, from a date whose first two dash-separated
        // parts are integers, and then broadcasts it as event 106; a date without a dash throws
        // here.
        if (year == -1 || month == -1) {
            String[] splits = date.split("-");
            year = Integer.parseInt(splits[0]);
            month = Integer.parseInt(splits[1]);
            postEvent(new EventMessage(106, date));
        }
        this.receivableValues = receivableValues;
        this.collectedValues = collectedValues;
        this.receivableLabels = receivableLabels;
        this.collectedLabels = collectedLabels;

        tvChangeState.setText("切换已收情况");
        tvOverMny.setText(money);
        updateChart(showReceivable ? this.receivableValues : this.collectedValues);
    }

    @OnClick(R.id.cl_root)
    @SensorsDataInstrumented
    public void onClick(View view){
        // Flips the series, matches the caption, and redraws from the stored lists, so it needs
        // updateData to have run first.
        showReceivable = !showReceivable;
        tvChangeState.setText(showReceivable ? "切换应收情况" : "切换已收情况");
        updateChart(showReceivable ? this.receivableValues : this.collectedValues);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onEvent(EventMessage event) {
        // Event 107 carries a DatePickDialog.DateInfo whose year and month replace the stored ones
        // before the data is requested again.
        if(event.getCode() == 107) {
            setState(1);
            DatePickDialog.DateInfo dateInfo = (DatePickDialog.DateInfo) event.getData();
            year = dateInfo.year;
            month = dateInfo.month;
            requestData();
        }
    }

    private void requestData() {
        // Sends the stored year and month, both -1 before any response or date pick.
        RequestManager.execute(new CollectMoneyApi(this, year, month));
    }

    @Override
    protected void onNoNetworkClick(View v) {
        super.onNoNetworkClick(v);
        // Retries with the same year and month.
        requestData();
    }

    @Override
    protected void onEmptyClick(View v) {
        super.onEmptyClick(v);
        requestData();
    }

    /**
     * Builds length labels from the oldest month up to the given one by stepping a Calendar back i
     * months from the first of that month, which carries across year boundaries; months below 10
     * get a leading zero, and length 0 gives an empty list.
     */
    public List<String> getMonthLabels(int year, int month, int length) {
        ArrayList<String> labels = new ArrayList<>();
        for (int i = length - 1; i >= 0; i--) {
            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based, hence month - 1 here and + 1 when reading back.
            calendar.set(year, month - 1, 1);
            calendar.add(Calendar.MONTH, -i);
            int temp = calendar.get(Calendar.MONTH) + 1;
            labels.add(temp < 10 ? "0" + temp + "月" : temp + "月");
        }
        return labels;
    }
}
