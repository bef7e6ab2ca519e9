/*
 * Screen for recording one follow-up on a potential customer passed in by start. The user enters
 * feedback, may change the next follow date and follower, and may toggle "turn into customer".
 * That toggle reveals a company-nature radio group. The three outcomes map to a followType integer
 * (0 save, 1 save and convert, 2 stop following). submitFollow validates the form and sends it
 * with SubmitFollowTask. companyNature and turnCustomer are shared state, kept in step by the
 * toggle handler and the radio listener.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.model.CustomerInfoModel;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.model.CustomerUserModel;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.task.SubmitFollowTask;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.util.ToastHelper;
import com.renmetra.cwzx.util.dialog.DatePickerDialog2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;

/**
 * @describe 客户跟进
 */

public class CustomerFollowActivity extends AbsBaseActivity implements View.OnClickListener {

    /**
     * Each view below is bound by ButterKnife from activity_customer_follow_; the comments give
     * what each field shows.
     */
    @BindView(R.id.titleTv)
    TextView titleTv;
    //反馈内容
    @BindView(R.id.follow_reback_edit)
    EditText followReBackEditTv;
    @BindView(R.id.customer_codenum_edit)
    EditText customer_codenum_edit;
    //下次跟进时间
    @BindView(R.id.next_follow_data_tv)
    TextView next_follow_data_tv;
    //下次跟进时间
    @BindView(R.id.next_follow_date_layout)
    LinearLayout nextFollowDateLayout;
    //下次跟进人
    @BindView(R.id.next_follower_tv)
    TextView next_follower_tv;
    //下次跟进人布局
    @BindView(R.id.next_follower_layout)
    LinearLayout nextFollowerLayout;

    //转为客户layout
    @BindView(R.id.turn_customer_layout)
    LinearLayout turn_customer_layout;
    //转为客户图片
    @BindView(R.id.turn_customer_imageV)
    ImageView turn_customer_imageV;
    //转为客户tv
    @BindView(R.id.turn_customer_tv)
    TextView turnCustomerTv;

    //转为客户之后显示的layout
    @BindView(R.id.turn_customer_dis_layout)
    LinearLayout turn_customer_dis_layout;
    //不跟进按钮
    @BindView(R.id.over_btn)
    TextView overBtn;
    //保存跟进信息
    @BindView(R.id.save_customerinfo_btn)
    TextView saveCustomerInfoBtn;
    //反馈内容
    private String rebackText;
    //跟进时间
    private String followDate;
    //跟进人ID
    private String followerId;

    @BindView(R.id.rg_company_native_)
    RadioGroup rg_company_native_;

    //是否转为客户
    private boolean turnCustomer = false;
    //客户信息
    private CustomerInfoModel customerInfo;

    /**
     * Company-nature code sent with the follow-up: "11" or "12" from the radio group, or null
     * after conversion is switched off.
     */
    private String companyNature = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_follow_;
    }

    @Override
    public void initViews() {
        titleTv.setText(getString(R.string.follow_str));
        registerEventBus();
        nextFollowDateLayout.setOnClickListener(this);
        nextFollowerLayout.setOnClickListener(this);
        turn_customer_layout.setOnClickListener(this);
        overBtn.setOnClickListener(this);
        saveCustomerInfoBtn.setOnClickListener(this);
        // The customer arrives as a Serializable extra under "customerdao", put there by start;
        // when present, its current follower becomes the default next follower.
        customerInfo = (CustomerInfoModel) getIntent().getSerializableExtra("customerdao");
        if (customerInfo != null) {
            next_follower_tv.setText(customerInfo.getFlusername());
            followerId = customerInfo.getFluser();
        }
        // Today's date is shown as the default; submitFollow later reads the date back from this
        // text view.
        next_follow_data_tv.setText(DateFormats.dateFormat.format(new Date()));
        // Applies the initial unchecked state, which hides the company-nature panel.
        refreshTurnCustomerView();
        rg_company_native_.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to its code. Any other id, such as the -1 that
                // RadioGroup.clearCheck reports, leaves companyNature unchanged.
                if (R.id.rb_company_native_type0 == checkedId) {
                    companyNature = "11";
                } else if (R.id.rb_company_native_type1 == checkedId) {
                    companyNature = "12";
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        // Checking type1 fires the listener, which sets "12"; the next line sets the same value
        // directly as well.
        rg_company_native_.check(R.id.rb_company_native_type1);
        companyNature = "12";
    }

    /**
     * 刷新转为客户的view
     */
    private void refreshTurnCustomerView() {
        if (turnCustomer) {
            turn_customer_imageV.setImageResource(R.drawable.blue_bg_blue_stroke_checkbox_2);
            turn_customer_dis_layout.setVisibility(View.VISIBLE);
            turnCustomerTv.setTextColor(getResources().getColor(R.color.black));
        } else {
            turn_customer_dis_layout.setVisibility(View.GONE);
            turn_customer_imageV.setImageResource(R.drawable.white_bg_black_stroke_chckbox_1);
            turnCustomerTv.setTextColor(getResources().getColor(R.color.common_black_gray_6d6f74));
        }
    }

    /**
     * Serializes customerInfo into the intent under the "customerdao" key that initViews reads
     * back.
     */
    public static void start(Context context, CustomerInfoModel customerInfo) {
        Intent intent = new Intent(context, CustomerFollowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("customerdao", customerInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The not-follow button always sends followType 2, whatever the toggle state. It carries
        // companyNature as it stands, for example the default "12" if the toggle was never used.
        if (v.getId() == R.id.over_btn) {//不跟进按钮点击
            submitFollow(2);
        } else if (v.getId() == R.id.save_customerinfo_btn) {//保存跟进信息
            if (turnCustomer) {
                submitFollow(1);
            } else {
                submitFollow(0);
            }
        } else if (v.getId() == R.id.next_follow_date_layout) {//选择日期
            DatePickerDialog2 datePickerDialog2 = new DatePickerDialog2(this);
            datePickerDialog2.show(new DatePickerDialog2.DateSelectCallback() {
                @Override
                public void regestTime(String str) {
                    // Only the text view changes here; submitFollow picks the date up from it.
                    next_follow_data_tv.setText(str);
                }
            });
        } else if (v.getId() == R.id.next_follower_layout) {
            CommonUserListActivity.Companion.toPotentialCustomerSelect(this);
        } else if (v.getId() == R.id.turn_customer_layout) {
            // Switching off clears both the code and the radio selection. Switching back on does
            // not restore "12", so companyNature stays null until a button is picked, and
            // submitFollow then blocks followType 1.
            turnCustomer = !turnCustomer;
            refreshTurnCustomerView();
            if (!turnCustomer) {
                companyNature = null;
                rg_company_native_.clearCheck();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 提交跟进信息
     */
    private void submitFollow(int followType) {
        // Feedback and date are required for every followType. Whitespace-only feedback fails
        // after trimming.
        rebackText = followReBackEditTv.getText().toString().trim();
        if (TextUtils.isEmpty(rebackText)) {
            ToastHelper.getInstance().show(getString(R.string.please_input_reback_str));
            return;
        }
        followDate = next_follow_data_tv.getText().toString();
        if (TextUtils.isEmpty(followDate)) {
            ToastHelper.getInstance().show(getString(R.string.please_select_customer_followdate_str));
            return;
        }
        // Company nature is required only when converting, i.e. turnCustomer is set and followType
        // is 1. Types 0 and 2 pass with a null or empty code.
        if (turnCustomer) {
            if (followType == 1) {
                if (TextUtils.isEmpty(companyNature)) {
                    ToastHelper.getInstance().show(getString(R.string.please_select_company_nature_str));
                    return;
                }
            }
        }
        // customerInfo comes from the launching intent; pkcustno identifies the customer the
        // follow-up belongs to.
        RequestManager.execute(new SubmitFollowTask(this, customerInfo.getPkcustno(), rebackText,
                followDate, followerId, companyNature, followType));
    }

    /**
     * Public so code outside this activity can re-enable both submit buttons.
     */
    public void enableButtons() {
        overBtn.setEnabled(true);
        saveCustomerInfoBtn.setEnabled(true);
    }


    @Override
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        // A code-1100 event carries the selected CustomerUserModel; it replaces the follower id
        // sent by submitFollow and the name shown.
        if (1100 == eventMessage.getCode()) {
            CustomerUserModel customerUserModel = (CustomerUserModel) eventMessage.getData();
            this.followerId = customerUserModel.getUserId();
            next_follower_tv.setText(customerUserModel.getUserName());
        }
    }


}
