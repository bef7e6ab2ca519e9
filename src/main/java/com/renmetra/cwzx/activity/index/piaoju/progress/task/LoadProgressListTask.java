/*
 * Requests the image records of one period and passes them to the list fragment as a list that is
 * never null, empty when the reply has no parseable array or parsing fails. Failures call
 * onLoadFailed instead. Every callback that touches the fragment first checks that it is still
 * added.
 */
package com.renmetra.cwzx.activity.index.piaoju.progress.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.activity.index.piaoju.dao.PjProgressListModel;
import com.renmetra.cwzx.activity.index.piaoju.progress.list.PjProgressListFragment;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the bills uploaded in one month ("yyyy-MM") into the progress list, with a loading
 * dialog when asked for.
 */
public class LoadProgressListTask extends Task<PjProgressListFragment, String> {

    private final boolean showDialog;
    /**
     * Set only when showDialog is true and the fragment's activity exists and is not finishing;
     * onFinish dismisses and clears it.
     */
    private LoadingDialog loadingDialog;

    public LoadProgressListTask(PjProgressListFragment host, boolean showDialog, String period) {
        super(host);
        this.showDialog = showDialog;
        addParam("period", period);
    }

    @Override
    public String getAction() {
        return "uploadServlet!doImageRecord.action";
    }

    @Override
    public void onStart(PjProgressListFragment host) {
        if (showDialog && host.getActivity() != null && !host.getActivity().isFinishing()) {
            loadingDialog = new LoadingDialog(host.getActivity());
            loadingDialog.show();
        }
    }

    @Override
    public void onFinish(PjProgressListFragment host) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void onSuccess(PjProgressListFragment host, int state, String str, String message, JSONObject json) {
        if (!host.isAdded()) {
            return;
        }
        List<PjProgressListModel> list = new ArrayList<>();
        try {
            // optJSONArray gives null when resmsg is absent or not an array, and then the whole
            // message text is parsed instead.
            JSONArray array = json == null ? null : json.optJSONArray("resmsg");
            List<PjProgressListModel> parsed = new Gson().fromJson(array != null ? array.toString() : message,
                    new TypeToken<List<PjProgressListModel>>() {
                    }.getType());
            // Gson returns null for empty input, so the empty list made above is kept.
            if (parsed != null) {
                list = parsed;
            }
        } catch (Exception e) {
            // On a parse error onDataLoaded still runs, with the empty list.
            e.printStackTrace();
        }
        host.onDataLoaded(list);
    }

    @Override
    public void onFailure(PjProgressListFragment host, int state, String str, String message) {
        if (host.isAdded()) {
            host.onLoadFailed();
        }
    }
}
