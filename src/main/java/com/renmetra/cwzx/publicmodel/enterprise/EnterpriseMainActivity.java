/*
 * Shows one enterprise's details in two switchable panels: linJc holds contact name, email and
 * phone, and linKp holds company name, tax number, legal representative, industry, nature, area,
 * address and bank details. initViews selects the first panel and sends an EnterpriseInfoRequest.
 * fillItemDaoInfo and fillEnterpriseDaoInfo write into the same TextViews, so whichever runs last
 * decides what is shown. fillItemDaoInfo also collects licence entries into licenses, which the
 * picture click passes to EnterprisePictureActivity in a Bundle. Tab clicks switch the visibility,
 * size and color of both tab headers and both panels.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.enterprise.dao.EnterpriseDao;
import com.renmetra.cwzx.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.cwzx.publicmodel.enterprise.dao.LicensesBean;
import com.renmetra.cwzx.publicmodel.enterprise.request.EnterpriseInfoRequest;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.util.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业信息
 */

public class EnterpriseMainActivity extends AbsBaseActivity {
    /**
     * ButterKnife injects each annotated view by its id, so these fields stay null until binding
     * runs and cannot be private.
     */
    @BindView(R.id.title_tv)
    TextView titleTextView;
    @BindView(R.id.lin_jc)
    LinearLayout linJc;
    @BindView(R.id.tv_jc_name)
    TextView tvJcName;
    @BindView(R.id.tv_jc_emile)
    TextView tvJcEmile;
    @BindView(R.id.tv_jc_phone)
    TextView tvJcPhone;
    @BindView(R.id.tv_jc_code)
    TextView tvJcCode;
    @BindView(R.id.tv_kp_companyname)
    TextView tvKpCompanyname;
    @BindView(R.id.tv_kp_only_code)
    TextView tvKpOnlyCode;
    @BindView(R.id.tv_kp_fr_name)
    TextView tvKpFrName;
    @BindView(R.id.tv_kp_channel)
    TextView tvKpChannel;
    @BindView(R.id.tv_kp_gsxz)
    TextView tvKpGsxz;
    @BindView(R.id.tv_kp_quyu)
    TextView tvKpQuyu;
    @BindView(R.id.tv_kp_address)
    TextView tvKpAddress;
    @BindView(R.id.tv_kp_kankname)
    TextView tvKpKankname;
    @BindView(R.id.tv_kp_bankid)
    TextView tvKpBankid;
    @BindView(R.id.lin_kp)
    LinearLayout linKp;
    @BindView(R.id.lin_jiben_btn)
    LinearLayout linJibenBtn;
    @BindView(R.id.lin_kp_btn)
    LinearLayout linKpBtn;
    @BindView(R.id.tv_jb_line)
    TextView tvJbLine;
    @BindView(R.id.tv_kp_line)
    TextView tvKpLine;
    @BindView(R.id.tv_jb_tab)
    TextView tvJbTab;
    @BindView(R.id.tv_kp_tab)
    TextView tvKpTab;
    /**
     * Starts as an empty ArrayList and is never reassigned, so the picture click always gets a
     * non-null list whose type is Serializable. Only fillItemDaoInfo adds to it.
     */
    private List<LicensesBean> licenses = new ArrayList<>();


    @Override
    public void initViews() {
        // Gives the first tab its selected look before any data arrives: dark text at 16sp,
        // underline shown and first panel visible. The second tab header keeps its layout styling
        // until a tab is clicked.
        tvJbTab.setTextColor(getResources().getColor(R.color.color_333333));
        tvJbTab.setTextSize(16);
        titleTextView.setText("企业信息");
        tvJbLine.setVisibility(View.VISIBLE);
        linJc.setVisibility(View.VISIBLE);
        linKp.setVisibility(View.GONE);
        // Sent on every initViews call; until something fills them, the fields show the layout's
        // own text.
        RequestManager.getInstance().sendQueryRequest(this, new EnterpriseInfoRequest(this));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_activity;
    }

    @OnClick({R.id.tv_look_picture, R.id.lin_jiben_btn, R.id.lin_kp_btn})
    public void onViewClicked(View view) {
        // The two tab branches mirror each other. The chosen tab gets color_333333 at 16sp with
        // its underline and panel shown, and the other gets color_9ea3b0 at 14sp with its
        // underline and panel hidden.
        switch (view.getId()) {
            case R.id.lin_jiben_btn:
                tvJbTab.setTextColor(getResources().getColor(R.color.color_333333));
                tvJbTab.setTextSize(16);
                tvJbLine.setVisibility(View.VISIBLE);
                linJc.setVisibility(View.VISIBLE);
                linKp.setVisibility(View.GONE);
                tvKpTab.setTextColor(getResources().getColor(R.color.color_9ea3b0));
                tvKpTab.setTextSize(14);
                tvKpLine.setVisibility(View.GONE);
                break;
            case R.id.lin_kp_btn:
                tvJbTab.setTextColor(getResources().getColor(R.color.color_9ea3b0));
                tvJbTab.setTextSize(14);
                tvJbLine.setVisibility(View.GONE);
                linJc.setVisibility(View.GONE);
                linKp.setVisibility(View.VISIBLE);
                tvKpTab.setTextColor(getResources().getColor(R.color.color_333333));
                tvKpTab.setTextSize(16);
                tvKpLine.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_look_picture:
                // With no licences collected, the picture screen would show an empty list, so a
                // toast appears instead. For example, before fillItemDaoInfo adds any entries the
                // size is 0 and only the toast shows.
                if (licenses != null && licenses.size() != 0) {
                    Bundle mBundle = new Bundle();
                    // The cast works because the list is an ArrayList, and every LicensesBean must
                    // also be Serializable. The key "licenses" must match the one
                    // EnterprisePictureActivity reads.
                    mBundle.putSerializable("licenses", (Serializable) licenses);
                    startActivityWithBundle(EnterprisePictureActivity.class, mBundle);
                } else {
                    ToastUtil.show("暂无企业证照信息");
                }
                break;
        }
    }


    /**
     * 基本资料
     */
    public void fillItemDaoInfo(EnterpriseItemDao daoInfo) {
        // Only the first contact is shown. With a null or empty contacts list, the three contact
        // fields keep whatever text they already had.
        if (daoInfo.getContacts() != null && daoInfo.getContacts().size() != 0) {
            EnterpriseItemDao.ContactsBean statusBean = daoInfo.getContacts().get(0);
            tvJcName.setText(TextUtils.isEmpty(statusBean.getName()) ? "" : statusBean.getName());
            tvJcEmile.setText(TextUtils.isEmpty(statusBean.getEmail()) ? "" : statusBean.getEmail());
            tvJcPhone.setText(TextUtils.isEmpty(statusBean.getPhone()) ? "" : statusBean.getPhone());

        }
        // Each ternary turns a null or empty value into "", so these fields are always overwritten
        // and are blanked when the value is missing.
        tvKpCompanyname.setText(TextUtils.isEmpty(daoInfo.getEntName()) ? "" : daoInfo.getEntName());
        tvKpOnlyCode.setText(TextUtils.isEmpty(daoInfo.getTaxpayerNum()) ? "" : daoInfo.getTaxpayerNum());
        tvKpFrName.setText(TextUtils.isEmpty(daoInfo.getLegalRepresentative()) ? "" : daoInfo.getLegalRepresentative());
        tvKpChannel.setText(TextUtils.isEmpty(daoInfo.getIndustry()) ? "" : daoInfo.getIndustry());
        tvKpGsxz.setText(TextUtils.isEmpty(daoInfo.getNature()) ? "" : daoInfo.getNature());
        tvKpQuyu.setText(TextUtils.isEmpty(daoInfo.getArea()) ? "" : daoInfo.getArea());
        tvKpAddress.setText(TextUtils.isEmpty(daoInfo.getAddr()) ? "" : daoInfo.getAddr());
        tvKpKankname.setText(TextUtils.isEmpty(daoInfo.getAccountBank()) ? "" : daoInfo.getAccountBank());
        tvKpBankid.setText(TextUtils.isEmpty(daoInfo.getAccountNo()) ? "" : daoInfo.getAccountNo());
        // Licences are appended to the existing list instead of replacing it.
        if (daoInfo.getLicenses() != null && daoInfo.getLicenses().size() != 0) {
            licenses.addAll(daoInfo.getLicenses());

        }
    }

    public void fillEnterpriseDaoInfo(EnterpriseDao daoInfo) {
        // Values go to setText without empty checks, and the company name comes from SpUtil
        // instead of daoInfo. licenses is left untouched, so the picture click still depends on
        // fillItemDaoInfo.
        tvJcName.setText(daoInfo.getLxr());
        tvKpFrName.setText(daoInfo.getLegalbody());
        tvKpChannel.setText(daoInfo.getIdustry());
        tvKpGsxz.setText(daoInfo.getChargedept());
        tvKpQuyu.setText(daoInfo.getArea());
        tvJcEmile.setText(daoInfo.getEmail());
        tvJcPhone.setText(daoInfo.getLphone());
        tvKpCompanyname.setText(SpUtil.getCompanyName());
        tvKpOnlyCode.setText(daoInfo.getSoccre());
        tvKpAddress.setText(daoInfo.getAddr());
        tvKpKankname.setText(daoInfo.getBankname());
        tvKpBankid.setText(daoInfo.getBankcode());
    }
}
