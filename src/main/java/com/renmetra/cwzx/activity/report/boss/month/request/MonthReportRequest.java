/*
 * Fetches the monthly boss report (operate 5) for the fragment's unitName period and turns the
 * reply into a header map and seven row lists for showReport. The static readMessage, toMap and
 * readGroups are shared with the quarterly request, so a change to their output reaches both
 * screens. Each callback returns early once the fragment has no activity, so a reply that arrives
 * after detach does nothing.
 */
package com.renmetra.cwzx.activity.report.boss.month.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.activity.report.boss.month.MonthReportFragments;
import com.renmetra.cwzx.dao.XmDao;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the monthly boss report for the fragment's period. resmsg (an object, or its JSON text)
 * holds gs, the header status map, and one list of XmDao rows per group key in {@link #GROUPS}.
 */
public class MonthReportRequest extends Task<MonthReportFragments, String> {

    /** The group keys, in the order showReport expects the lists. */
    public static final String[] GROUPS = {"ylzk", "sxfy", "ysyf", "zjzk", "sjzk", "ysnl", "yynl"};

    /**
     * When true, onStart shows the fragment's loading state through refresh; when false, a reload
     * runs without it.
     */
    private final boolean showLoading;

    public MonthReportRequest(MonthReportFragments fragment, boolean showLoading) {
        super(fragment);
        this.showLoading = showLoading;
        addParam("operate", "5");
        addParam("period", fragment.unitName);
    }

    @Override
    public String getAction() {
        return "reportsvlt!doReport.action";
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrl + ApiUrls.reportPath;
    }

    @Override
    public void onStart(MonthReportFragments fragment) {
        if (showLoading && fragment.getActivity() != null) {
            fragment.refresh();
        }
    }

    @Override
    public void onSuccess(MonthReportFragments fragment, int state, String str, String message, JSONObject json) {
        if (fragment.getActivity() == null) {
            return;
        }
        // Any parse failure throws and shows the empty view instead of a partial report. This
        // covers a null json and a resmsg that is neither an object nor the text of one.
        try {
            JSONObject msg = readMessage(json);
            fragment.showReport(toMap(msg.optJSONObject("gs")), readGroups(msg));
        } catch (Exception e) {
            e.printStackTrace();
            fragment.stateLayout.showEmptyView();
        }
    }

    @Override
    public void onFailure(MonthReportFragments fragment, int state, String str, String message) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.stateLayout.showEmptyView();
        // Shows the server's message when it has text, and a fixed notice otherwise.
        ToastUtils.show(fragment.context, message == null || message.equals("") ? "暂无月报信息" : message);
    }

    /** resmsg as an object, whether it was sent as one or as JSON text. */
    public static JSONObject readMessage(JSONObject json) throws Exception {
        JSONObject msg = json.optJSONObject("resmsg");
        // When resmsg is text it is parsed here. A missing resmsg gives an empty string, and new
        // JSONObject then throws, so the caller's catch shows the empty view.
        return msg != null ? msg : new JSONObject(json.optString("resmsg"));
    }

    /**
     * Copies every key of object as a string, so numbers arrive as their text. A null object gives
     * an empty map, never null.
     */
    public static Map<String, String> toMap(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        if (object != null) {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        }
        return map;
    }

    /** One list per group key; a missing key gives an empty list. */
    public static List<List<XmDao>> readGroups(JSONObject msg) {
        Gson gson = new Gson();
        List<List<XmDao>> groups = new ArrayList<>();
        // Walking GROUPS in order fixes each list's position, so index 0 always holds the ylzk
        // rows and the result always has seven lists.
        for (String key : GROUPS) {
            JSONArray array = msg.optJSONArray(key);
            List<XmDao> rows = array == null ? null
                    : gson.<List<XmDao>>fromJson(array.toString(), new TypeToken<List<XmDao>>() {
                    }.getType());
            groups.add(rows == null ? new ArrayList<XmDao>() : rows);
        }
        return groups;
    }
}
