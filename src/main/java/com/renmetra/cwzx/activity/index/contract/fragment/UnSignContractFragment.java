/*
 * Lists contracts by sending a ContractListCallback with the filter "2" and handles row clicks the
 * same way as the other contract tabs. A click records the row's status and id in fields and saves
 * its update timestamp through SpUtil. For status 3 it opens QueRenActivity straight away. For any
 * other non-zero status with an id, it sends a ContractStateCallback with "0" and waits for
 * onConfirmResult. onSubmitResult handles "1" answers, retrying once and then showing an error
 * dialog.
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
 * @Description: 待签约电子合同
 */
public class UnSignContractFragment extends BaseContractFragment {
    /**
     * status and contractId are filled on each click and read when the state query answers.
     */
    private int status = 0;
    private String contractId = "";
    /**
     * Limits automatic resubmission to one attempt per failure sequence.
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
        // "2" is this tab's list filter; every load path sends a fresh request.
        RequestManager.getInstance().request(getActivity(), new ContractListCallback(this, "2"));
    }

    @Override
    public void onItemClick(View view, Object itemData, int position) {
        super.onItemClick(view, itemData, position);
        ContractDataBean bean = (ContractDataBean) getData().get(position);
        status = bean.getIstatus();
        contractId = bean.getPk_econtract();
        // Written before validation, so ignored rows still replace the stored timestamp.
        SpUtil.putString("updatets", bean.getUpdatets());
        // Status 0 or an empty id: the tap is ignored.
        if (status == 0 || TextUtils.isEmpty(contractId)) {
            return;
        }
        // Status 3 skips the state query entirely.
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
        // A true answer opens QueRenActivity with the saved status and id; false shows
        // ErrorDialog.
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
                // First false answer: mark it and ask again with "1". Second false: reset the flag
                // and show the error. A true answer also resets it.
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
