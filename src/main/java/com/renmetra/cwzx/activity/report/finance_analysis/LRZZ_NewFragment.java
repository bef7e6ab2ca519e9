/*
 * Shows a year of monthly figures as a line chart, with views bound by ButterKnife in initViews.
 * initData sets the current year and header texts, then calls loadData, which posts signed
 * parameters and passes a success response to handleResponse. handleResponse keeps the first
 * twelve array entries as values and the fifteenth as the unit, configures axes and gestures, and
 * calls showLineChart. On later loads showLineChart updates the chart's existing data set in
 * place. Request failures, non-success codes and empty arrays show the no-data layer, and the year
 * picker reloads with the chosen year.
 */
package com.renmetra.cwzx.activity.report.finance_analysis;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.finance_analysis.formatter.MonthAxisFormatter;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResponseParser;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.util.dialog.YearPickerDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class LRZZ_NewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields stay null until initViews binds them against rootView, so initData and
     * setListeners depend on initViews having run first.
     */
    @BindView(R.id.time_selectBtn)
    TextView timeSelectBtn;
    @BindView(R.id.common_companyNameTv)
    TextView companyNameTv;
    @BindView(R.id.rl_report_time)
    RelativeLayout rlReportTime;
    @BindView(R.id.lineChart1)
    LineChart mLineChart;
    @BindView(R.id.barchar_dw)
    TextView barchar_dw;
    @BindView(R.id.report_nodataLayout)
    RelativeLayout noDataLayout;

    /**
     * Numeric year string sent to the server; onClick parses it with Integer.valueOf to preset the
     * picker.
     */
    private String period;
    private ArrayList<String> dataList = null;
    /**
     * Twelve parsed values; index i becomes the point at x = i.
     */
    private Float[] monthlyValues;
    private String unit;

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_lrzz_new;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public <T> T findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.lrzz_str);
    }

    @Override
    public void initViews() {
        // Binds every annotated field from rootView, which must already be inflated when this
        // runs.
        ButterKnife.bind(this, rootView);
    }

    /**
     * The header texts are written without a view check here, so this must run only after
     * initViews.
     */
    @Override
    public void initData() {
        period = DateFormats.YEAR_FORMAT.format(new Date());
        companyNameTv.setText(SpUtil.getCompanyName());
        timeSelectBtn.setText(period);
        loadData(period);
    }

    @Override
    public void setListeners() {
        rlReportTime.setOnClickListener(this);
    }

    /**
     * Posts asynchronously. On failure only the no-data layer is shown, and whatever the chart
     * held before stays set.
     */
    private void loadData(String period) {
        RequestParams params = buildParams(period);
        String url = "https://appapi.company.example" + ApiUrls.reportPath;

        RequestManager.getInstance().post(getActivity(), url, params, new JsonResponseHandler(getActivity(), true) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                ApiResponse apiResponse = ResponseParser.parse(responseBody);
                handleResponse(apiResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    //处理结果
    private void handleResponse(ApiResponse apiResponse) {
        // Any exception in this block is caught and shown as a generic error toast. A non-success
        // code shows the no-data layer without a server message.
        try {
            if (ResultCodes.SUCCESS.equals(apiResponse.getCode())) {//成功
                noDataLayout.setVisibility(View.GONE);

                JSONObject jsonObject = apiResponse.getData();
                dataList = new ArrayList<>();
                // optJSONArray returns null when "resmsg" is absent, so length() throws and
                // control goes to the catch block.
                JSONArray jsonArray = jsonObject.optJSONArray("resmsg");
                int count = jsonArray.length();
                for (int index1 = 0; index1 < count; index1++) {
                    String tempDataStr = jsonArray.get(index1).toString();
                    dataList.add(tempDataStr);
                }

                // An empty array skips the chart and shows the no-data layer.
                if (null != dataList && dataList.size() > 0) {
                    // Only indices 0 to 11 become values; indices 12 and 13 are not read, and
                    // index 14 is read as the unit.
                    monthlyValues = new Float[12];
                    for (int index = 0; index < 12; index++) {
                        String tempDataStr = dataList.get(index);
                        Float data = Float.valueOf(tempDataStr);
                        monthlyValues[index] = data;
                    }

                    // Appends 元 unless the unit already has it, so "万" is shown as "(万元)".
                    unit = dataList.get(14);
                    if (unit.contains("元")) {
                        barchar_dw.setText("(" + unit + ")");
                    } else {
                        barchar_dw.setText("(" + unit + "元" + ")");
                    }

                    // no description text
                    mLineChart.getDescription().setEnabled(false);

                    // enable touch gestures
                    mLineChart.setPinchZoom(true);
                    mLineChart.setDragEnabled(true);
                    mLineChart.setDrawGridBackground(false);
                    mLineChart.setScaleEnabled(true);
                    mLineChart.setTouchEnabled(true);

                    //设置x轴lable显示
                    MonthAxisFormatter formatter = new MonthAxisFormatter(getRecentMonths(2017, 12, 12));
                    XAxis xAxis = mLineChart.getXAxis();
                    xAxis.enableGridDashedLine(0f, 0f, 0f);
                    //一页显示的个数
                    xAxis.setLabelCount(12);
                    //设置间隔数增加标签
                    xAxis.setGranularity(1f);
                    //是否显示坐标轴网格线
                    xAxis.setDrawGridLines(true);
                    // Labels come from getRecentMonths(2017, 12, 12), giving "01月" to "12月" for x
                    // values 0 to 11. Those arguments are fixed, so the labels do not follow the
                    // selected period.
                    xAxis.setValueFormatter(formatter);
                    //设置标签居中
                    xAxis.setCenterAxisLabels(false);
                    //x轴的位置
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    YAxis leftAxis = mLineChart.getAxisLeft();
                    leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
                    // A negative minimum is pushed 20% lower, so -50 sets the floor to -60; a zero
                    // or positive minimum keeps the default floor.
                    float min = getMinValue(monthlyValues);
                    float minReal = min * 1.2f;
                    if (minReal < 0) {
                        leftAxis.setAxisMinimum(minReal);
                    }
                    //是否显示y坐标网格线
                    leftAxis.enableGridDashedLine(10f, 10f, 0f);
                    leftAxis.setDrawZeroLine(false);

                    // limit lines are drawn behind data (and not on top)
                    leftAxis.setDrawLimitLinesBehindData(true);
                    leftAxis.setDrawGridLines(false);
                    leftAxis.setDrawAxisLine(false);

                    mLineChart.getAxisRight().setEnabled(false);
                    // Both y axes are off, so no y labels or axis lines are drawn and values
                    // appear only as point labels.
                    mLineChart.getAxisLeft().setEnabled(false);

                    // A maximum scale of 1 on both axes stops pinch and drag from zooming past the
                    // full view, even though gestures are enabled above.
                    mLineChart.getViewPortHandler().setMaximumScaleY(1f);
                    mLineChart.getViewPortHandler().setMaximumScaleX(1f);

                    mLineChart.animateY(1500);

                    showLineChart(monthlyValues);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ToastUtils.showError();
        }

    }

    /**
     * 获取最近月份
     *
     * @param year        年
     * @param currentMonth 月
     * @param count       往前倒的月份数
     * @return 月份标签列表
     */
    public List<String> getRecentMonths(int year, int currentMonth, int count) {
        // Returns count labels ending at the given month, oldest first. For (2017, 12, 12), i runs
        // from 11 down to 0: the first label is December minus 11 months, "01月", and the last is
        // "12月". Calendar.add rolls back into the prior year, so (2017, 3, 5) gives 11月, 12月, 01月,
        // 02月, 03月.
        List<String> months = new ArrayList<>();
        Calendar calendar;
        for (int i = count - 1; i >= 0; i--) {
            // A fresh instance per pass means the month subtraction never builds on the previous
            // iteration's result.
            calendar = Calendar.getInstance();
            // Fixing the day at 1 keeps the month arithmetic from depending on today's day of
            // month.
            calendar.set(year, currentMonth - 1, 1);
            calendar.add(Calendar.MONTH, -i);
            int month = calendar.get(Calendar.MONTH) + 1;
            String monthStr;
            // Months below 10 get a leading zero so every label has two digits, for example 3
            // becomes "03".
            if (month < 10) {
                monthStr = "0" + month;
            } else {
                monthStr = "" + month;
            }

            months.add(monthStr + "月");
        }

        return months;
    }

    /**
     * Sorts a copy ascending and returns element 0, the smallest; for {4, -1, 2} it returns -1.
     */
    private float getMinValue(Float[] values) {
        List<Float> floatList = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            floatList.add(values[i]);
        }
        Collections.sort(floatList);
        return floatList.get(0);

    }

    private void showLineChart(Float[] values) {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < values.length; i++) {
            // x is the index 0 to 11, so each point lines up with the formatter's label at the
            // same position.
            yVals1.add(new Entry(i, values[i]));
        }

        LineDataSet set1;

        // On a reload the first existing data set receives the new entries, and both the data and
        // the chart are notified. The style and formatter from the first load are kept.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type

            set1 = new LineDataSet(yVals1, "利润增长");

            // First load: a black line of width 2 with solid black points of radius 3, no fill,
            // and a value label on each point.
            set1.setColors(new int[]{Color.BLACK});
            set1.setDrawValues(true);
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            //折线填充颜色
            set1.setDrawFilled(false);
            set1.setCircleColor(Color.BLACK);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            data.setValueFormatter(
                    new IValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                            // Labels use Float's default string form, so 1234.5 shows as "1234.5"
                            // and a whole value 3 shows as "3.0".
                            String res = value + "";
                            return res;
                        }
                    });
            // set data
            mLineChart.setData(data);

            mLineChart.invalidate();
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_report_time:
                // The dialog starts at the year now shown.
                YearPickerDialog yearPickerDialog = new YearPickerDialog(this.getActivity(), Integer.valueOf(period));

                yearPickerDialog.setYearPickerListener(new YearPickerDialog.YearPickerListener() {

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onYearSelected(String pariod) {
                        // The period is updated before the button text and the reload, so the next
                        // click opens at the chosen year.
                        period = pariod;
                        timeSelectBtn.setText(period);
                        loadData(pariod);
                    }
                });

                break;
        }
        // Runs after the switch for every click and reports the click to the analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置请求参数
     *
     * @param period 传到后台的时间
     * @return RequestParams
     */
    private RequestParams buildParams(String period) {
        // Same fields as the bar chart fragment's request plus the stored company id under "cid";
        // RequestSigner.sign returns the params that are actually posted.
        RequestParams p = new RequestParams();
        p.put("cid", SpUtil.getCompanyId());
        p.put("period", period);
        p.put("operate", "13");
        p.put("cname", SpUtil.getCompanyName());
        return RequestSigner.sign(p);
    }

}
