/*
 * Shows the result of ID card recognition: the two card images from URL extras, and the name,
 * number, nation and expiry date from a QkkOcrBean extra. Its confirm button opens
 * QkkFaceVerifyMainActivity and closes this page.
 */
package com.renmetra.cwzx.activity.personal.qcr.qkkocr;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.personal.qcr.bean.QkkOcrBean;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.util.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 身份证识别结果：图片和文字
 */
public class QkkIDOcrResultActivity extends AbsBaseActivity implements View.OnClickListener {

    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.image_result_face)
    ImageView imageResultFace;
    @BindView(R.id.image_result_back)
    ImageView imageResultBack;
    @BindView(R.id.tv_result_name)
    TextView tvResultName;
    @BindView(R.id.tv_result_idnum)
    TextView tvResultIdnum;
    @BindView(R.id.tv_result_nation)
    TextView tvResultNation;
    @BindView(R.id.tv_result_time)
    TextView tvResultTime;
    @BindView(R.id.tv_result_ok)
    TextView tvResultOk;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qkk_id_result;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The activity is its own click listener and registers only on the confirm button, so
        // onClick does not check the view id.
        tvResultOk.setOnClickListener(this);
        titleTextView.setText("实名认证");
        Intent intent = getIntent();
        // The extra keys must match the sender's: faceIdCardImgUrl, backIdCardImgUrl and
        // IdcardInfo; a missing URL extra reaches ImageLoader as null.
        String faceIdCardImgUrl = intent.getStringExtra("faceIdCardImgUrl");
        String backIdCardImgUrl = intent.getStringExtra("backIdCardImgUrl");
        QkkOcrBean idcardInfo = (QkkOcrBean) intent.getSerializableExtra("IdcardInfo");
        ImageLoader.getInstance().load(faceIdCardImgUrl, imageResultFace);
        ImageLoader.getInstance().load(backIdCardImgUrl, imageResultBack);
        // Without the bean, the text fields keep their layout contents while the images still
        // load.
        if (idcardInfo != null) {
            tvResultName.setText(idcardInfo.getName());
            tvResultIdnum.setText(idcardInfo.getCardNum());
            tvResultNation.setText(idcardInfo.getNation());
            tvResultTime.setText(idcardInfo.getExpiryDate());
        }
    }

    /**
     * 跳转人脸识别 的一系列页面
     *
     * @param view
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        openActivity(QkkFaceVerifyMainActivity.class);
        // Finishing after opening the next page removes this page from the back stack, so pressing
        // back in the face flow does not return here.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
