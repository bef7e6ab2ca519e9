/*
 * Builds the settings screen from three parts: a Wi-Fi-only switch stored in preferences, rows
 * shown or hidden by feature flags, and a click dispatcher. The dispatcher opens other screens or
 * dialogs, clears the cache or starts logout. Cache clearing runs in two parts: clearCache shows a
 * loading dialog and posts a delayed message to ClearCacheHandler, and onClearCacheFinished closes
 * that dialog afterwards. UMShareAPI receives this activity's results and is released when the
 * activity is destroyed.
 */
package com.renmetra.cwzx.publicmodel.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.mine.manager.ShareDialog;
import com.renmetra.cwzx.activity.mine.problem.CommonProblemListActivity;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.publicmodel.DZFPAgreementActivity;
import com.renmetra.cwzx.util.ClearCacheHandler;
import com.renmetra.cwzx.util.FeatureFlags;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.LoadingDialog;
import com.renmetra.cwzx.view.SwitchButton;
import com.renmetra.cwzx.view.dialog.LogoutDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

/**
 * Description: 设置界面
 */
public class SettingActivity extends SuperActivity implements View.OnClickListener {
    private LoadingDialog pDialog = null;
    private ClearCacheHandler clearCacheHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_page);
        clearCacheHandler = new ClearCacheHandler(this);
        TextView textView= (TextView) findViewById(R.id.titleTv);
        SwitchButton switchButton= (SwitchButton) findViewById(R.id.switchStuddou);
        TextView versionTv= (TextView) findViewById(R.id._Nversion_tv_);
        textView.setText(R.string.set_str);
        // The switch starts from the stored isOnlyWifi flag, true when nothing has been saved, and
        // every toggle writes the new state back under the same key.
        switchButton.setChecked(SpUtil.getBoolean("isOnlyWifi",true));
        switchButton.setOnCheckedChangeListener((view, checked) -> SettingActivity.saveWifiOnly(view,checked));
        versionTv.setText("v4.2.6");
        // The common-problem and share rows are set to GONE when their feature flags are off, so
        // they cannot be tapped and their click cases do not run.
        findViewById(R.id.commonProblemLayout).setVisibility(FeatureFlags.isCommonProblemEnabled() ? View.VISIBLE : View.GONE);
        findViewById(R.id.fenxianghaoyou_panel).setVisibility(FeatureFlags.isShareEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Ignores the view and stores only the checked state.
     */
    private static void saveWifiOnly(SwitchButton view, boolean checked) {
        SpUtil.putBoolean("isOnlyWifi",checked);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each case acts only when ResourceUtils.isFastClick returns false, so a tap judged too
        // fast does nothing; unmatched ids fall to default and are still tracked below.
        switch (v.getId()) {
            case R.id.tongzhishezhi_panel://通知设置
                if (!ResourceUtils.isFastClick())
                    openActivityRaw(NotificationSetActivity.class);
                break;
            case R.id.fenxianghaoyou_panel://分享好友
                if (!ResourceUtils.isFastClick())
                    new ShareDialog(this, 2).show();
                break;
            case R.id.commonProblemLayout:
                if (!ResourceUtils.isFastClick()) {
                    CommonProblemListActivity.Companion.start(this);
                }
                break;
            case R.id.fuwu://服务协议
                if (!ResourceUtils.isFastClick())
                    startActivityWithString(DZFPAgreementActivity.class, "regiest");
                break;
            case R.id.yinsi://隐私政策
                if (!ResourceUtils.isFastClick())
                    startActivityWithString(DZFPAgreementActivity.class, "yinsi");
                break;
            case R.id.zx://注销
                if (!ResourceUtils.isFastClick())
                    openActivityRaw(ZxActivity.class);
                break;
            case R.id.qingchuhuan_panel://清除缓存
                if (!ResourceUtils.isFastClick())
                    clearCache();
                break;
            case R.id.pingfen_panel://评价
                if (!ResourceUtils.isFastClick())
                    ResourceUtils.rateApp(this);
                break;
            case R.id.gongnengjieshao_panel://功能介绍
                if (!ResourceUtils.isFastClick())
                    openActivityRaw(FunctionNewShowActivity.class);
                break;
            case R.id.logoutBtn://退出登录
                if (!ResourceUtils.isFastClick())
                    logout();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI after the base class handles it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void clearCache() {
        // The dialog is kept in pDialog so onClearCacheFinished can dismiss it; the message with
        // what 1 then reaches clearCacheHandler no sooner than 1500 ms later.
        pDialog = LoadingDialog.show(this, getString(R.string.clearing_sdCard_cache_str), false, false, null);
        clearCacheHandler.sendEmptyMessageDelayed(1, 1500);
    }

    /**
     * Precondition: clearCache has run first, since pDialog starts as null and is only assigned
     * there.
     */
    public void onClearCacheFinished() {
        pDialog.dismiss();
        showToastResId(R.string.clear_cache_over_str);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (clearCacheHandler != null)
            clearCacheHandler = null;
        // Releases the UMShareAPI instance tied to this activity after the base teardown.
        UMShareAPI.get(this).release();
    }

    /**
     * Shows a LogoutDialog and does nothing else here.
     */
    public void logout() {
        LogoutDialog dialog=new LogoutDialog(this);
        dialog.show();
    }
}
