/*
 * Loads and displays a single contract's fields inside ContractInfoDetailActivity. When the
 * content view is ready, the views are bound and loadContractDetail sends a ContractDetailRequest
 * carrying this fragment and the contract data string from its arguments. showContract and
 * showLoadFailed are the public entry points for a loaded ContractBean and for a failed load.
 * Clicking the no-network view repeats the same load. showContract fills the labels from the first
 * record only and pushes the company name and code up to the activity header.
 */
package com.renmetra.cwzx.modelxwwy.managereport.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseFragment;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelxwwy.managereport.request.ContractDetailRequest;
import com.renmetra.cwzx.modelxwwy.managereport.model.ContractBean;
import com.renmetra.cwzx.modelxwwy.managereport.ui.ContractInfoDetailActivity;

import java.util.List;

public class ContractDetailFragment extends AbsBaseFragment {
    @BindView(R.id.tv_contract_detail_qddate)
    TextView tvContractDetailQddate;
    @BindView(R.id.tv_contract_detail_contractbm)
    TextView tvContractBm;
    @BindView(R.id.tv_contract_detail_startdate)
    TextView tvContractDetailStartdate;
    @BindView(R.id.tv_contract_detail_allmoney)
    TextView tvContractDetailAllmoney;
    @BindView(R.id.tv_contract_detail_htyh)
    TextView tvContractDetailHtyh;
    @BindView(R.id.tv_contract_detail_hkall)
    TextView tvContractDetailHkall;
    @BindView(R.id.tv_contract_detail_hkyh)
    TextView tvContractDetailHkyh;
    @BindView(R.id.tv_contract_detail_qkall)
    TextView tvContractDetailQkall;
    @BindView(R.id.tv_contract_detail_unduerece)
    TextView tv_contract_detail_unduerece;
    @BindView(R.id.tv_contract_detail_writedate)
    TextView tvContractDetailWritedate;
    @BindView(R.id.tv_contract_detail_type)
    TextView tv_contract_detail_type;

    @Override
    protected void onContentReady(Bundle savedInstanceState, View contentView) {
        // Views must be bound before the load starts, since showContract writes to them.
        ButterKnife.bind(this, contentView);
        loadContractDetail();
    }

    private void loadContractDetail() {
        // Bundle.getString with a default returns "" when there are no arguments, no entry or a
        // null entry, so the request never receives a null data string.
        String contractData = "";
        if (getArguments() != null) {
            contractData = getArguments().getString(ContractInfoDetailActivity.EXTRA_CONTRACT_DATA, "");
        }
        // Only the fragment and the data string are passed; the three middle constructor arguments
        // are null.
        RequestManager.execute(
                new ContractDetailRequest(
                        this,
                        null,
                        null,
                        null,
                        contractData
                )
        );
    }

    public void showContract(ContractBean data) {
        // The state is set to 3 before the list is checked, so the change happens even when the
        // list is null or empty.
        setState(3);
        List<ContractBean.DataBean> list = data.getData();
        // With a null or empty list no label changes, and the header keeps the values from the
        // intent extras.
        if (list != null && !list.isEmpty()) {
            ContractBean.DataBean dataBean = list.get(0);
            tvContractDetailQddate.setText(dataBean.getSigndate());
            tvContractBm.setText(dataBean.getVccode());
            tvContractDetailStartdate.setText(dataBean.getQsrq());
            // Amount fields fall back to "0.00" when null or empty; the dates, code and type name
            // are set as they are, so a null one shows as blank.
            tvContractDetailAllmoney.setText(TextUtils.isEmpty(dataBean.getNmny()) ? "0.00" : dataBean.getNmny());
            tvContractDetailHtyh.setText(TextUtils.isEmpty(dataBean.getHyhtlm2()) ? "0.00" : dataBean.getHyhtlm2());
            tvContractDetailHkall.setText(TextUtils.isEmpty(dataBean.getYstlmny()) ? "0.00" : dataBean.getYstlmny());
            tvContractDetailHkyh.setText(TextUtils.isEmpty(dataBean.getSfyhmny()) ? "0.00" : dataBean.getSfyhmny());
            tvContractDetailQkall.setText(TextUtils.isEmpty(dataBean.getQktotalmny()) ? "0.00" : dataBean.getQktotalmny());
            tv_contract_detail_unduerece.setText(TextUtils.isEmpty(dataBean.getUnduerece()) ? "0.00" : dataBean.getUnduerece());
            tvContractDetailWritedate.setText(dataBean.getZddate());
            tv_contract_detail_type.setText(dataBean.getStypename());
            // Precondition: the host must be ContractInfoDetailActivity, otherwise this cast
            // throws ClassCastException.
            ContractInfoDetailActivity activity = ((ContractInfoDetailActivity) getActivity());
            activity.setCorpInfo(dataBean.getCorpkna(), dataBean.getCorpkco());
        }
    }

    @Override
    protected void onNoNetworkClick(View v) {
        // The base handler runs first, then the same request is sent again with the same
        // arguments.
        super.onNoNetworkClick(v);
        loadContractDetail();
    }

    public void showLoadFailed() {
        // State 5 marks the failure; the labels keep whatever they showed before.
        setState(5);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_contract_info_detail;
    }
}
