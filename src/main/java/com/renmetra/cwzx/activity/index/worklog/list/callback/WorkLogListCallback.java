/*
 * Fetches one page of work logs for WorkLogListActivity and writes them into the host's list. The
 * constructor takes the form and the page from the host and adds a fixed row count. The answer's
 * resmsg rows become WorkLogListDao objects, and then showListData redraws.
 */
package com.renmetra.cwzx.activity.index.worklog.list.callback;

import com.renmetra.cwzx.activity.index.worklog.list.WorkLogListActivity;
import com.renmetra.cwzx.activity.index.worklog.list.dao.WorkLogListDao;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of the received ("12") or sent ("10") work logs: the form is the operate. State 2
 * (load more) appends; others replace the list.
 */
public class WorkLogListCallback extends Task<WorkLogListActivity, String> {

    public static final String ACTION = "work_progress!workReport.action";
    /**
     * The page size. A page with fewer rows than this marks the end.
     */
    private static final int ROWS = 10;
    /**
     * Fixed at construction. onSuccess tests this field, not its own state parameter.
     */
    private final int state;

    public WorkLogListCallback(WorkLogListActivity host, int state) {
        super(host);
        this.state = state;
        addParam("operate", host.getForm());
        // Form and page are read now, so the host must set them before it builds the task.
        addParam("page", host.getPage());
        addParam("rows", ROWS);
    }

    @Override
    public String getAction() {
        return ACTION;
    }

    @Override
    public void onSuccess(WorkLogListActivity host, int state, String str, String message, JSONObject json) {
        JSONArray rows = json == null ? null : json.optJSONArray("resmsg");
        // Clearing comes before parsing, so a reload that returns no rows leaves an empty list
        // rather than the old one.
        if (this.state != 2) {
            host.getList().clear();
        }
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            WorkLogListDao dao = new WorkLogListDao();
            dao.id = row.optString("id");
            dao.lx = row.optString("lx");
            dao.fcr = row.optString("fcr");
            dao.sj = row.optString("sj");
            dao.nr = row.optString("nr");
            dao.iread = row.optString("iread");
            host.getList().add(dao);
        }
        host.showListData();
        // For example, 10 rows leave loading more on, while 7 rows, no rows or an absent array
        // call setNoMore.
        if (rows == null || rows.length() < ROWS) {
            host.setNoMore();
        }
    }

    @Override
    public void onFailure(WorkLogListActivity host, int state, String str, String message) {
        // A failure ends the refresh or load-more indicator and leaves the list as it was.
        host.refreshMoreEnd();
        host.showToast(message);
    }
}
