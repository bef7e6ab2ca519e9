/*
 * Sends operate 18 with one date to the index action and turns the reply into two string maps and
 * a list of rows for ZqrlDetailActivity.showData. The payload is taken from resmsg, or else parsed
 * from the message text. Any absent part becomes an empty map or an empty list, so showData always
 * gets three non-null arguments.
 */
package com.renmetra.cwzx.activity.index.bar.zqrl.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.activity.index.bar.zqrl.ZqrlDetailActivity;
import com.renmetra.cwzx.activity.index.bar.zqrl.dao.ZqrlNewDao;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Loads the filing calendar around one date: the filing days and the period days for the
 * calendar, and the rows of that date for the list.
 */
public class ZqrlQueryCallback extends Task<ZqrlDetailActivity, String> {

    public ZqrlQueryCallback(ZqrlDetailActivity host, String date) {
        super(host);
        addParam("operate", "18");
        addParam("date", date);
    }

    @Override
    public String getAction() {
        return "indexsvlt!doIndex.action";
    }

    @Override
    public void onSuccess(ZqrlDetailActivity host, int state, String str, String message, JSONObject json) {
        // A finishing activity is left alone, and a reply without JSON gives nothing to read, so
        // both cases end here without calling showData.
        if (host.isFinishing() || json == null) {
            return;
        }
        JSONObject resmsg = json.optJSONObject("resmsg");
        if (resmsg == null) {
            try {
                resmsg = new JSONObject(message);
            } catch (Exception e) {
                // Message text that cannot be parsed gives an empty object, which later yields two
                // empty maps and an empty row list.
                resmsg = new JSONObject();
            }
        }
        ArrayList<ZqrlNewDao> rows = null;
        if (resmsg.optJSONArray("zqlst") != null) {
            rows = new Gson().fromJson(resmsg.optJSONArray("zqlst").toString(),
                    new TypeToken<ArrayList<ZqrlNewDao>>() {
                    }.getType());
        }
        host.showData(toMap(resmsg.optJSONObject("bsrq")), toMap(resmsg.optJSONObject("zqrq")),
                rows == null ? new ArrayList<ZqrlNewDao>() : rows);
    }

    @Override
    public void onFailure(ZqrlDetailActivity host, int state, String str, String message) {
        ToastUtils.show(message);
    }

    /**
     * Copies every top-level key with optString, so a number such as 15 becomes "15" and a nested
     * object becomes its JSON text; a null object gives an empty map.
     */
    private static HashMap<String, String> toMap(JSONObject object) {
        HashMap<String, String> map = new HashMap<>();
        if (object != null) {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        }
        return map;
    }
}
