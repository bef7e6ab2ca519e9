/*
 * Screen for entering a new potential customer and sending it to the server. initViews fills in
 * defaults: today as the follow date and the current user as the follower. The date picker and the
 * user-list screen can then change those fields. The follower comes back through onEvent rather
 * than through an activity result. On save, submitCustomer reads and trims the inputs, stops at
 * the first missing required value, and hands everything to AddCustomerTask through
 * RequestManager.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.network.http.core.ImageUrlBuilder;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.model.CustomerUserModel;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.task.AddCustomerTask;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.util.ToastHelper;
import com.renmetra.cwzx.util.dialog.DatePickerDialog2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;

/**
 * @describe 添加潜在客户activity
 */

public class CustomerAddActivity extends AbsBaseActivity implements View.OnClickListener {
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.customer_name_editText)
    EditText customerNameEditText;
    @BindView(R.id.customer_mobile_editText)
    EditText customerMobileEditText;
    @BindView(R.id.customer_require_editText)
    EditText customerRequireEditText;
    @BindView(R.id.next_follow_data_tv)
    TextView nextFollowDataTv;
    @BindView(R.id.customer_email_editText)
    EditText customerEmailEditText;
    @BindView(R.id.next_follow_date_layout)
    LinearLayout nextFollowDateLayout;
    @BindView(R.id.follower_tv)
    TextView followerTv;
    @BindView(R.id.follower_layout)
    LinearLayout followerLayout;

    /**
     * Filled from the inputs only in submitCustomer and cleared in onDestroy; they hold the last
     * values read for submission, not live field contents.
     */
    private String customerName;
    private String customerMobile;
    private String customerRequire;
    private String followDate;
    private String customerEmail;
    /**
     * Formatted creation time used only to seed followDate.
     */
    private String createDate;
    //跟进人ID
    private String followerId;

    /**
     * Layout inflated by the base activity; the BindView ids above must all exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_customer_info_;
    }

    @Override
    public void initViews() {
        // Registered before the follower picker can be opened, so a selection delivered to onEvent
        // is not missed.
        registerEventBus();
        titleTv.setText(getString(R.string.add_hide_customer_str));
        rightBtn.setText(getString(R.string.save_str));
        rightBtn.setOnClickListener(this);
        nextFollowDateLayout.setOnClickListener(this);
        followerLayout.setOnClickListener(this);
        // Today's date, formatted with the shared DateFormats.dateFormat, becomes both the
        // creation date and the default follow date. The date check in submitCustomer therefore
        // passes unless the picker callback supplies an empty string.
        createDate = DateFormats.dateFormat.format(new Date());
        followDate = createDate;
        nextFollowDataTv.setText(followDate);
        // The follower defaults to the current user's id and name, so the follower check in
        // submitCustomer passes without opening the picker whenever these return values.
        followerId = ImageUrlBuilder.getUserId();
        followerTv.setText(ImageUrlBuilder.getUserName());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each branch matches one view id; the analytics call at the end runs for every click,
        // including clicks that match no branch.
        if (v.getId() == R.id.rightBtn) {//右上角保存按钮
            submitCustomer();
        } else if (v.getId() == R.id.next_follow_date_layout) {//选择日期
            DatePickerDialog2 datePickerDialog2 = new DatePickerDialog2(this);
            datePickerDialog2.show(new DatePickerDialog2.DateSelectCallback() {
                @Override
                public void regestTime(String str) {
                    // The picked string is stored as-is and shown as-is; submitCustomer sends
                    // followDate, not the text view's content.
                    followDate = str;
                    nextFollowDataTv.setText(str);
                }
            });
        } else if (v.getId() == R.id.follower_layout) {
            // The chosen user is not returned here; it arrives later in onEvent.
            CommonUserListActivity.Companion.toPotentialCustomerSelect(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 提交客户
     */
    private void submitCustomer() {
        // Fields are checked in a fixed order (name, mobile, requirement, follow date, follower)
        // and only the first failure is toasted. Trimming means whitespace-only input such as "
        // " counts as empty.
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
        if (TextUtils.isEmpty(followDate)) {
            ToastHelper.getInstance().show(R.string.please_select_customer_followdate_str);
            return;
        }
        if (TextUtils.isEmpty(followerId)) {
            ToastHelper.getInstance().show(R.string.please_select_follower_str);
            return;
        }
        // Email is read only after all checks pass and is optional: an empty string is still sent.
        customerEmail = customerEmailEditText.getText().toString().trim();
        // The save button is not disabled here, so tapping it again sends another request.
        RequestManager.execute(new AddCustomerTask(this, customerName, customerMobile, customerEmail,
                customerRequire, followDate, followerId));
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        // Only events with code 1100 are handled; their payload is cast to CustomerUserModel,
        // replacing both the follower id that is submitted and the name that is shown.
        if (1100 == eventMessage.getCode()) {
            CustomerUserModel customerUserModel = (CustomerUserModel) eventMessage.getData();
            this.followerId = customerUserModel.getUserId();
            followerTv.setText(customerUserModel.getUserName());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cached form values after the base teardown; the views keep their own text.
        this.customerName = null;
        this.customerMobile = null;
        this.customerRequire = null;
        this.followDate = null;
        this.customerEmail = null;
        this.createDate = null;
        this.followerId = null;
    }
}
