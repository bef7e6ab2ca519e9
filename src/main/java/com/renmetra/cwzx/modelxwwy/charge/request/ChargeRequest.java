/*
 * One task serves two screens: the list fragment gets a page of fees, the detail fragment gets one
 * fee. The constructor chosen fixes the operate code and parameters. The callbacks tell the two
 * cases apart by the fragment's type, not by anything stored in the request.
 */
package com.renmetra.cwzx.modelxwwy.charge.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.base.AbsBaseFragment;
import com.renmetra.cwzx.modelxwwy.charge.model.ChargeData;
import com.renmetra.cwzx.modelxwwy.charge.ui.fragment.ChargeDetailFragment;
import com.renmetra.cwzx.modelxwwy.charge.ui.fragment.ChargeListFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.List;

/**
 * The fees: a page of the list (op 770: ts of the last row shown, empty for the first page, and
 * the customer's name or code) or one fee's detail (op 771: chargeid).
 */
public class ChargeRequest extends Task<AbsBaseFragment, String> {

    /**
     * Starts the list from the top. The keyword is passed on without a null guard.
     */
    public ChargeRequest(ChargeListFragment fragment, String keyword) {
        this(fragment, "", keyword);
    }

    public ChargeRequest(ChargeListFragment fragment, String ts, String keyword) {
        super(fragment);
        addParam("operate", 770);
        addParam("ts", ts);
        addParam("cusname", keyword);
    }

    /**
     * Detail requests send no ts or cusname, only the fee's id.
     */
    public ChargeRequest(ChargeDetailFragment fragment, String chargeId) {
        super(fragment);
        addParam("operate", 771);
        addParam("chargeid", chargeId);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(AbsBaseFragment fragment, int state, String str, String message, JSONObject json) {
        // The constructors accept only these two fragment types, so any fragment that is not a
        // ChargeListFragment is cast to ChargeDetailFragment.
        if (fragment instanceof ChargeListFragment) {
            List<ChargeData> list = new Gson().fromJson(message, new TypeToken<List<ChargeData>>() {
            }.getType());
            ((ChargeListFragment) fragment).onDataLoaded(list);
        } else {
            // The detail fragment's state is set before the parsed fee is handed over.
            fragment.setState(3);
            ((ChargeDetailFragment) fragment).showData(new Gson().fromJson(message, ChargeData.class));
        }
    }

    @Override
    public void onFailure(AbsBaseFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        if (fragment instanceof ChargeListFragment) {
            ((ChargeListFragment) fragment).onLoadFailed();
        } else {
            // The detail fragment has no load-failed call; after the toast it only gets
            // setState(4).
            fragment.setState(4);
        }
    }
}
