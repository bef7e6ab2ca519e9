/*
 * Lists contracts by sending a ContractListCallback with the filter "-1", then reacts to row
 * clicks. A click stores the row's status and id in fields, saves its update timestamp, and either
 * does nothing, opens QueRenActivity at once for status 3, or sends a ContractStateCallback with
 * "0" whose answer arrives in onConfirmResult. The fields carry the clicked row across that
 * asynchronous query, so the answer always uses the most recent click. Answers to "1" queries
 * reach onSubmitResult, which retries once before showing an error.
 */
package com.renmetra.cwzx.activity.index.contract.fragment;

import android.text.TextUtils;
import android.view.View;

import com.renmetra.cwzx.activity.index.contract.ContractActivity;
import com.renmetra.cwzx.activity.index.contract.QueRenActivity;
import com.renmetra.cwzx.activity.index.contract.bean.BaseStateBean;
import com.renmetra.cwzx.activity.index.contract.bean.ContractDataBean;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.dialog.ErrorDialog;
import com.renmetra.cwzx.view.dialog.SuccessDialog2;
import com.renmetra.cwzx.activity.index.contract.callback.ContractListCallback;
import com.renmetra.cwzx.activity.index.contract.callback.ContractStateCallback;

/**
 * @Description: 全部电子合同
 */
public class AllContractFragment extends BaseContractFragment {

    /**
     * status and contractId hold the last clicked row until the state query answers.
     */
    private int status = 0;
    private String contractId = "";
    /**
     * Set after one false submit answer and cleared on success or on the second failure, so every
     * new sequence gets its one retry again.
     */
    private boolean submitRetried = false;

    @Override
    protected int getLoadMode() {
        return 1236;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadIfReady();
    }

    @Override
    protected void onLazyRefresh() {
        super.onLazyRefresh();
        loadIfReady();
    }

    @Override
    protected void loadData() {
        loadIfReady();
    }

    private void loadIfReady() {
        // Every load path (lazy load, lazy refresh, initData, resume and error retry) sends a
        // fresh list request with this tab's filter "-1".
        RequestManager.getInstance().request(getActivity(), new ContractListCallback(this, "-1"));
    }

    @Override
    public void onItemClick(View view, Object itemData, int position) {
        super.onItemClick(view, itemData, position);
        ContractDataBean bean = (ContractDataBean) getData().get(position);
        status = bean.getIstatus();
        contractId = bean.getPk_econtract();
        // Stored before the checks below, so even a row that is then ignored overwrites the saved
        // value.
        SpUtil.putString("updatets", bean.getUpdatets());
        // Status 0 or an empty id ends the click with no navigation and no request.
        if (status == 0 || TextUtils.isEmpty(contractId)) {
            return;
        }
        if (status == 3) {
            ((ContractActivity) getActivity()).startActivityWithIntAndString(QueRenActivity.class, status, contractId);
            return;
        }
        // 其他状态先查询合同状态
        RequestManager.getInstance().request(getActivity(), new ContractStateCallback(this, "0"));
    }

    @Override
    public void onConfirmResult(BaseStateBean baseBean) {
        boolean data = baseBean.getData();
        // True opens QueRenActivity with the status and id saved by the last click; false shows an
        // error dialog instead.
        if (data) {
            ((ContractActivity) getActivity()).startActivityWithIntAndString(QueRenActivity.class, status, contractId);
        } else {
            ErrorDialog errorDialog = new ErrorDialog(getActivity());
            errorDialog.show();
        }
    }

    @Override
    public void onSubmitResult(BaseStateBean baseBean) {
        boolean data = baseBean.getData();
        if (data) {
            submitRetried = false;
            SuccessDialog2 successDialog2 = new SuccessDialog2(this);
            successDialog2.show();
        } else {
            // A first false result sends another state query with "1"; a second false shows an error.
            if (!submitRetried) {
                // Example: a false answer sets the flag and asks again with "1"; a second false
                // clears it and shows the error dialog.
                submitRetried = true;
                RequestManager.getInstance().request(getActivity(), new ContractStateCallback(this, "1"));
            } else {
                submitRetried = false;
                ErrorDialog errorDialog = new ErrorDialog(getActivity());
                errorDialog.show();
            }
        }
    }
}
