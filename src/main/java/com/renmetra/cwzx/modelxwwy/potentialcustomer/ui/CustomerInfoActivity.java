/*
 * Detail screen for one potential customer, identified by the pkcustno intent extra. On start it
 * issues LoadCustomerTask. The loaded result comes back through the public setCustomerInfo, which
 * fills the form and follow history and locks the screen depending on the follow status. Saving
 * validates the edited fields and sends SaveCustomerTask with the save button disabled until
 * enableSaveButton is called. A code-2 event reloads the data and posts a refresh event of its
 * own. The follow button opens CustomerFollowActivity only once data has loaded and the status
 * allows it.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.model.CustomerInfoModel;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.task.LoadCustomerTask;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.task.SaveCustomerTask;
import com.renmetra.cwzx.util.ToastHelper;
import com.renmetra.cwzx.util.dialog.DatePickerDialog2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CustomerInfoActivity extends AbsBaseActivity implements View.OnClickListener {
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.customer_status_tv)
    TextView customerStatusTv;
    @BindView(R.id.customer_info_save_btn)
    TextView customerInfoSaveBtn;
    @BindView(R.id.end_modifyer_tv)
    TextView endModifyerTv;
    @BindView(R.id.customer_follow_his_layout)
    LinearLayout customerFollowHisLayout;
    @BindView(R.id.hide_customer_Vanimation)
    ViewAnimator hideCustomerVanimation;
    @BindView(R.id.next_follow_data_tv)
    TextView nextFollowDataTv;
    @BindView(R.id.next_follow_data_layout)
    LinearLayout nextFollowDateLayout;
    @BindView(R.id.customer_create_date_tv)
    TextView customerCreateDateTv;
    @BindView(R.id.customer_name_editText)
    EditText customerNameEditText;
    @BindView(R.id.customer_mobile_editText)
    EditText customerMobileEditText;
    @BindView(R.id.customer_require_editText)
    EditText customerRequireEditText;
    @BindView(R.id.customer_email_editText)
    EditText customerEmailEditText;

    /**
     * Primary key from the intent; used for both loading and saving.
     */
    private String pkcustno;
    /**
     * Last model passed to setCustomerInfo; null until then, which keeps the follow button from
     * launching anything.
     */
    private CustomerInfoModel customerInfo;
    private String customerName;
    private String customerMobile;
    private String customerRequire;
    private String followDate;
    private String customerEmail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hide_customer_info_;
    }

    /**
     * Overrides the base hook with the ViewAnimator so status views such as the empty state used
     * by disableRightBtn apply to it.
     */
    @Override
    public View getStatusTargetView() {
        return hideCustomerVanimation;
    }

    @Override
    public void initViews() {
        titleTv.setText(getString(R.string.hide_customer_info_str));
        rightBtn.setText(getString(R.string.follow_str));
        rightBtn.setOnClickListener(this);
        // Follow stays disabled until setCustomerInfo sees status 0; the name field is never
        // editable on this screen.
        rightBtn.setEnabled(false);
        customerNameEditText.setEnabled(false);
        nextFollowDateLayout.setOnClickListener(this);
        customerInfoSaveBtn.setOnClickListener(this);
        pkcustno = getIntent().getStringExtra("pkcustno");
        // Without a key the screen closes before event registration and before any request is
        // made.
        if (TextUtils.isEmpty(pkcustno)) {
            finish();
            return;
        }
        registerEventBus();
        loadCustomerInfo();
    }

    /**
     * 加载客户信息
     */
    private void loadCustomerInfo() {
        RequestManager.execute(new LoadCustomerTask(this, pkcustno));
    }

    /**
     * Passes the key under "pkcustno", the extra initViews requires.
     */
    public static void start(Context ctx, String pkcustno) {
        Intent intent = new Intent(ctx, CustomerInfoActivity.class);
        intent.putExtra("pkcustno", pkcustno);
        ctx.startActivity(intent);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.rightBtn) {
            // Guards against taps made before setCustomerInfo has run.
            if (null != customerInfo) {
                CustomerFollowActivity.start(this, customerInfo);
            }
        } else if (v.getId() == R.id.customer_info_save_btn) {
            //保存客户
            saveCustomer();
        } else if (v.getId() == R.id.next_follow_data_layout) {//选择日期
            DatePickerDialog2 datePickerDialog2 = new DatePickerDialog2(this);
            datePickerDialog2.show(new DatePickerDialog2.DateSelectCallback() {
                @Override
                public void regestTime(String str) {
                    // Only the text view changes; saveCustomer reads the date back from it.
                    nextFollowDataTv.setText(str);
                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 保存客户
     */
    private void saveCustomer() {
        // Checks run in the order name, mobile, requirement, date, and stop at the first empty
        // one; trimmed whitespace counts as empty. Email is optional.
        customerName = customerNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(customerName)) {
            ToastHelper.getInstance().show(R.string.please_input_customer_name_str);
            return;
        }
        customerMobile = customerMobileEditText.getText().toString().trim();
        if (TextUtils.isEmpty(customerMobile)) {
            ToastHelper.getInstance().show(R.string.please_input_customer_mobile_str);
            return;
        }
        customerRequire = customerRequireEditText.getText().toString().trim();
        if (TextUtils.isEmpty(customerRequire)) {
            ToastHelper.getInstance().show(R.string.please_input_customer_require_str);
            return;
        }
        followDate = nextFollowDataTv.getText().toString();
        if (TextUtils.isEmpty(followDate)) {
            ToastHelper.getInstance().show(R.string.please_select_customer_followdate_str);
            return;
        }
        customerEmail = customerEmailEditText.getText().toString().trim();
        // Disabled before the request so a second tap cannot send another save; enableSaveButton
        // turns it back on.
        customerInfoSaveBtn.setEnabled(false);
        RequestManager.execute(new SaveCustomerTask(this, customerName, customerMobile, customerEmail,
                customerRequire, followDate, pkcustno));
    }

    public void setCustomerInfo(CustomerInfoModel customerInfo) {
        this.customerInfo = customerInfo;
        // Status 0 enables the follow button. Statuses 1 and 2 lock the form the same way and
        // differ only in the label. Any other value leaves the follow button disabled from
        // initViews and the fields editable, with no status label set.
        int status = customerInfo.getFlwstatus();
        if (status == 0) {
            rightBtn.setEnabled(true);
            customerStatusTv.setText(getString(R.string.customer_status_00));
        } else if (1 == status) {
            customerStatusTv.setText(getString(R.string.customer_status_01));
            rightBtn.setEnabled(false);
            rightBtn.setTextColor(getResources().getColor(R.color.common_black_gray_6d6f74));
            customerInfoSaveBtn.setVisibility(View.GONE);
            customerMobileEditText.setEnabled(false);
            customerNameEditText.setEnabled(false);
            customerEmailEditText.setEnabled(false);
            customerRequireEditText.setEnabled(false);
            customerCreateDateTv.setEnabled(false);
            nextFollowDateLayout.setEnabled(false);
            nextFollowDateLayout.setClickable(false);
        } else if (2 == status) {
            customerStatusTv.setText(getString(R.string.customer_status_02_new));
            rightBtn.setEnabled(false);
            rightBtn.setTextColor(getResources().getColor(R.color.common_black_gray_6d6f74));
            customerInfoSaveBtn.setVisibility(View.GONE);
            customerMobileEditText.setEnabled(false);
            customerNameEditText.setEnabled(false);
            customerEmailEditText.setEnabled(false);
            customerRequireEditText.setEnabled(false);
            customerCreateDateTv.setEnabled(false);
            nextFollowDateLayout.setEnabled(false);
            nextFollowDateLayout.setClickable(false);
        }
        // Fields are filled after the status branch whatever the status, so locked screens still
        // show the loaded values.
        customerMobileEditText.setText(customerInfo.getCusmobile());
        customerNameEditText.setText(customerInfo.getCusname());
        customerEmailEditText.setText(customerInfo.getCusemail());
        customerRequireEditText.setText(customerInfo.getCusrequire());
        customerCreateDateTv.setText(customerInfo.getCdate());
        nextFollowDataTv.setText(customerInfo.getFollowdate());
        endModifyerTv.setText(customerInfo.getFmodfername());
        // Old history rows are removed only when the new list has entries. Each entry inflates one
        // item_customer_follow_his row showing feedback, user name and date, in list order.
        if (customerInfo.getFlws() != null && customerInfo.getFlws().size() != 0) {
            customerFollowHisLayout.removeAllViews();
            for (int i = 0; i < customerInfo.getFlws().size(); i++) {
                CustomerInfoModel.FlwsBean followHis = customerInfo.getFlws().get(i);
                View v = LayoutInflater.from(this).inflate(R.layout.item_customer_follow_his, null);
                TextView reback = (TextView) v.findViewById(R.id.f_reback_tv);
                TextView username = (TextView) v.findViewById(R.id.f_username_tv);
                TextView date = (TextView) v.findViewById(R.id.f_date_tv);
                reback.setText(followHis.getFollowfeed());
                username.setText(followHis.getUsername());
                date.setText(followHis.getRfdate());
                customerFollowHisLayout.addView(v);
            }
        }
    }

    /**
     * 禁用右上角的button
     */
    public void disableRightBtn() {
        rightBtn.setEnabled(false);
        showEmpty();
    }

    /**
     * 重新启用保存按钮
     */
    public void enableSaveButton() {
        customerInfoSaveBtn.setEnabled(true);
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        // Code 2 triggers a reload of this customer, then a code-201 "refresh" event is posted for
        // other listeners.
        if (eventMessage.getCode() == 2) {
            //刷新客户信息
            loadCustomerInfo();
            postEvent(new EventMessage(201, "refresh"));
        }
    }
}
