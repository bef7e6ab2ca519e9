/*
 * Shows a year of monthly figures as a bar chart inside the finance analysis pager. initData picks
 * the current year, fills the header texts when the view exists and calls loadData, and picking
 * another year in the dialog calls loadData again. loadData posts signed parameters to the report
 * endpoint. handleResponse reads the returned string array, keeps its first twelve entries as
 * monthly values and its fifteenth as the unit, configures the chart and hands the values to
 * showBarChart. Request failures, non-success codes and empty arrays show the no-data layer
 * instead.
 */
package com.renmetra.cwzx.activity.report.finance_analysis;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.util.dialog.YearPickerDialog;
import com.renmetra.cwzx.view.chars.BarChart;
import com.renmetra.cwzx.view.chars.BarData2;
import com.renmetra.cwzx.view.chars.BarDataSet2;
import com.renmetra.cwzx.view.chars.BarEntry2;
import com.renmetra.cwzx.view.chars.Entry2;
import com.renmetra.cwzx.view.chars.ValueFormatter2;
import com.renmetra.cwzx.view.chars.ViewPortHandler2;
import com.renmetra.cwzx.view.chars.XAxis;
import com.renmetra.cwzx.view.chars.YAxis;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description：报表的利润增长以图表的形式展示
 */
public class LRZZ_Fragment extends BaseFragment implements View.OnClickListener {

    private TextView timeSelectBtn, companyNameTv;
    /**
     * Year string sent to the server and used to preset the picker. onClick parses it with
     * Integer.valueOf, so it must stay a plain numeric year string.
     */
    public String period;

    /**
     * Raw strings from the response array, rebuilt on each successful response.
     */
    private ArrayList<String> dataList = null;

    /**
     * Twelve parsed values, where index 0 is drawn under the first x label.
     */
    private Float[] monthlyValues;

    private String unit;//单位

    private TextView unitTextView;//单位

    private RelativeLayout noDataLayout;//无数据层

    private RelativeLayout rlReportTime;

    private BarChart barChart;

    /**
     * Set once the view is inflated. initData checks it because it can run from the activity's
     * page listener, and the header TextViews are only touched once this is true.
     */
    private boolean viewCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreated = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_lrzz;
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
        timeSelectBtn = (TextView) rootView.findViewById(R.id.time_selectBtn);
        rlReportTime = (RelativeLayout) rootView.findViewById(R.id.rl_report_time);
        companyNameTv = (TextView) rootView.findViewById(R.id.common_companyNameTv);
        barChart = (BarChart) rootView.findViewById(R.id.bar_char);
        unitTextView = (TextView) rootView.findViewById(R.id.barchar_dw);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.report_nodataLayout);
    }

    @Override
    public void initData() {
        ToastUtils.log("LRZZ Fragment initData()");
        period = DateFormats.YEAR_FORMAT.format(new Date());
        // Before the view exists, only the request is sent and the header texts stay unset until a
        // later call.
        if (viewCreated) {
            companyNameTv.setText(SpUtil.getCompanyName());
            timeSelectBtn.setText(period);
        }
        loadData(period);

    }

    @Override
    public void setListeners() {
        rlReportTime.setOnClickListener(this);
    }

    /**
     * Posts asynchronously. The handler runs handleResponse on success and shows the no-data layer
     * on failure, leaving any chart already drawn in place.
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
        // Any exception in this block is caught and turned into a generic error toast, leaving the
        // previous chart as it was. Examples are a non-numeric month string or an array shorter
        // than fifteen entries when the unit is read.
        try {
            if (ResultCodes.SUCCESS.equals(apiResponse.getCode())) {//成功
                noDataLayout.setVisibility(View.GONE);

                JSONObject jsonObject = apiResponse.getData();
                dataList = new ArrayList<>();
                // optJSONArray returns null when "resmsg" is missing, so length() throws and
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
                    // index 14 is read as the unit below.
                    monthlyValues = new Float[12];
                    for (int index = 0; index < 12; index++) {
                        String tempDataStr = dataList.get(index);
                        Float data = Float.valueOf(tempDataStr);
                        monthlyValues[index] = data;
                    }


                    // The unit gets a 元 suffix unless it already contains one, so "万" is shown as
                    // "(万元)" and "元" as "(元)".
                    unit = dataList.get(14);
                    if (unit.contains("元")) {
                        unitTextView.setText("(" + unit + ")");
                    } else {
                        unitTextView.setText("(" + unit + "元" + ")");
                    }

                    barChart.setNoDataTextDescription("");
                    barChart.setDescription("");
                    barChart.setPinchZoom(false);

                    barChart.setDrawBarShadow(false);
                    barChart.setDrawGridBackground(false);

                    XAxis xAxis = barChart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴显示在下面还是上面
                    xAxis.setLabelCount(0);
                    xAxis.setDrawGridLines(false);
                    YAxis leftAxis = barChart.getAxisLeft();
                    // A negative minimum is pushed 20% further down so the lowest bar has room: a
                    // minimum of -50 gives an axis floor of -60. A zero or positive minimum leaves
                    // the floor to the chart's default.
                    float min = getMinValue(monthlyValues);
                    float minReal = min * 1.2f;
                    if (minReal < 0) {
                        leftAxis.setAxisMinValue(minReal);
                    }
                    YAxis rightAxis = barChart.getAxisRight();
                    rightAxis.setEnabled(false);

                    barChart.animateY(1500);

                    // With touch off the chart is static, with no zoom, drag or highlight.
                    barChart.setTouchEnabled(false);
                    barChart.getLegend().setEnabled(false);
                    barChart.setDrawValueAboveBar(true);
                    showBarChart(monthlyValues);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } else {

                noDataLayout.setVisibility(View.VISIBLE);

                // Shows the server's own message for a non-success code, next to the no-data
                // layer.
                ToastUtils.show(getActivity(), apiResponse.getMessage());
            }
        } catch (Exception ex) {
            ToastUtils.showError();
        }

    }

    /**
     * Copies the values into a list and sorts it ascending, so element 0 is the smallest; for {3,
     * -2, 7} it returns -2.
     */
    private float getMinValue(Float[] values) {
        List<Float> floatList = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            floatList.add(values[i]);
        }
        Collections.sort(floatList);
        return floatList.get(0);
    }

    /**
     * 显示柱状图
     *
     * @param mMonthAgoReportList 每个月对象集合
     */
    private void showBarChart(Float[] mMonthAgoReportList) {

        // Entry i sits at x index i while the labels start at 1, so value index 0 is drawn under
        // label "1" and index 11 under "12".
        ArrayList<BarEntry2> yVals1 = new ArrayList<BarEntry2>();
        for (int i = 0; i < mMonthAgoReportList.length; i++) {
            yVals1.add(new BarEntry2(mMonthAgoReportList[i], i));
        }
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 1; i < mMonthAgoReportList.length + 1; i++) {
            xVals.add(i + "");
        }
        // Negative bars get the red tone and zero or positive bars the blue tone; the twelve slots
        // match the twelve monthly values.
        int[] colors = new int[12];
        for (int i = 0; i < mMonthAgoReportList.length; i++) {
            if (mMonthAgoReportList[i] < 0) {
                colors[i] = Color.rgb(255, 83, 109);
            } else {
                colors[i] = Color.rgb(112, 155, 255);
            }
        }
        BarDataSet2 set1 = new BarDataSet2(yVals1, "Data Set");
        set1.setColors(colors);
        set1.setDrawValues(true);
        set1.setValueFormatter(new ValueFormatter2() {
            @Override
            public String getFormattedValue(float value, Entry2 entry, int index, ViewPortHandler2 viewPortHandler) {
                // The pattern 0.00# prints at least two and at most three decimals, so 2 prints as
                // "2.00" and 3.14159 as "3.142".
                DecimalFormat format = new DecimalFormat("0.00#");
                return format.format(value);
            }
        });
        ArrayList<BarDataSet2> dataSets = new ArrayList<BarDataSet2>();
        dataSets.add(set1);
        BarData2 data = new BarData2(xVals, dataSets);
        barChart.setData(data);
        barChart.invalidate();
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the report-time row is handled; the dialog starts at the year now shown.
        switch (v.getId()) {
            case R.id.rl_report_time:
                YearPickerDialog yearPickerDialog = new YearPickerDialog(this.getActivity(), Integer.valueOf(period));

                yearPickerDialog.setYearPickerListener(new YearPickerDialog.YearPickerListener() {

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onYearSelected(String pariod) {
                        // The button text and period are updated before the reload, so a later
                        // click opens the picker at the new year.
                        timeSelectBtn.setText(pariod);
                        period = pariod;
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
        // Sends the year, a fixed operate code of "13" and the stored company name.
        // RequestSigner.sign returns the params that are actually posted.
        RequestParams p = new RequestParams();
        p.put("period", period);
        p.put("operate", "13");
        p.put("cname", SpUtil.getCompanyName());
        return RequestSigner.sign(p);
    }

}
