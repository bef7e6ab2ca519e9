/*
 * Sends one operation of a customer's month to the shared data action as a detail id plus an
 * operation type, from either the list or the detail screen. The two constructors differ only in
 * where those two values come from. On success the message is shown and the screen refreshes: the
 * detail screen reloads itself, and the list screen posts an event. On failure the message is only
 * shown.
 */
package com.renmetra.cwzx.modelxwwy.accounts.task;

import android.support.v4.app.Fragment;

import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.modelxwwy.accounts.bean.AccountsRecord;
import com.renmetra.cwzx.modelxwwy.accounts.bean.CustomerDetail;
import com.renmetra.cwzx.modelxwwy.accounts.bean.OperateItem;
import com.renmetra.cwzx.modelxwwy.accounts.ui.fragment.AccountsFragment;
import com.renmetra.cwzx.modelxwwy.accounts.ui.fragment.DetailFragment;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtils;

import org.json.JSONObject;

/**
 * Records one operation of a customer's month (done or reminded); the list or the detail then
 * loads again.
 */
public class InvoiceStatusTask extends Task<Fragment, String> {

    /** The list row's remind button: the record's own remind operation. */
    public InvoiceStatusTask(AccountsFragment fragment, boolean remind, AccountsRecord record) {
        super(fragment);
        addParam("operate", 743);
        // The record must not be null, because its id and remind type are read without a check.
        addParam("detailid", record.getId());
        addParam("type", record.getRemindType());
    }

    public InvoiceStatusTask(DetailFragment fragment, CustomerDetail detail, OperateItem item) {
        super(fragment);
        addParam("operate", 743);
        // A null detail sends a null detail id, but item must not be null.
        addParam("detailid", detail == null ? null : detail.getDetailId());
        addParam("type", item.getType());
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(Fragment fragment, int state, String str, String message, JSONObject json) {
        ToastUtils.show(message);
        // Any fragment that is not a DetailFragment is cast to AccountsFragment; this holds
        // because only these two constructors set the fragment.
        if (fragment instanceof DetailFragment) {
            ((DetailFragment) fragment).reloadDetail();
        } else {
            ((AccountsFragment) fragment).postEvent(new EventMessage(2020));
        }
    }

    @Override
    public void onFailure(Fragment fragment, int state, String str, String message) {
        ToastUtils.show(message);
    }
}
