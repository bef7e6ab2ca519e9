/*
 * Posts the list filters to the shared data action and hands the decoded rows to the fragment. On
 * failure it shows the message and tells the fragment that loading failed. The reply body arrives
 * as message, a JSON array that Gson turns into records.
 */
package com.renmetra.cwzx.modelxwwy.accounts.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.modelxwwy.accounts.bean.AccountsRecord;
import com.renmetra.cwzx.modelxwwy.accounts.ui.fragment.AccountsFragment;
import com.renmetra.cwzx.modelxwwy.financial.item.TypeItem;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.List;

/**
 * The customers' bookkeeping progress, filtered by text (matched against the company or the
 * accountant), taxpayer kind and month.
 */
public class AccountsListTask extends Task<AccountsFragment, String> {

    public AccountsListTask(AccountsFragment fragment, String keyword, TypeItem startItem, TypeItem endItem, int year, int month) {
        super(fragment);
        addParam("operate", 741);
        addParam("keyword", keyword);
        // A null item gives a null value for searchtype or corptype instead of a crash.
        addParam("searchtype", startItem == null ? null : startItem.key);
        addParam("corptype", endItem == null ? null : endItem.key);
        addParam("year", year);
        addParam("month", month);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(AccountsFragment fragment, int state, String str, String message, JSONObject json) {
        // The anonymous TypeToken keeps the element type, so Gson builds AccountsRecord objects
        // instead of generic maps.
        List<AccountsRecord> list = new Gson().fromJson(message, new TypeToken<List<AccountsRecord>>() {
        }.getType());
        fragment.onDataLoaded(list);
    }

    @Override
    public void onFailure(AccountsFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        fragment.onLoadFailed();
    }
}
