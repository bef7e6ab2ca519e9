/*
 * Lists contracts by sending a ContractListCallback with the filter "3" and handles row clicks
 * with the same rules as the other tabs. A click saves the row's status and id in fields and
 * stores its update timestamp. It then ignores the row, opens QueRenActivity directly for status
 * 3, or sends a ContractStateCallback with "0". That query's answer arrives in onConfirmResult,
 * which uses the saved fields. Answers to "1" queries reach onSubmitResult, which allows one
 * automatic retry tracked by submitRetried before it shows an error.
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

public class SignContractFragment extends BaseContractFragment {

    /**
     * status and contractId keep the clicked row's values for the asynchronous state query answer.
     */
    private int status = 0;
    private String contractId = "";
    /**
     * True only between a first false submit answer and its retry's answer.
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
        // This tab's list filter is "3"; each reload path sends a new request with it.
        RequestManager.getInstance().request(getActivity(), new ContractListCallback(this, "3"));
    }

    @Override
    public void onItemClick(View view, Object itemData, int position) {
        super.onItemClick(view, itemData, position);
        ContractDataBean bean = (ContractDataBean) getData().get(position);
        status = bean.getIstatus();
        contractId = bean.getPk_econtract();
        // Saved even when the click is then ignored.
        SpUtil.putString("updatets", bean.getUpdatets());
        // Rows with status 0 or no id do nothing when tapped.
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
        // Navigation uses the fields from the last click, so a second tap before the answer
        // arrives changes which contract opens.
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
                // Example: first false answer sets the flag and resends with "1"; a second false
                // clears it and shows ErrorDialog; true at any point clears it and shows
                // SuccessDialog2.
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
