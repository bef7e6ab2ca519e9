/*
 * Collects a phone number, an optional display name, three permission switches and an admin
 * switch, then sends an add-member request through RequestManager. Switch listeners keep the
 * boolean fields and adminFlag in step with the screen. The contact frame asks for READ_CONTACTS
 * and opens a picker whose result fills both text fields. submitAdd validates the phone, stores
 * phone and name in fields and sends buildAddParams output with directReg 0. confirmAddUser reuses
 * those stored fields to resend with directReg 1, so submitAdd must have run first.
 */
package com.renmetra.cwzx.activity.mine.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.mine.manager.list.dao.PermsBean;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.AnalyticsUtil;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.PhoneValidator;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.SwitchButton;
import com.renmetra.cwzx.view.dialog.ConfirmDialog3;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加成员
 */

public class AddRemberPage extends SuperActivity implements View.OnClickListener {


    @BindView(R.id.phoneEdit)
    EditText mobileEdit;
    @BindView(R.id.fram_contact)
    FrameLayout framContact;
    @BindView(R.id.username_et_)
    EditText userNameEdit;
    @BindView(R.id.fileUploadSwitchButton)
    SwitchButton fileUploadSwitchButton;
    @BindView(R.id.lookbaobiaoSwitchButton)
    SwitchButton lookbaobiaoSwitchButton;
    @BindView(R.id.billapplySwitchButton)
    SwitchButton billapplySwitchButton;
    @BindView(R.id.setMangerSwitchButton)
    SwitchButton setMangerSwitchButton;

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    /**
     * Set by submitAdd and read again by confirmAddUser, so a later resend reuses the last
     * validated phone and name.
     */
    private String phoneNumber;
    private String userName;

    /**
     * Each permit flag is changed only by its switch listener; buildAddParams copies all three
     * into the perms list.
     */
    private boolean fileUploadPermit = true; //上传文件
    private boolean reportPermit = true;  //查看报表
    private boolean billApplyPermit = true;  //开票信息
    /**
     * Sent as the admin parameter; the only place it becomes 1 is the confirm button of the admin
     * dialog.
     */
    public volatile int adminFlag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addrember);
        ButterKnife.bind(this);

        mobileEdit.setHint(R.string.user_login_need_str);
        titleTv.setText(R.string.add_people_str);
        rightBtn.setText(R.string.done_str);

        rightBtn.setOnClickListener(this);
        framContact.setOnClickListener(this);
        // Each permission switch mirrors its checked state into the matching flag.
        fileUploadSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    fileUploadPermit = true;
                }else {
                    fileUploadPermit = false;
                }
            }
        });
        lookbaobiaoSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    reportPermit = true;
                }else {
                    reportPermit = false;
                }
            }
        });

        billapplySwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    billApplyPermit = true;
                }else {
                    billApplyPermit = false;
                }
            }
        });

        setMangerSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning the admin switch on does not grant admin at once: adminFlag keeps its
                // earlier value until the dialog is answered, with confirm setting 1 and cancel
                // setting 0 and switching back off.
                if(isChecked){
                    // The prompt embeds the trimmed name field as it is now, which may still be
                    // empty if no name has been typed.
                    ConfirmDialog3 alterDialog = new ConfirmDialog3(AddRemberPage.this,
                            getString(R.string.set_str)+userNameEdit.getText().toString().trim()
                                    +getString(R.string.own_limit_will_change_)) {
                        @Override
                        public void onCancel() {
                            dismissDialog();
                            adminFlag = 0;
                            setMangerSwitchButton.setChecked(false);
                        }

                        @Override
                        public void onConfirm() {
                           dismissDialog();
                            adminFlag = 1;
                        }
                    };
                    alterDialog.showDialog();
                }else {
                    // Turning the switch off clears admin without asking.
                    adminFlag = 0;
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fram_contact:

                // The picker opens only after the READ_CONTACTS request succeeds; a refusal shows
                // a toast instead.
                String[] grantedPermssions8 = {android.Manifest.permission.READ_CONTACTS};
                PermissionUtil.requestPermissions(this, 11, new PermissionListener() {
                    @Override
                    public void onSucceed(int i, @NonNull List<String> list) {
                        // Request code 100 is the one onActivityResult checks before reading the
                        // picked number and name.
                        startActivityWithRequestCode(AddFromContactActivity.class, 100);
                    }

                    @Override
                    public void onFailed(int i, @NonNull List<String> list) {
                        showToastResId(R.string.no_contact_permission_str);
                    }
                }, ResourceUtils.getString(R.string.you_need_open_permission_str), grantedPermssions8);

                break;
            case R.id.rightBtn:
                AnalyticsUtil.onEvent("rygl_tjry_tj_click_");
                submitAdd();
                break;
        }
        // Runs after the switch for every click, so tracking is reported for both buttons.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with request code 100 are used, and a null Intent is ignored.
        if(resultCode == Activity.RESULT_OK && requestCode == 100){
            if(data == null){
                return;
            }
            // An absent extra makes getStringExtra return null, which is passed straight to
            // setText.
            String number = data.getStringExtra("number");
            String name = data.getStringExtra("name");
            mobileEdit.setText(number);
            userNameEdit.setText(name);
        }
    }

    private void submitAdd() {
        // Checks run in order, blank phone and then PhoneValidator; each failure shows its own
        // toast and sends nothing.
        phoneNumber = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToastResId(R.string.please_enter_phone_num_str);
            return;
        }
        if (!PhoneValidator.isMobileNumber(phoneNumber)) {
            showToastResId(R.string.please_enter_legal_phone_num_str);
            return;
        }
        userName = userNameEdit.getText().toString().trim();

        // A blank name falls back to the phone number, so userName is never sent empty.
        if(TextUtils.isEmpty(userName)){
            userName = phoneNumber;
        }
        // The first attempt sends directReg 0; confirmAddUser resends the same data with 1.
        final int directReg = 0;
        RequestManager.getInstance().execute(AddRemberPage.this, new AddMemberRequest(AddRemberPage.this, buildAddParams(phoneNumber, userName, directReg)));
    }

    /**
     * Builds the payload from the session ids in SpUtil, the given phone, name and directReg, the
     * current adminFlag and a list of three PermsBean entries.
     */
    private HashMap<String, Object> buildAddParams(String phone, String user_name, int directReg) {

        HashMap<String, Object> params = new HashMap<>();

        List<PermsBean> permsBeanList = new ArrayList<PermsBean>();

        params.put("opUserId", SpUtil.getUserId());
        params.put("entId", SpUtil.getEntId());
        params.put("userName", user_name);
        params.put("mobile", phone);
        params.put("directReg", directReg);
        params.put("admin", adminFlag);
        // Permission ids are fixed: 3 carries billApplyPermit, 4 fileUploadPermit and 5
        // reportPermit; permName stays unset.
        PermsBean permsBean1 = new PermsBean();
        PermsBean permsBean2 = new PermsBean();
        PermsBean permsBean3 = new PermsBean();

        permsBean1.setPermId(3);
        permsBean1.setPermit(billApplyPermit);

        permsBean2.setPermId(4);
        permsBean2.setPermit(fileUploadPermit);

        permsBean3.setPermId(5);
        permsBean3.setPermit(reportPermit);

        permsBeanList.add(permsBean1);
        permsBeanList.add(permsBean2);
        permsBeanList.add(permsBean3);

        params.put("perms", permsBeanList);

        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks whether to add a phone number that has no existing account; confirm dismisses and
     * resends the stored phoneNumber and userName with directReg 1, cancel only dismisses.
     */
    public void confirmAddUser() {
        ConfirmDialog3 confirmDialog = new ConfirmDialog3(AddRemberPage.this, "该手机号账号不存在，确定添加？") {
            @Override
            public void onCancel() {
                dismissDialog();
            }

            @Override
            public void onConfirm() {
                dismissDialog();
                // buildAddParams reads adminFlag and the permit flags again, so switches changed
                // since submitAdd are included.
                RequestManager.getInstance().execute(AddRemberPage.this, new AddMemberRequest(AddRemberPage.this, buildAddParams(phoneNumber, userName, 1)));
            }
        };
        confirmDialog.showDialog();
    }

}
