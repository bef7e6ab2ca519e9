/*
 * Fetches a page of visits for any recycler list fragment and returns the parsed rows to it. The
 * shorter constructors chain to the full one with nulls. Those nulls go out as empty strings, so a
 * list with no search or date still sends both keys.
 */
package com.renmetra.cwzx.modelxwwy.visit.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.cwzx.modelxwwy.visit.model.VisitListModel;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.List;

/**
 * A page of 15 visits: qrytype 0 all, 1 unfinished, 2 finished; the customer's name holds search;
 * the plan time starts with date.
 */
public class VisitListRequest extends Task<AbsBaseRecyclerListFragment, String> {

    public VisitListRequest(AbsBaseRecyclerListFragment fragment, int qrytype, int page) {
        this(fragment, qrytype, page, null, null);
    }

    public VisitListRequest(AbsBaseRecyclerListFragment fragment, int qrytype, int page, String search) {
        this(fragment, qrytype, page, search, null);
    }

    /**
     * The filter values are copied into the parameters here, so changing them later on the screen
     * needs a new request.
     */
    public VisitListRequest(AbsBaseRecyclerListFragment fragment, int qrytype, int page, String search, String date) {
        super(fragment);
        addParam("operate", 760);
        addParam("qrytype", qrytype);
        addParam("page", page);
        // The page size is fixed at 15 rows; only the page number comes from the caller.
        addParam("rows", 15);
        addParam("search", search);
        addParam("date", date);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(AbsBaseRecyclerListFragment fragment, int state, String str, String message, JSONObject json) {
        List<VisitListModel> list = new Gson().fromJson(message, new TypeToken<List<VisitListModel>>() {
        }.getType());
        fragment.showSuccessData(list);
    }

    @Override
    public void onFailure(AbsBaseRecyclerListFragment fragment, int state, String str, String message) {
        // On failure the message is shown first, then the list is put into its error state.
        fragment.showToast(message);
        fragment.showErrorData();
    }
}
