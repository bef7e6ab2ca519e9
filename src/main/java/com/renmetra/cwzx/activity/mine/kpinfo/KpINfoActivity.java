/*
 * Hosts the screen whose content comes from a KpInfoFragment added in onCreate. This activity only
 * forwards its done and share buttons to that fragment. The fragment calls back into it through
 * stringFromJNI when building QR content and through showActionButtons to reveal the share bar and
 * done button, so the fragment must be hosted by this activity.
 */
package com.renmetra.cwzx.activity.mine.kpinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.mine.kpinfo.fragment.KpInfoFragment;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.util.AnalyticsUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * <p>
 * 开票信息
 */
public class KpINfoActivity extends SuperActivity {

    @BindView(R.id.shareLayout)
    LinearLayout shareLayout;

    static {
        // A static block runs once, when the class loads, so the native library behind
        // stringFromJNI is in place before any instance can call it.
        System.loadLibrary("native-lib-c");
    }

    @BindView(R.id.done_tv)
    TextView saveDoneBtn;

    /**
     * Delegates to the fragment, which checks the personal mobile and email before sending the
     * save request.
     */
    @OnClick(R.id.done_tv)
    void saveDone() {
        if (fragment != null)
            fragment.save();
    }

    @OnClick(R.id.btn_share_QQ)
    void shareQQ() {
        if (fragment != null) {
            // The event is logged only when there is a fragment to share from.
            AnalyticsUtil.onEvent("kpxx_fxqq_click_");
            fragment.share(SHARE_MEDIA.QQ);
        }
    }

    @OnClick(R.id.btn_share_WX)
    void shareWX() {
        if (fragment != null) {
            AnalyticsUtil.onEvent("kpxx_fxvx_click_");
            fragment.share(SHARE_MEDIA.WEIXIN);
        }
    }

    @BindView(R.id.title_name)
    TextView titleTv;

    KpInfoFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpdetailinfo_);
        ButterKnife.bind(this);
        AnalyticsUtil.onEvent("kpxx_click_");
        titleTv.setText(R.string.kp_info_str);

        // Stays hidden until the fragment calls showActionButtons.
        saveDoneBtn.setVisibility(View.GONE);
        saveDoneBtn.setText(R.string.done_str);

        fragment = new KpInfoFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.KpDetailLayout, fragment)
                .commit();
    }

    /**
     * KpInfoFragment.buildQrContent passes the joined QR fields here and parses the returned
     * string with Integer.parseInt, so it must hold a decimal int.
     */
    public native String stringFromJNI(String str);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the UMeng share SDK so that a QQ or WeChat share started by the
        // fragment can finish and report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, KpINfoActivity.class);
        context.startActivity(starter);
    }

    public void showActionButtons() {
        shareLayout.setVisibility(View.VISIBLE);
        saveDoneBtn.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what the share SDK holds for this activity, pairing with the get(this) calls
        // above.
        UMShareAPI.get(this).release();
    }
}
