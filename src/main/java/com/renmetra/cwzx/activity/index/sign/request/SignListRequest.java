/*
 * Requests one page of check-ins from the sign action with operate 2, page and rows. It turns each
 * object of the resmsg array into a SignRecordDao and passes the list to the fragment. Both
 * outcomes are dropped once the fragment has no view, so a reply that arrives after the screen is
 * gone changes nothing.
 */
package com.renmetra.cwzx.activity.index.sign.request;

import com.renmetra.cwzx.activity.index.sign.SignRecordListFragment;
import com.renmetra.cwzx.activity.index.sign.dao.SignRecordDao;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One page of the caller's check-ins, newest first (sign operate 2). */
public class SignListRequest extends Task<SignRecordListFragment, String> {

    public static final String ACTION = "signsvlt!doSign.action";

    public SignListRequest(SignRecordListFragment host, int page, int rows) {
        this(host, page, rows, true);
    }

    public SignListRequest(SignRecordListFragment host, int page, int rows, boolean first) {
        super(host);
        addParam("operate", "2");
        addParam("page", page);
        addParam("rows", rows);
    }

    @Override
    public String getAction() {
        return ACTION;
    }

    @Override
    public void onSuccess(SignRecordListFragment host, int state, String str, String message, JSONObject json) {
        if (host.getView() == null) {
            return;
        }
        // A missing json or a missing resmsg array yields an empty list, which still goes to
        // showSuccessData rather than the error path. Fields absent from a row become empty
        // strings.
        JSONArray rows = json == null ? null : json.optJSONArray("resmsg");
        List<SignRecordDao> list = new ArrayList<>();
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            list.add(new SignRecordDao(row.optString("qdsj"), row.optString("qdwz"), row.optString("bz")));
        }
        host.showSuccessData(list);
    }

    @Override
    public void onFailure(SignRecordListFragment host, int state, String str, String message) {
        if (host.getView() != null) {
            host.showErrorData();
        }
    }
}
