/*
 * Fetches contract data for two different screens through one request. Both constructors add
 * operate, year, lasttime, search and contractid; the four-argument one leaves lasttime null. On
 * success the raw message is parsed with Gson into a ContractBean, and the fragment's runtime type
 * picks the callback: ContractInfoFragment gets the bean's data list, and any other fragment is
 * cast to ContractDetailFragment and gets the whole bean. Failure takes the same split after a
 * toast.
 */
package com.renmetra.cwzx.modelxwwy.managereport.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.base.AbsBaseFragment;
import com.renmetra.cwzx.modelxwwy.managereport.model.ContractBean;
import com.renmetra.cwzx.modelxwwy.managereport.ui.fragment.ContractDetailFragment;
import com.renmetra.cwzx.modelxwwy.managereport.ui.fragment.ContractInfoFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * The agency's contracts: a page of the list (older than {@code lastTime}, filtered by year and
 * customer name) for ContractInfoFragment, or the one contract {@code contractId} for
 * ContractDetailFragment.
 */
public class ContractDetailRequest extends Task<AbsBaseFragment, String> {

    public ContractDetailRequest(AbsBaseFragment fragment, String year, String searchContent, String contractId) {
        // Delegates with lastTime null, keeping the order year, searchContent, contractId for the
        // rest.
        this(fragment, year, null, searchContent, contractId);
    }

    public ContractDetailRequest(AbsBaseFragment fragment, String year, String lastTime, String searchContent, String contractId) {
        super(fragment);
        addParam("operate", 731);
        addParam("year", year);
        addParam("lasttime", lastTime);
        addParam("search", searchContent);
        addParam("contractid", contractId);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(AbsBaseFragment fragment, int state, String str, String message, JSONObject json) {
        // The body is read from message, not from json, so message must hold the ContractBean
        // JSON.
        ContractBean bean = new Gson().fromJson(message, ContractBean.class);
        // Callers must pass one of the two fragments: any other type reaches the cast to
        // ContractDetailFragment and throws ClassCastException.
        if (fragment instanceof ContractInfoFragment) {
            ((ContractInfoFragment) fragment).onDataLoaded(bean.getData());
        } else {
            ((ContractDetailFragment) fragment).showContract(bean);
        }
    }

    @Override
    public void onFailure(AbsBaseFragment fragment, int state, String str, String message) {
        // The toast is shown for both screens before the screen-specific failure callback.
        fragment.showToast(message);
        if (fragment instanceof ContractInfoFragment) {
            ((ContractInfoFragment) fragment).onLoadFailed();
        } else {
            ((ContractDetailFragment) fragment).showLoadFailed();
        }
    }
}
