/*
 * Shows one customer's account detail for a given year and month, plus an operations panel with
 * four radio tabs, each offering a do action and a remind action. newInstance copies the launching
 * Intent's extras into the arguments, and onContentReady reads them and queues a DetailLoadTask.
 * The public postOtherEvent takes a loaded CustomerDetail, fills the text views and picks a tab
 * from the invoice status. updateTabs sets the tab labels and the shared doTab and remindTab
 * fields, and the do and remind clicks send these in an InvoiceStatusTask. reloadDetail repeats
 * the load with the stored ids, where detailId may have been replaced by the loaded detail's.
 */
package com.renmetra.cwzx.modelxwwy.accounts.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.base.AbsBaseFragment;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelxwwy.accounts.task.DetailLoadTask;
import com.renmetra.cwzx.modelxwwy.accounts.task.InvoiceStatusTask;
import com.renmetra.cwzx.modelxwwy.accounts.task.SendActivationTask;
import com.renmetra.cwzx.modelxwwy.accounts.bean.ActivationParams;
import com.renmetra.cwzx.modelxwwy.accounts.bean.CustomerDetail;
import com.renmetra.cwzx.modelxwwy.accounts.bean.OperateItem;
import com.renmetra.cwzx.view.dialog.ActivationDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class DetailFragment extends AbsBaseFragment {
    @BindView(R.id.detail_operate_change_tab_rg)
    RadioGroup operateChangeTab;
    @BindView(R.id.detail_send_invoice)
    RadioButton detailSendInvoice;
    @BindView(R.id.detail_copy_invoice)
    RadioButton detailCopyInvoice;
    @BindView(R.id.detail_clean)
    RadioButton detailClean;
    @BindView(R.id.detail_voucher)
    RadioButton detailVoucher;
    @BindView(R.id.detail_operate_area_rl)
    RelativeLayout sendedInvoiceArea;
    @BindView(R.id.detail_tab_content_area_rl)
    RelativeLayout detailTabContentAreaRl;
    @BindView(R.id.detail_customer_code_tv)
    TextView detailCustomerCodeTv;
    @BindView(R.id.detail_customer_name_tv)
    TextView detailCustomerNameTv;
    @BindView(R.id.detail_customer_accounting_tv)
    TextView detailCustomerAccountingTv;
    @BindView(R.id.detail_customer_linkman_tv)
    TextView detailCustomerLinkmanTv;
    @BindView(R.id.detail_customer_phone_tv)
    TextView detailCustomerPhoneTv;
    @BindView(R.id.detail_customer_address_tv)
    TextView detailCustomerAddressTv;
    @BindView(R.id.detail_customer_state_tv)
    TextView detailCustomerStateTv;
    @BindView(R.id.detail_customer_tax_state_tv)
    TextView detailCustomerTaxStateTv;
    @BindView(R.id.detail_customer_charge_state_tv)
    TextView detailCustomerChargeStateTv;
    @BindView(R.id.detail_customer_contract_state_tv)
    TextView detailCustomerContractStateTv;
    @BindView(R.id.detail_customer_overdue_mny_tv)
    TextView detailCustomerOverdueMnyTv;
    @BindView(R.id.detail_customer_proxy_mny_tv)
    TextView detailCustomerProxyMnyTv;
    @BindView(R.id.detail_tab_content_time_tv)
    TextView tabContentTime;
    @BindView(R.id.detail_tab_content_tip_tv)
    TextView tabContentTip;
    @BindView(R.id.detail_tab_content_do_tv)
    TextView tabContentDo;
    @BindView(R.id.detail_tab_content_remind_time_tv)
    TextView tabContentRemindTime;
    @BindView(R.id.detail_tab_content_remind_tip_tv)
    TextView tabContentRemindTip;
    @BindView(R.id.detail_tab_content_remind_tv)
    TextView tabContentRemind;
    @BindView(R.id.detail_tab_content_remind_area_rl)
    RelativeLayout detailTabContentRemindAreaRl;
    @BindView(R.id.detail_tab_content_next)
    ImageView detailTabContentNext;

    /**
     * The last non-null detail passed to postOtherEvent; while it is null, updateTabs and
     * initActivation return without doing anything.
     */
    private CustomerDetail detail;
    /**
     * The operations that the do and remind clicks send; they start as the send tab's placeholder
     * types and are replaced on each updateTabs run that has a detail and a known tab id.
     */
    private OperateItem doTab = new OperateItem(42);
    private OperateItem remindTab = new OperateItem(38);
    private String customerId;
    private int year;
    private int month;
    private String detailId;

    /**
     * Empty or missing string extras are left out of the arguments, so readArguments leaves those
     * ids null; a missing year or month is stored as 0, and a null Intent gives an empty bundle.
     */
    public static DetailFragment newInstance(Intent intent) {
        DetailFragment frag = new DetailFragment();
        Bundle b = new Bundle();
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("INTENT_DETAIL_KHID"))) {
                b.putString("INTENT_DETAIL_KHID", intent.getStringExtra("INTENT_DETAIL_KHID"));
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("INTENT_DETAIL_ID"))) {
                b.putString("INTENT_DETAIL_ID", intent.getStringExtra("INTENT_DETAIL_ID"));
            }

            b.putInt("INTENT_DETAIL_YEAR", intent.getIntExtra("INTENT_DETAIL_YEAR", 0));

            b.putInt("INTENT_DETAIL_MONTH", intent.getIntExtra("INTENT_DETAIL_MONTH", 0));
        }

        frag.setArguments(b);
        return frag;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.accounts_detail_fragment;
    }

    @Override
    protected void onContentReady(Bundle savedInstanceState, View contentView) {
        // Views must be bound first, because bindTabListeners and the later calls set listeners
        // and text on them; the load task then uses the ids that readArguments has just filled.
        ButterKnife.bind(this, contentView);
        readArguments();
        setState(3);
        bindTabListeners();
        RequestManager.execute(new DetailLoadTask(this, customerId,year,month,detailId));
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        // An absent or empty id leaves its field unchanged, while getInt yields 0 for a missing
        // year or month.
        if (!TextUtils.isEmpty(arguments.getString("INTENT_DETAIL_KHID"))) {
            customerId = arguments.getString("INTENT_DETAIL_KHID");
        }

        year = arguments.getInt("INTENT_DETAIL_YEAR");
        month = arguments.getInt("INTENT_DETAIL_MONTH");

        if (!TextUtils.isEmpty(arguments.getString("INTENT_DETAIL_ID"))) {
            detailId = arguments.getString("INTENT_DETAIL_ID");
        }
    }

    private void bindTabListeners() {
        // Each tab change redraws the panel for the checked tab and then reports the change to the
        // Sensors Data analytics helper.
        operateChangeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchTab(checkedId);
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        // When the view is first created, detail is still null, so updateTabs returns at once; if
        // a detail was already loaded, this call refills the newly bound views and reselects that
        // detail's tab.
        postOtherEvent(detail);
    }

    public void postOtherEvent(CustomerDetail detail) {
        // Only a non-null detail replaces the stored one, and a detail with an empty id keeps the
        // current detailId, so reloadDetail still has an id to send.
        if (detail != null) {
            this.detail = detail;
            if (!TextUtils.isEmpty(this.detail.getDetailId())) {
                detailId = this.detail.getDetailId();
            }
            detailCustomerCodeTv.setText(detail.getCustomerCode());
            detailCustomerNameTv.setText(detail.getCustomerName());
            detailCustomerAccountingTv.setText(detail.getAccounting());
            detailCustomerLinkmanTv.setText(detail.getLinkman());
            detailCustomerPhoneTv.setText(detail.getPhone());
            detailCustomerAddressTv.setText(detail.getAddress());
            detailCustomerStateTv.setText(detail.getState());
            detailCustomerTaxStateTv.setText(detail.getTaxState());
            detailCustomerChargeStateTv.setText(detail.getChargeState());
            detailCustomerContractStateTv.setText(detail.getContractState());
            detailCustomerOverdueMnyTv.setText(detail.getOverdueMny());
            detailCustomerProxyMnyTv.setText(detail.getProxyMny());
        }

        int id = R.id.detail_send_invoice;
        // With a null argument, the earlier stored detail is used and the panel moves back to the
        // send tab; if nothing is stored, updateTabs returns at once.
        if(detail == null) {
            updateTabs(R.id.detail_send_invoice,this.detail,false);
            return;
        }

        // Select the tab matching the current invoice status; other statuses stay on "send invoice"
        switch (detail.getInvoiceStatus()) {
            // For example, invoice status 40 selects the clean tab, whose pair sits at indexes 4
            // and 5, while status 42 falls to the default case and stays on send.
            case 39:
            case 43:
                id = R.id.detail_copy_invoice;
                break;
            case 40:
            case 44:
                id = R.id.detail_clean;
                break;
            case 41:
            case 45:
                id = R.id.detail_voucher;
                break;
            default:
                break;
        }
        updateTabs(id,this.detail,false);
    }

    /**
     * Type items come in do/remind pairs: send at 0/1, copy at 2/3, clean at 4/5, voucher at 6/7.
     * Where the list does not reach a tab's pair, the tab gets placeholders of its own types, e.g.
     * 45 and 41 for the voucher tab.
     */
    private void updateTabs(int tabId, CustomerDetail detail, boolean useJustTime) {
        if(detail == null) {
            return;
        }
        // typeItems may be null; in that case itemAt returns the placeholders for the chosen tab.
        List<OperateItem> typeItems = detail.getTypeItems();
        RadioButton checkedTab = null;
        int bgRes = 0;

        switch (tabId) {
            case R.id.detail_send_invoice:
                // Default labels are set first, with "-" for both times; they stay on screen
                // unless the list has exactly eight items, but doTab and remindTab are set either
                // way.
                setTabTexts("-", "已送票", "送票", "-", "提醒送票", "提醒");
                remindTab = itemAt(typeItems, 1, new OperateItem(38));
                doTab = itemAt(typeItems, 0, new OperateItem(42));
                bgRes = R.drawable.detail_send_invoice_bg;
                checkedTab = detailSendInvoice;
                break;
            case R.id.detail_copy_invoice:
                setTabTexts("-", "已抄税", "抄税", "-", "提醒抄税", "提醒");
                remindTab = itemAt(typeItems, 3, new OperateItem(39));
                doTab = itemAt(typeItems, 2, new OperateItem(43));
                bgRes = R.drawable.detail_copy_invoice_bg;
                checkedTab = detailCopyInvoice;
                break;
            case R.id.detail_clean:
                setTabTexts("-", "已清卡", "清卡", "-", "提醒清卡", "提醒");
                remindTab = itemAt(typeItems, 5, new OperateItem(40));
                doTab = itemAt(typeItems, 4, new OperateItem(44));
                bgRes = R.drawable.detail_clean_bg;
                checkedTab = detailClean;
                break;
            case R.id.detail_voucher:
                setTabTexts("-", "凭证收到", "收到", "-", "凭证送出", "送出");
                remindTab = itemAt(typeItems, 7, new OperateItem(41));
                doTab = itemAt(typeItems, 6, new OperateItem(45));
                bgRes = R.drawable.detail_voucher_bg;
                checkedTab = detailVoucher;
                break;
            default:
                break;
        }

        // An unknown tab id leaves bgRes at 0 and checkedTab null, so the background, the
        // selection, doTab and remindTab all stay as they were.
        if(bgRes != 0) {
            sendedInvoiceArea.setBackgroundResource(bgRes);
        }

        if(checkedTab != null) {
            // If this tab was not yet checked, the group's listener fires and runs updateTabs once
            // more for the same id; that second setChecked changes nothing, so the chain stops
            // there.
            checkedTab.setChecked(true);
        }

        // Real times, tips and button texts replace the defaults only when all eight items are
        // present; for example, with six items the copy tab still sends items 2 and 3 when clicked
        // but keeps its default labels.
        if(!useJustTime && detail != null && detail.getTypeItems() != null
                && detail.getTypeItems().size() == 8) {
            showTabs(doTab,remindTab);
        }
    }

    private void switchTab(int checkedId) {
        updateTabs(checkedId,detail,false);
    }

    private OperateItem itemAt(List<OperateItem> items, int index, OperateItem fallback) {
        // A null list, or one with no more than index entries, yields the fallback; for example,
        // index 5 on a five-item list returns the fallback.
        return items != null && index < items.size() ? items.get(index) : fallback;
    }

    /**
     * The arguments run in this order: do time, do tip, do button text, then the same three for
     * remind.
     */
    public void setTabTexts(String tabContentTimeTv, String tabContentTipTv, String tabContentDoTv, String tabContentRemindTimeTv, String tabContentRemindTipTv, String tabContentRemindTv) {
        this.tabContentTime.setText(tabContentTimeTv);
        this.tabContentTip.setText(tabContentTipTv);
        this.tabContentDo.setText(tabContentDoTv);
        this.tabContentRemindTime.setText(tabContentRemindTimeTv);
        this.tabContentRemindTip.setText(tabContentRemindTipTv);
        this.tabContentRemind.setText(tabContentRemindTv);
    }

    private void showTabs(OperateItem doTab, OperateItem remindTab) {
        setTabTexts(doTab.getTime(), doTab.getTip(), doTab.getDoText(), remindTab.getTime(), remindTab.getTip(), remindTab.getDoText());
    }

    private ActivationDialog activationDialog;
    private ActivationParams activationParams;
    private View dialogAnchor;

    /**
     * Returns without building a dialog when no detail is loaded; the anchor cast requires the
     * host activity to be an AbsBaseActivity.
     */
    public void initActivation() {
        if (detail == null) {
            return;
        }
        activationParams = new ActivationParams(detail.getPhone());
        dialogAnchor = ((AbsBaseActivity) getActivity()).getContentView();
        activationDialog = new ActivationDialog(getContext(),dialogAnchor, activationParams.phone, activationParams.code);
        activationDialog.setButtonText("发送激活码");
        activationDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The entered code is copied into the params before the send task is queued; that
                // task takes the detail and the phone number captured when the dialog was built.
                activationParams.code = activationDialog.getCode();
                RequestManager.execute(new SendActivationTask(
                        DetailFragment.this, detail
                        , activationParams.getPhone()
                ));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        activationDialog.setCancelable(true);
    }

    @OnClick({R.id.detail_tab_content_do_tv, R.id.detail_tab_content_remind_tv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.detail_tab_content_remind_tv:
            case R.id.detail_tab_content_do_tv:
                // The tapped view decides which of the current tab's two operations is sent;
                // because updateTabs sets both, the request matches the tab on screen, and detail
                // may still be null if nothing has loaded.
                OperateItem item = (v.getId() == R.id.detail_tab_content_do_tv ? doTab : remindTab);
                RequestManager.execute(new InvoiceStatusTask(
                        this, detail, item
                ));
                break;
            default:
                break;
        }
    }

    public void reloadDetail(){
        // Uses the stored ids, including a detailId taken over from a loaded detail.
        RequestManager.execute(new DetailLoadTask(this, customerId,year,month,detailId));
    }
}
