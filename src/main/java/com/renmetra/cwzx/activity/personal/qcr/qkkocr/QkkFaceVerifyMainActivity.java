/*
 * Fetches a verification code on start, shows it, and on a tap opens FaceVerifyRecordActivity with
 * the code in the "code" extra. FaceCodeCallback receives this activity; showFaceCode displays and
 * stores the code, and onReload offers a new request. Without a stored code, the button opens the
 * retry dialog instead of the recorder.
 */
package com.renmetra.cwzx.activity.personal.qcr.qkkocr;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.personal.qcr.bean.FaceCodeBean;
import com.renmetra.cwzx.activity.personal.qcr.callback.FaceCodeCallback;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.view.dialog.ConfirmDialog3;

/**
 * 视频验证：获取验证码后进入视频录制页面
 */
public class QkkFaceVerifyMainActivity extends AbsBaseActivity {

    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.tv_start_record)
    TextView tvStartRecord;
    /**
     * Empty until showFaceCode runs; TextUtils.isEmpty treats null and empty alike, so either one
     * sends the tap to onReload.
     */
    private String verifyCode;

    @Override
    public int getLayoutId() {
        return R.layout.qkk_face_main_activity;
    }

    @Override
    public void initViews() {
        titleTextView.setText("视频验证");
        registerEventBus();
        RequestManager.getInstance().fetchFaceCode(this, new FaceCodeCallback(this));
    }

    @OnClick({R.id.tv_start_record})
    public void onViewClicked() {
        if (!TextUtils.isEmpty(verifyCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("code", verifyCode);
            startActivityWithBundle(FaceVerifyRecordActivity.class, bundle);
        } else {
            onReload();
        }
    }


    public void showFaceCode(FaceCodeBean bean) {
        tvReadNum.setText(bean.getCode());
        verifyCode = bean.getCode();
    }

    @Override
    public void onReload() {
        // In this dialog onConfirm closes the page, while onCancel sends a new fetchFaceCode
        // request with a fresh callback.
        new ConfirmDialog3(this, "获取验证码失败，是否重新获取？") {
            @Override
            public void onConfirm() {
                dismiss();
                QkkFaceVerifyMainActivity.this.finish();
            }

            @Override
            public void onCancel() {
                RequestManager.getInstance().fetchFaceCode(QkkFaceVerifyMainActivity.this,
                        new FaceCodeCallback(QkkFaceVerifyMainActivity.this));
                dismiss();
            }
        }.show();
    }

    @Override
    public void onEvent(EventMessage message) {
        // Code 1206 finishes this page; FaceVerifyRecordActivity handles the same code.
        if (message.getCode() == 1206) {
            finish();
        }
    }
}
