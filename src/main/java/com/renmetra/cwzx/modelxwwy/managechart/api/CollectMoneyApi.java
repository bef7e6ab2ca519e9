/*
 * Asks the server for the collected-money chart data of one year and month and hands it to
 * CollectMoneyFragment. The constructor queues the operate, year and month parameters; the Task
 * base class sends them to the path from getAction and then calls onSuccess or onFailure with the
 * fragment. onSuccess reads resmsg, turns the ys and hk arrays into float lists and the two label
 * arrays into string lists, and passes them with the date and money strings to updateData after
 * setting state 3.
 */
package com.renmetra.cwzx.modelxwwy.managechart.api;

import com.renmetra.cwzx.modelxwwy.managechart.ui.fragment.CollectMoneyFragment;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The receivable and collected money per month up to a month (-1, -1: the latest). The answer's
 * resmsg is {"date":"yyyy-MM","money":"...","ys":[..],"hk":[..],"yslabels":[..],"hklabels":[..]}.
 */
public class CollectMoneyApi extends Task<CollectMoneyFragment, String> {

    public CollectMoneyApi(CollectMoneyFragment fragment, int year, int month) {
        super(fragment);
        addParam("operate", 704);
        addParam("year", year);
        addParam("month", month);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(CollectMoneyFragment fragment, int state, String str, String message, JSONObject json) {
        // The null checks chain, so a missing json, a missing resmsg or a missing ys all reach the
        // state 2 branch instead of throwing.
        JSONObject result = json == null ? null : json.optJSONObject("resmsg");
        JSONArray ys = result == null ? null : result.optJSONArray("ys");
        // An empty ys array counts as no data: the state becomes 2 and updateData is never called,
        // so the chart is left as it was.
        if (ys == null || ys.length() == 0) {
            fragment.setState(2);
            return;
        }
        fragment.setState(3);
        fragment.updateData(floats(ys), floats(result.optJSONArray("hk")), result.optString("date"),
                strings(result.optJSONArray("yslabels")), strings(result.optJSONArray("hklabels")),
                result.optString("money"));
    }

    /**
     * Every element is read with optDouble, so an entry that is not a number becomes NaN rather
     * than failing; for example [1, "x"] gives [1.0, NaN].
     */
    private static List<Float> floats(JSONArray array) {
        List<Float> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add((float) array.optDouble(i));
        }
        return list;
    }

    /**
     * Each element is read with optString, so numbers arrive as their text; for example [3, "a"]
     * gives ["3", "a"].
     */
    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /**
     * On failure the server message is toasted and the fragment goes to state 5; updateData is not
     * called.
     */
    @Override
    public void onFailure(CollectMoneyFragment fragment, int state, String str, String message) {
        ToastHelper.getInstance().show(message);
        fragment.setState(5);
    }
}
