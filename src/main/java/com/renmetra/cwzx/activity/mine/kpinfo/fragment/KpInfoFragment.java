/*
 * Loads the company record into text views and keeps it there, and renders it as a QR code that
 * can be shared as a screenshot. onContentReady binds the views, pre-fills the mobile number and
 * sends a load request. showData fills the views, locks fields according to usergrade and the app
 * type, then draws the QR code. The QR content is always rebuilt from the current view text. share
 * stores the target platform and redraws the code with sharing on. save checks the personal fields
 * and then sends its own request.
 */
package com.renmetra.cwzx.activity.mine.kpinfo.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.mine.kpinfo.KpINfoActivity;
import com.renmetra.cwzx.activity.mine.kpinfo.callback.KpInfoLoadCallback;
import com.renmetra.cwzx.activity.mine.kpinfo.callback.KpInfoSaveCallback;
import com.renmetra.cwzx.activity.mine.kpinfo.dao.KpInfoDao;
import com.renmetra.cwzx.activity.mine.manager.ShareDialog;
import com.renmetra.cwzx.base.AbsBaseFragment;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.CodecUtil;
import com.renmetra.cwzx.util.FeatureFlags;
import com.renmetra.cwzx.util.PhoneValidator;
import com.renmetra.cwzx.util.QrCodeUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.ScreenshotUtil;
import com.renmetra.cwzx.util.SpUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class KpInfoFragment extends AbsBaseFragment {

    @BindView(R.id.tv_corp_name)
    public TextView mTvCorpName;
    @BindView(R.id.tv_corp_addr)
    public TextView mTvCorpAddr;
    @BindView(R.id.tv_shuihao)
    public TextView mTvShuihao;
    @BindView(R.id.tv_kp_phone)
    public TextView mTvKpPhone;
    @BindView(R.id.tv_khh)
    public TextView mTvKhh;
    @BindView(R.id.tv_kh_account)
    public TextView mTvKhAccount;
    /**
     * Receives the QR bitmap in onSuccess.
     */
    @BindView(R.id.iv_chinese)
    ImageView mChineseIv;

    @BindView(R.id.personalMobileEdit)
    public EditText personalMobileEdit;

    @BindView(R.id.personalEmailEdit)
    public EditText personalEmailEdit;


    /**
     * The whole scroll view, QR code included, is captured as the shared image.
     */
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Read only in onSuccess when sharing; share() overwrites it before each shared render.
     */
    private SHARE_MEDIA shareMedia = SHARE_MEDIA.QQ;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_kpinfo_;
    }

    /**
     * The views must be bound before setText or loadData touches them.
     */
    @Override
    protected void onContentReady(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        setState(1);

        // Gives an early value; showData later overwrites it with grdh or this same stored mobile.
        personalMobileEdit.setText(SpUtil.getMobile());

        loadData();
    }

    private void loadData() {
        // KpInfoLoadCallback receives this fragment; the true flag is passed through as given.
        RequestManager.getInstance().send(getActivity(), new KpInfoLoadCallback(this, true));

    }

    /**
     * Locks the tax number, address, phone, bank and account fields. The company name and the
     * personal mobile and email stay editable.
     */
    public void disableEditing() {

        mTvShuihao.setEnabled(false);
        mTvShuihao.setCursorVisible(false);
        //不可编辑

        mTvCorpAddr.setEnabled(false);
        mTvCorpAddr.setCursorVisible(false);
        //不可编辑

        mTvKpPhone.setEnabled(false);
        mTvKpPhone.setCursorVisible(false);
        //不可编辑

        mTvKhh.setEnabled(false);
        mTvKhh.setCursorVisible(false);
        //不可编辑

        mTvKhAccount.setEnabled(false);
        mTvKhAccount.setCursorVisible(false);
    }

    /**
     * Every view is filled before showQrCode runs at the end, because the QR content is read from
     * these views rather than from data.
     */
    public void showData(KpInfoDao data) {

        mTvCorpName.setText(data.getCname());

        mTvCorpAddr.setText(data.getCaddr());

        mTvKpPhone.setText(data.getKpdh());

        mTvKhh.setText(data.getKhh());

        mTvShuihao.setText(data.getSh());

        mTvKhAccount.setText(data.getKhzh());

        // An empty grdh leaves the user's stored mobile in the field rather than a blank.
        if (!TextUtils.isEmpty(data.getGrdh())) {
            personalMobileEdit.setText(data.getGrdh());
        } else {
            personalMobileEdit.setText(SpUtil.getMobile());
        }

        personalEmailEdit.setText(data.getGryx());

        //usergrade 为 1 时不可编辑
        if (data.getUsergrade().equals("1")) {
            // Runs only when usergrade equals "1".
            disableEditing();
        }

        // Outside the "appuse" app type, the tax number is locked even when usergrade did not lock
        // the rest.
        if (!SpUtil.getAppType().equals("appuse")) {
            mTvShuihao.setCursorVisible(false);
            mTvShuihao.setClickable(false);
            mTvShuihao.setEnabled(false);
        }

        //初始化创建二维码
        showQrCode(false);
    }

    //生成二维码

    private void createQrCode(boolean share, String corpName, String sh, String corpAddr, final String phone, String bankName, String bankAccount) {

        // Builds the content string before the asynchronous QR call.
        String content = buildQrContent(corpName, sh, corpAddr, phone, bankName, bankAccount);

        // Renders a 200 dp square QR code, converted to pixels, and reports back through the
        // callback.
        QrCodeUtil.createQrCode(content, ResourceUtils.dpToPx(200.0F), new QrCodeUtil.QrCodeCallback() {
            @Override
            public void onSuccess(Bitmap code) {
                // The bitmap is set before the capture so that the new code is part of the shared
                // image.
                mChineseIv.setImageBitmap(code);
                if (share) {
                    // Opens a share dialog only for share() calls; the first render in showData
                    // passes false.
                    ShareDialog mShareDialog = new ShareDialog(getActivity(), 3);
                    mShareDialog.setShareImage(ScreenshotUtil.captureView(KpInfoFragment.this.scrollView));
                    mShareDialog.share(shareMedia);
                }
            }

            @Override
            public void onFailure() {
                // On failure, only the toast appears and no share dialog opens.
                showToastRes(R.string.create_qrcode_fail_str);
            }
        });
    }

    /**
     * Joins the fields, hands the joined string to the activity's native method and parses the
     * reply as a decimal int. It then appends that int in hex, encodes the result and wraps it
     * between "$01" and "$". For example, a reply of "255" appends "ff". A non-numeric reply makes
     * parseInt throw, and a host other than KpINfoActivity fails the cast.
     */
    public String buildQrContent(String corpName, String sh, String corpAddr, String phone, String bankName, String bankAccount) {
        String combineStr = joinFields(corpName, sh, corpAddr, phone, bankName, bankAccount);
        String encoded = CodecUtil.encode(combineStr + Integer.toHexString(Integer.parseInt(((KpINfoActivity) getActivity()).stringFromJNI(combineStr))));
        return "$01" + encoded + "$";
    }

    /**
     * 拼接字段
     */
    private String joinFields(String corpName, String sh, String corpAddr, String phone, String bankName, String bankAccount) {

        // Puts a "</>" after the name, the tax number, the address and phone, and the bank name
        // and account. The address and phone are joined with no separator, as are the bank name
        // and account. For example, "A","1","X","2","B","3" gives "A</>1</>X2</>B3</>".
        return corpName + "</>"
                + sh + "</>"
                + corpAddr + phone + "</>"
                + bankName + bankAccount + "</>";
    }

    /**
     * 保存
     */
    public void save() {

        // Empty fields pass, and the mobile is checked before the email. The first invalid field
        // shows a toast and stops the save.
        String mailNumber = personalEmailEdit.getText().toString();

        String mobileNumber = personalMobileEdit.getText().toString();
        if (!TextUtils.isEmpty(mobileNumber)) {
            //校验手机号码
            if (!PhoneValidator.isMobile(mobileNumber)) {
                showToastRes(R.string.please_input_normal_mobile_str);
                return;
            }
        }

        if (!TextUtils.isEmpty(mailNumber)) {
            //校验email
            if (!PhoneValidator.isEmail(mailNumber)) {
                showToastRes(R.string.please_input_normal_email_str);
                return;
            }
        }


        // The values are not passed here; KpInfoSaveCallback receives the fragment itself.
        RequestManager.getInstance().send(getActivity(), new KpInfoSaveCallback(this));

    }

    /**
     * 分享
     *
     * @param shareMedia
     */
    public void share(SHARE_MEDIA shareMedia) {
        // Stored first, because onSuccess reads the field once the QR code is ready.
        this.shareMedia = shareMedia;
        showQrCode(true);
    }

    public void showQrCode(boolean share) {
        // Reads the views, so user edits to unlocked fields show up in a regenerated or shared
        // code.
        String corpName = mTvCorpName.getText().toString();
        String sh = mTvShuihao.getText().toString();
        String corpAddr = mTvCorpAddr.getText().toString();
        String phone = mTvKpPhone.getText().toString();
        String bankName = mTvKhh.getText().toString();
        String bankAccount = mTvKhAccount.getText().toString();

        createQrCode(share, corpName, sh, corpAddr, phone, bankName, bankAccount);
    }

    //显示分享栏和完成按钮
    public void showDoneIfAllowed() {
        // The action buttons appear only when the feature flag is on; the cast requires
        // KpINfoActivity as host.
        if (FeatureFlags.isEnabled()) {
            ((KpINfoActivity) getActivity()).showActionButtons();
        }
    }
}
