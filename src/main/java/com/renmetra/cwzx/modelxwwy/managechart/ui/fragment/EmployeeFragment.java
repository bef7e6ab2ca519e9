/*
 * Draws monthly lines for up to three series in a line chart. A request goes out when the content
 * is ready, and again whenever event 107 brings a picked year and month. The response reaches
 * updateData, which records the first date it sees, broadcasts it as event 106 and redraws.
 * drawLineChart sets up the axes with month labels and stores their count in labelCount, which the
 * value formatter from setChartData reads so that only each line's last point shows a number.
 */
package com.renmetra.cwzx.modelxwwy.managechart.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.finance_analysis.formatter.MonthAxisFormatter;
import com.renmetra.cwzx.base.AbsBaseFragment;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelxwwy.managechart.api.EmployeeApi;
import com.renmetra.cwzx.util.FormatUtil;
import com.renmetra.cwzx.util.dialog.DatePickDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class EmployeeFragment extends AbsBaseFragment {
    @BindView(R.id.line_chart)
    LineChart lineChart;

    /**
     * Default line and circle colours, picked by data set index modulo 3.
     */
    public static final int[] LINE_COLORS = {
            Color.parseColor("#b471ff"),
            Color.parseColor("#fdcc31"),
            Color.parseColor("#2249f3"),
    };

    /**
     * Area fill colours, used only when a single line is drawn.
     */
    public static final int[] FILL_COLORS = {
            Color.rgb(222, 239, 228),
            Color.rgb(246, 234, 208),
            Color.rgb(235, 228, 248),
    };
    /**
     * Year and month of the last point; -1 until the first response or a date pick.
     */
    private int year = -1;
    private int month = -1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_employee;
    }

    @Override
    protected void onContentReady(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        registerEventBus();
        requestData();
    }

    private void requestData() {
        RequestManager.execute(new EmployeeApi(this, year, month));
    }

    /**
     * 绘制单条折线图
     */
    public void drawSingleLine(LineChart lineChart, List<String> labels,
                               List<Float> yValues, String name, boolean showValue) {
        // Wraps the one series and name into lists and passes null colours, so the line takes
        // LINE_COLORS[0] with a white circle hole and, being alone, an area fill.
        List<List<Float>> lineYValues = new ArrayList<>();
        lineYValues.add(yValues);
        List<String> names = new ArrayList<>();
        names.add(name);
        drawLineChart(lineChart, labels, lineYValues, names, showValue, null);
    }

    /**
     * 绘制多条折线图表
     */
    public void drawLineChart(LineChart lineChart, List<String> labels,
                              List<List<Float>> lineYValues, List<String> names,
                              boolean showValue, int[] colorArray) {

        lineChart.getDescription().setEnabled(false);
        lineChart.setPinchZoom(true);
        lineChart.getLegend().setEnabled(false);
        lineChart.setTouchEnabled(false);

        MonthAxisFormatter monthAxisFormatter = new MonthAxisFormatter(labels);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        //x轴标签字体大小
        xAxis.setTextSize(18f);

        // Stored before setChartData because the value formatter built there compares each point's
        // x against it.
        labelCount = labels.size();

        xAxis.setLabelCount(labelCount);
        xAxis.setValueFormatter(monthAxisFormatter);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(getResources().getColor(R.color.default_line_color));
        // Left-axis labels are switched on only for showValue; otherwise the axis keeps whatever
        // setting it already had.
        if (showValue){
            leftAxis.setDrawLabels(true);
        }

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        setChartData(lineChart, lineYValues, names, showValue, colorArray);
        lineChart.setExtraOffsets(10, 30, 20, 10);
        lineChart.animateX(1000);
    }

    //设置折线图数据
    private void setChartData(LineChart lineChart, List<List<Float>> lineYValues, List<String> names, boolean showValue, int[] colorArray) {
        // Each series becomes entries at x = 0, 1, 2 ..., matching the month label indexes.
        List<List<Entry>> entries = new ArrayList<>();

        for (int m = 0; m < lineYValues.size(); m++) {
            List<Entry> entryData = new ArrayList<>();
            int size = lineYValues.get(m).size();
            for (int n = 0; n < size; n++) {
                entryData.add(new Entry(n, lineYValues.get(m).get(n)));
            }
            entries.add(entryData);
        }
        // Existing data sets are refilled by index, so entries and names must have at least as
        // many items as there are sets.
        if (lineChart.getData() != null &&
                ((LineData) lineChart.getData()).getDataSetCount() > 0) {
            for (int y = 0; y < ((LineData) lineChart.getData()).getDataSetCount(); y++) {
                LineDataSet set = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(y);
                set.setValues(entries.get(y));
                set.setLabel(names.get(y));
            }
            ((LineData) lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();

        } else {
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            for (int y = 0; y < entries.size(); y++) {
                LineDataSet lineDataSet = new LineDataSet(entries.get(y), names.get(y));
                if (colorArray != null) {
                    // Given colours are picked by line index modulo line count; for three lines
                    // and LINE_COLORS each line gets its own colour with a filled circle.
                    lineDataSet.setColor(colorArray[y % entries.size()]);
                    lineDataSet.setCircleColor(colorArray[y % entries.size()]);
                    lineDataSet.setCircleColorHole(colorArray[y % entries.size()]);
                    lineDataSet.setCircleRadius(5f);
                    lineDataSet.setLineWidth(2f);
                } else {
                    lineDataSet.setColor(LINE_COLORS[y % 3]);
                    lineDataSet.setCircleColor(LINE_COLORS[y % 3]);
                    lineDataSet.setCircleColorHole(Color.WHITE);
                }

                // Only a lone line gets an area fill.
                if(entries.size()==1){
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setFillColor(FILL_COLORS[y % 3]);
                }


                dataSets.add(lineDataSet);
            }
            LineData lineData = new LineData(dataSets);

            if (showValue) {
                lineData.setValueTextSize(10f);
                lineData.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        // Only the last point of each line gets a number: with six labels, x = 5
                        // passes since 5 + 1 >= 6, while x = 0 to 4 return empty text.
                        if (entry.getX() + 1 >= labelCount) {
                            return FormatUtil.formatNumber(value, 1);
                        } else {
                            return "";
                        }
                    }
                });
            } else {
                lineData.setDrawValues(false);
            }

            lineChart.setData(lineData);
        }
    }

    public void updateData(List<List<Float>> values, String date) {
        // Only the first response sets year and month from the dash-separated date and broadcasts
        // it as event 106; later responses keep the picked values.
        if (year == -1 || month == -1) {
            String[] splits = date.split("-");
            year = Integer.parseInt(splits[0]);
            month = Integer.parseInt(splits[1]);
            postEvent(new EventMessage(106, date));
        }
        // Clearing drops the old data, so setChartData builds fresh data sets with their colours
        // and fill.
        lineChart.clear();
        // The label count is taken from the first series alone, so values must hold at least one
        // list; the fixed names only label data sets, since the legend is off.
        drawLineChart(lineChart,
                getMonthLabels(year, month, values.get(0).size()),
                values, Arrays.asList("1", "2", "3"), true, LINE_COLORS);
    }

    @Override
    public void onEvent(EventMessage event) {
        // Event 107 carries the picked DateInfo; its year and month replace the stored ones before
        // the request is repeated.
        if(event.getCode() == 107) {
            setState(1);
            DatePickDialog.DateInfo dateInfo = (DatePickDialog.DateInfo) event.getData();
            year = dateInfo.year;
            month = dateInfo.month;
            requestData();
        }
    }

    @Override
    protected void onNoNetworkClick(View v) {
        super.onNoNetworkClick(v);
        // Retries with the stored year and month.
        requestData();
    }

    @Override
    protected void onEmptyClick(View v) {
        super.onEmptyClick(v);
        requestData();
    }

    /**
     * Same month labelling as in CollectMoneyFragment: stepping back from month 2 over three
     * values yields 12月, 01月, 02月.
     */
    public List<String> getMonthLabels(int year, int month, int length) {
        ArrayList<String> labels = new ArrayList<>();
        for (int i = length - 1; i >= 0; i--) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month - 1, 1);
            calendar.add(Calendar.MONTH, -i);
            int temp = calendar.get(Calendar.MONTH) + 1;
            labels.add(temp < 10 ? "0" + temp + "月" : temp + "月");
        }
        return labels;
    }



    /**
     * Label count of the last drawn chart, read by the value formatter.
     */
    private int labelCount;
}
