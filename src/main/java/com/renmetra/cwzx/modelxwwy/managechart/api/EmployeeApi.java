/*
 * Loads the employee chart's monthly series for one year and month and passes them to
 * EmployeeFragment. The constructor adds operate, year and month; the Task base posts them to the
 * action and routes the answer to onSuccess or onFailure. onSuccess turns the nested data array
 * into a list of float lists, one inner list per line, and gives it with the date string to
 * updateData after setting state 3.
 */
package com.renmetra.cwzx.modelxwwy.managechart.api;

import com.renmetra.cwzx.modelxwwy.managechart.ui.fragment.EmployeeFragment;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The customers' monthly series (customers, vouchers, entries) up to a month (-1, -1: the latest).
 * The answer's resmsg is {"date":"yyyy-MM","data":[[...],[...],[...]]}.
 */
public class EmployeeApi extends Task<EmployeeFragment, String> {

    public EmployeeApi(EmployeeFragment fragment, int year, int month) {
        super(fragment);
        addParam("operate", 703);
        addParam("year", year);
        addParam("month", month);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(EmployeeFragment fragment, int state, String str, String message, JSONObject json) {
        JSONObject result = json == null ? null : json.optJSONObject("resmsg");
        JSONArray data = result == null ? null : result.optJSONArray("data");
        // Only the first inner array is tested for emptiness; for example data [[], [1, 2]] still
        // counts as no data and sets state 2.
        if (data == null || data.length() == 0 || data.optJSONArray(0).length() == 0) {
            fragment.setState(2);
            return;
        }
        List<List<Float>> values = new ArrayList<>();
        // Order is kept at both levels: values.get(i) comes from data[i] and each point list keeps
        // its array order, so [[1, 2], [3]] becomes [[1.0, 2.0], [3.0]].
        for (int i = 0; i < data.length(); i++) {
            JSONArray line = data.optJSONArray(i);
            List<Float> points = new ArrayList<>();
            for (int j = 0; j < line.length(); j++) {
                // optDouble gives NaN for entries that are not numbers, so a bad point does not
                // stop the parse.
                points.add((float) line.optDouble(j));
            }
            values.add(points);
        }
        fragment.setState(3);
        fragment.updateData(values, result.optString("date"));
    }

    /**
     * On failure only the message is toasted and the state becomes 5; the chart data is not
     * touched.
     */
    @Override
    public void onFailure(EmployeeFragment fragment, int state, String str, String message) {
        ToastHelper.getInstance().show(message);
        fragment.setState(5);
    }
}
