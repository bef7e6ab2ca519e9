/*
 * Shows the account and security screen: the bound mobile number, whether a password is set, and
 * real-name status. initViews reads the stored mobile locally and fires two independent async
 * requests. Their callbacks report back through updatePasswordState and updateOcrState, which set
 * the flags that onClick reads to choose between a toast and opening a page or starting
 * verification. An event of type 1207 re-runs the real-name query. Until a callback arrives, its
 * flag stays false, so an early tap takes the set-up path.
 */
package com.renmetra.cwzx.publicmodel.setting.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.ocr.request.OcrResultCallback;
import com.renmetra.cwzx.publicmodel.ocr.request.OcrVerifyRequest;
import com.renmetra.cwzx.publicmodel.ocr.dao.BoolDataDao;
import com.renmetra.cwzx.publicmodel.setting.BindPhoneNumActivity;
import com.renmetra.cwzx.publicmodel.setting.ChangePassWordPage;
import com.renmetra.cwzx.publicmodel.setting.SettingPasswordActivity;
import com.renmetra.cwzx.publicmodel.setting.account.request.AccountDataCallback;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.view.dialog.RealNameDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

/**
 * 账号与安全
 */
public class AccountSafeActivity extends AbsBaseActivity implements View.OnClickListener {

    @BindView(R.id.userMobileTv)
    TextView mobileTv;

    @BindView(R.id.tv_ocr_states)
    TextView tvOcrStates;

    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.setOrModifyTv)
    TextView setOrModifyTv;

    @BindView(R.id.user_smrz_lin)
    LinearLayout userSmrzLin;

    @BindView(R.id.genghuanmobile_panel)
    LinearLayout genghuanmobilePanel;

    @BindView(R.id.xiugaipsw_panel)
    LinearLayout xiugaipswPanel;

    /**
     * Set only by updateOcrState, and false until the OCR result callback answers, so a tap before
     * then starts verification instead of showing the verified toast.
     */
    private boolean realNameVerified;
    /**
     * Set only by updatePasswordState; onClick opens ChangePassWordPage when true and
     * SettingPasswordActivity when false.
     */
    private boolean passwordSet;
    /**
     * Derived once in initViews from the stored mobile; onResume does not recompute it, so it
     * changes only when the activity runs initViews again.
     */
    private boolean phoneBound;
    private int ocrStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initViews() {
        titleTv.setText(R.string.account_and_safe_str);
        genghuanmobilePanel.setOnClickListener(this);
        xiugaipswPanel.setOnClickListener(this);
        userSmrzLin.setOnClickListener(this);
        //初始化手机号码显示 顺便初始化是否有手机号码标识
        if (TextUtils.isEmpty(SpUtil.getMobile())) {
            // TextUtils.isEmpty treats both null and "" as unbound, and the number view then keeps
            // its layout default text.
            phoneBound = false;
        } else {
            this.mobileTv.setText(SpUtil.getMobile());
            phoneBound = true;
        }
        //检查是否有设置密码以及实名认证标识via ocr
        RequestManager.getInstance().request(this, new AccountDataCallback(this));
        // The two requests are independent and either callback may arrive first; each touches only
        // its own flag and label, so their order does not matter.
        RequestManager.getInstance().request(this, new OcrResultCallback(this));
        // Without this registration onEvent never runs, and a type 1207 message would not trigger
        // a fresh real-name query.
        this.registerEventBus();
    }


    @Override
    public void onEvent(EventMessage eventMessage) {
        //重新查询实名状态
        if (eventMessage.getType() == 1207) {
            RequestManager.getInstance().request(this, new OcrResultCallback(this));
        }
    }

    /**
     * 处理云端请求的OCR实名验证是否有效
     */
    public void updateOcrState(BoolDataDao bdb) {
        // Only a true isData() marks the user verified; any other answer resets the flag, so a
        // 1207 refresh can also move the screen back to unverified.
        if (bdb.isData()) {
            this.realNameVerified = true;
            tvOcrStates.setText("已实名");
        } else {
            tvOcrStates.setText("未实名");
            this.realNameVerified = false;
        }
    }

    /**
     * 更新密码状态
     */
    public void updatePasswordState(BoolDataDao bdb) {
        // The label and flag always change together, so the text the user sees matches the page
        // the next tap opens.
        if (bdb.isData()) {
            this.passwordSet = true;
            setOrModifyTv.setText("修改密码");
        } else {
            setOrModifyTv.setText("设置密码");
            this.passwordSet = false;
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            //绑定手机
            case R.id.genghuanmobile_panel:
                // Each branch is wrapped in isFastClick, so a rapid repeat tap is ignored, while
                // the tracking call after the switch still runs for every click.
                if (!ResourceUtils.isFastClick()) {
                    //已绑定
                    if (this.phoneBound) {
                        ToastUtil.show("已绑定");
                    } else {
                        openActivity(BindPhoneNumActivity.class);
                    }
                }
                break;
            //首先判断是否实名认证过
            case R.id.user_smrz_lin:
                if (!ResourceUtils.isFastClick()) {
                    if (this.realNameVerified) {
                        ToastUtil.show("已实名");
                    } else {
                        // The flag is not changed here; it turns true only when a later result
                        // passes through updateOcrState.
                        RequestManager.getInstance().request(this, new OcrVerifyRequest(this, "AccountSafe"));
                    }
                }
                break;
            case R.id.xiugaipsw_panel:
                if (!ResourceUtils.isFastClick()) {
                    if (this.passwordSet) {
                        openActivity(ChangePassWordPage.class);
                    } else {
                        openActivity(SettingPasswordActivity.class);
                    }
                }
                break;
        }
        // Runs after the switch for every view id, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 展示认证提示对话框
     */
    public void showRealNameDialog(String content) {
        // Uses the same "AccountSafe" tag that onClick passes to OcrVerifyRequest; a new dialog is
        // built on each call.
        RealNameDialog mVerificationErrorDialog = new RealNameDialog(this, content, "AccountSafe");
        mVerificationErrorDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 友盟分享回调接口
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called after super so the activity's own handling runs first, then the share SDK gets
        // the same request and result codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
