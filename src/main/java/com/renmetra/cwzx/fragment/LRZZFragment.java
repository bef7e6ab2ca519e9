/*
 * Fetches twelve monthly figures for one year and draws them as a bar chart with a unit label.
 * checkRight sets hashPower, which preData reads to decide whether server messages are shown, so
 * it must run before onLoad. onLoad cuts the period to the year, requests the report, and stores
 * the first twelve values rounded to whole numbers in `integer` and element 14 as the unit in
 * `dw`. CheckData reports empty or success from whether `integer` was filled, and
 * onCreateSuccessedView builds the chart from these two fields. Toasts raised while loading are
 * posted through Utils.runInMainThread.
 */
package com.renmetra.cwzx.fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.customcontrol.LoadingPage;
import com.renmetra.cwzx.http.HttpUtilsGetData;
import com.renmetra.cwzx.view.chars.BarChart;
import com.renmetra.cwzx.view.chars.BarData2;
import com.renmetra.cwzx.view.chars.BarDataSet2;
import com.renmetra.cwzx.view.chars.BarEntry2;
import com.renmetra.cwzx.view.chars.XAxis;
import com.renmetra.cwzx.utils.CheckPowers;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LRZZFragment extends BaseFragment {
    private BarChart mChart;
    private TextView barchar_dw;
    /**
     * Null until a load returns at least 15 elements; reset at the start of each load so a failed
     * reload shows the empty state instead of old bars.
     */
    private Integer[] integer;
    /**
     * Unit text taken from element 14 of the reply.
     */
    private String dw;
    /**
     * Set only by checkRight; preData reads it before showing any server message.
     */
    private Boolean hashPower;

    @Override
    public LoadingPage.ResultState onLoad(String perstime, String currenttime) {
        // 取年份作为查询期间
        String period = perstime != null && perstime.length() > 4 ? perstime.substring(0, 4) : perstime;
        integer = null;
        Map<String, String> params = getParams(period);
        String netData = HttpUtilsGetData.getNetData(DZFApi.IP + DZFApi.PORT +
                "reportsvlt!doReport.action", params);
        ArrayList<String> newData = preData(netData);
        // Elements 0–11 are the months and 14 is the unit; elements 12 and 13 are not read, but
        // the list must reach index 14.
        if (newData != null && newData.size() >= 15) {
            integer = new Integer[12];
            int size = newData.size();
            for (int i = 0; i < 12; i++) {
                String tempData = newData.get(i);
                Float aFloat = Float.valueOf(tempData);
                // Adds 0.5 and truncates: 1234.6 becomes 1235 and 1234.4 becomes 1234, while -3.7
                // becomes -3 because the cast truncates toward zero.
                integer[i] = (int) (aFloat + 0.5f);
            }
            dw = newData.get(14);
        }
        return CheckData();
    }


    private LoadingPage.ResultState CheckData() {
        // A null `integer` means nothing usable was loaded.
        return integer == null ? LoadingPage.ResultState.STATE_EMPTY : LoadingPage.ResultState.STATE_SUCCESSED;
    }


    @Override
    public void checkRight() {
        // 判断是否有查看权限
        hashPower = CheckPowers.isHashPower();
        if (!hashPower) {
        }

    }

    @Override
    public View onCreateSuccessedView() {
        View inflate = Utils.inflate(R.layout.activity_barchart);
        // Without data the layout is returned with no chart set up, after a failure toast.
        if (integer == null) {
            Utils.showToast("请求数据失败");
        } else {
            barchar_dw = (TextView) inflate.findViewById(R.id.barchar_dw);
            // Wraps the unit in full-width parentheses, e.g. a unit of 元 shows as （单位：元）.
            barchar_dw.setText("（单位：" + dw + "）");
            mChart = (BarChart) inflate.findViewById(R.id.bar_char);
            mChart.setDescription("");
            mChart.setPinchZoom(false);// 是否可以缩放 x和y轴
            mChart.setDrawBarShadow(false);// 是否绘制柱形的阴影背景
            mChart.setDrawGridBackground(false);// 是否显示表格颜色
            XAxis xAxis = mChart.getXAxis(); // 得到X轴（横坐标）
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 让X轴坐标显示在底部
            xAxis.setSpaceBetweenLabels(0); // 设置横坐标数字之间的间隔
            xAxis.setDrawGridLines(false);
            mChart.getAxisLeft().setDrawGridLines(false);
            mChart.animateY(2500); // 从下往上长起来的动画
            mChart.getLegend().setEnabled(false); // 隐藏底部的图例
            setData(integer);
        }
        return inflate;
    }

    private void setData(Integer[] value1) {
        ArrayList<BarEntry2> yVals1 = new ArrayList<>();
        // yVals1：高度数据  xvals：横轴坐标数据
        for (int i = 0; i < value1.length; i++) {
            // Each value becomes a bar whose x index is its array position, 0 to 11.
            yVals1.add(new BarEntry2(value1[i], i));
        }
        // x轴显示的数据，这里默认使用数字下标显示
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 1; i < value1.length + 1; i++) {
            // Labels run from "1" to "12", one above each array index.
            xVals.add(i + "");
        }
        // Negative months are drawn in orange, zero and positive ones in cyan; the array holds
        // twelve entries to match the twelve values.
        int[] colors = new int[12];
        for (int i = 0; i < value1.length; i++) {
            Integer integer = value1[i];
            if (integer < 0) {
                int i1 = Color.rgb(252, 151, 88);
                colors[i] = i1;
            } else {
                int i1 = Color.rgb(107, 253, 255);
                colors[i] = i1;
            }
        }
        BarDataSet2 set1 = new BarDataSet2(yVals1, "Data Set");
        set1.setColors(colors);
        //设置每个柱顶是否显示数字
        set1.setDrawValues(false);
        ArrayList<BarDataSet2> dataSets = new ArrayList<>();
        dataSets.add(set1);
        // One data set with the twelve labels is attached and the chart redrawn.
        BarData2 data = new BarData2(xVals, dataSets);
        mChart.setData(data);
        mChart.invalidate();
    }

    private Map<String, String> getParams(String perstime) {
        SharedPreferences pref = SharedPreferencesUitl.getSharedPreferences();
        HashMap<String, String> map = new HashMap<>();
        // Sends the stored credentials and company name, with a null value for any missing key,
        // plus the year as period and fixed systype and operate values.
        map.put("systype", "0");
        map.put("token", pref.getString("token", null));
        map.put("account_id", pref.getString("account_id", null));
        map.put("corp", pref.getString("corp", null));
        map.put("period", perstime);
        map.put("operate", "13");
        map.put("cname", pref.getString("cname", null));
        map.put("account", pref.getString("account", null));
        return map;
    }

    /**
     * 对网络返回的数据进行数据处理
     *
     * @param netData
     * @return
     */
    private ArrayList<String> preData(String netData) {
        // A null reply posts a failure toast to the main thread and returns null, so onLoad leaves
        // `integer` null.
        if (netData == null) {
            Utils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    Utils.showToast("请求数据失败");
                }
            });
            return null;
        }
        ArrayList<String> temp = null;
        try {
            JSONObject jsonObject = new JSONObject(netData);
            String rescode = jsonObject.get("rescode").toString();
            final String resmsg = jsonObject.get("resmsg").toString();
            // Only a resmsg whose text starts with "[" is read as data; any other text is treated
            // as a message for the user.
            if (resmsg.startsWith("[")) {
                if ("0".equals(rescode)) {
                    temp = new ArrayList<>();
                    JSONArray resmsg1 = (JSONArray) jsonObject.get("resmsg");
                    int length = resmsg1.length();
                    for (int i = 0; i < length; i++) {

                        // Each array element is kept as its text, so a number 12.5 is stored as
                        // "12.5" and converted back in onLoad.
                        String temp_data = resmsg1.get(i).toString();
                        temp.add(temp_data);

                    }
                } else if ("1".equals(rescode)) {
                    // 如果有权限
                    if (hashPower) {
                        Utils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.showToast(resmsg);
                            }
                        });
                    }
                }
            } else {
                // 如果有权限时，让其提示
                if (hashPower) {
                    Utils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.showToast(resmsg);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Non-null only for rescode "0" with an array; an empty or short array still fails the
        // size check in onLoad.
        return temp;
    }

}
