/*
 * Shows the ID-card recognition result held by the WbCloudOcrSDK singleton and lets the user
 * correct it before submitting. initViews reads the result once, fills the form and loads both
 * card images. When the confirm button is tapped, onClick checks the editable fields, writes the
 * edits back into that same result object and sends IdCardResultRequest. If the SDK returned no
 * result, the form stays unfilled and confirming only shows an error toast.
 */
package com.renmetra.cwzx.publicmodel.ocr;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.ocr.request.IdCardResultRequest;
import com.renmetra.cwzx.util.ToastUtil;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXIDCardResult;

/**
 * 识别结果页面
 */
public class IDOcrResultActivity extends AbsBaseActivity implements View.OnClickListener {

    @BindView(R.id.image_result_back)
    ImageView imageResultBack;
    @BindView(R.id.image_result_face)
    ImageView imageResultFace;
    @BindView(R.id.tv_result_ok)
    TextView tvResultOk;
    @BindView(R.id.tv_result_name)
    EditText tvResultName;
    @BindView(R.id.tv_result_idnum)
    TextView tvResultIdnum;
    @BindView(R.id.tv_result_nation)
    EditText tvResultNation;
    @BindView(R.id.tv_result_time)
    EditText tvResultTime;
    @BindView(R.id.title_text)
    TextView titleTextView;

    /**
     * Null when the SDK had no result. onClick changes this object in place, so the request
     * carries the user's edits rather than the values recognized from the card.
     */
    private EXIDCardResult ocrResult;

    /**
     * Taken from the "tag" intent extra and passed unchanged into the request; it is null when the
     * extra is absent.
     */
    private String extraTag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_id_result;
    }

    @Override
    public void initViews() {
        super.initViews();
        extraTag = getIntent().getStringExtra("tag");
        tvResultOk.setOnClickListener(this);
        titleTextView.setText("实名认证");
        ocrResult = null;
        ocrResult = WbCloudOcrSDK.getInstance().getResultReturn();
        // Cleared before the null check, so both image views stay empty if the method returns
        // early.
        imageResultFace.setImageDrawable(null);
        imageResultBack.setImageDrawable(null);
        if (ocrResult == null) {
            return;
        }
        tvResultName.setText(ocrResult.name);
        // The card number goes into a TextView, not an EditText, so it is the only shown field the
        // user cannot edit, and onClick never reads it back.
        tvResultIdnum.setText(ocrResult.cardNum);
        tvResultNation.setText(ocrResult.nation);
        tvResultTime.setText(ocrResult.validDate);
        loadImage(ocrResult.frontFullImageSrc,imageResultFace);
        loadImage(ocrResult.backFullImageSrc,imageResultBack);
    }

    @Override
    public void onClick(View v) {
        if (ocrResult != null) {
            String newNation = tvResultNation.getText().toString().trim();
            String newTime = tvResultTime.getText().toString().trim();
            String newName = tvResultName.getText().toString().trim();
            // Each field is trimmed first, so a name made only of spaces becomes "" and is
            // rejected in the same way as an empty field.
            if (TextUtils.isEmpty(newNation) || TextUtils.isEmpty(newTime) || TextUtils.isEmpty(newName)) {
                ToastUtil.showWarning("请保证信息填写完整");
                return;
            }
            // The object is only updated after all three checks pass; a rejected click leaves it
            // untouched.
            ocrResult.nation = newNation;
            ocrResult.validDate = newTime;
            ocrResult.name =newName;
            RequestManager.getInstance().send(this, new IdCardResultRequest(this, ocrResult, newName, extraTag));
        } else {
            ToastUtil.showError("数据返回错误");
        }
    }

    /**
     * Center-crops into the view and skips both the disk cache and the memory cache, so each call
     * loads the image again from urlPath.
     */
    public void loadImage(String urlPath,ImageView imgView){
        Glide.with(getApplicationContext()).load(urlPath).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imgView);
    }
}
