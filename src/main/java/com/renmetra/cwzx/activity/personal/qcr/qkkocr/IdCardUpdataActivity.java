/*
 * Lets the user choose or take a photo of each side of an ID card, shows it, and keeps its path
 * and Base64 text before the upload. Tapping a frame sets currentSide and opens the photo dialog.
 * The picked image comes back in onActivityResult, which uses currentSide to fill the matching
 * side. The upload button calls RequestManager.uploadIdCard, passing this activity and an
 * IdCardUploadCallback, only once both sides have an image.
 */
package com.renmetra.cwzx.activity.personal.qcr.qkkocr;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.personal.qcr.callback.IdCardUploadCallback;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.permission.PermissionHelper;
import com.renmetra.cwzx.util.album.AlbumPicker;
import com.renmetra.cwzx.util.BitmapUtil;
import com.renmetra.cwzx.util.ImageLoader;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.util.dialog.PhotoChooseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份证照片上传
 */
public class IdCardUpdataActivity extends AbsBaseActivity {

    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.front_frame)
    FrameLayout frontFrame;
    @BindView(R.id.front_back)
    FrameLayout frontBack;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    @BindView(R.id.image_front)
    ImageView imageFront;
    @BindView(R.id.image_back)
    ImageView imageBack;

    /**
     * Asked for in initViews; both listener methods are empty, so a refusal changes nothing on
     * this page.
     */
    private String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set by a frame tap before the dialog opens and read in onActivityResult; any value other
     * than "front", including the initial empty string, fills the back side.
     */
    private volatile String currentSide = "";
    /**
     * The paths and Base64 strings are public, and the activity itself is passed to uploadIdCard,
     * so code outside this class can read them.
     */
    public volatile String frontImagePath;
    public volatile String backImagePath;
    public volatile String frontImageBase64;
    public volatile String backImageBase64;
    /**
     * A flag turns true when a photo is chosen for that side, not when the photo reaches the
     * server; together the two flags gate the upload button.
     */
    private boolean frontUploaded = false;
    private boolean backUploaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.idcard_updata_activity;
    }


    @Override
    public void initViews() {
        requestPermissions(requiredPermissions);
    }

    @OnClick({R.id.front_frame, R.id.front_back, R.id.tv_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.front_frame:
                currentSide = "front";
                showPhotoChooseDialog();
                break;
            case R.id.front_back:
                currentSide = "back";
                showPhotoChooseDialog();
                break;
            case R.id.tv_updata:        //上传数据
                // Front is checked before back, so when neither side is chosen only the front
                // message shows.
                if (!frontUploaded) {
                    ToastUtil.show("请上传身份证人像面");
                } else if (!backUploaded) {
                    ToastUtil.show("请上传身份证国徽面");
                } else {
                    RequestManager.getInstance().uploadIdCard(this, new IdCardUploadCallback(this));
                }
        }
    }

    private void showPhotoChooseDialog() {
        View view = View.inflate(this, R.layout.photo_choose_dialog, null);
        Button cancel = (Button) view.findViewById(R.id.photo_choose_dialog_cancel);
        Button takephoto = (Button) view.findViewById(R.id.photo_choose_dialog_takep);
        Button album = (Button) view.findViewById(R.id.photo_choose_dialog_album);
        // The dialog is passed to both handlers so that each one dismisses it after starting its
        // picker.
        Dialog dialog = new PhotoChooseDialog(this, view, cancel).build();
        album.setOnClickListener((v) -> {
            pickFromAlbum(dialog, v);
        });
        takephoto.setOnClickListener(v -> {
            takePhoto(dialog, v);
        });
    }

    @SensorsDataInstrumented
    private void pickFromAlbum(Dialog dialog, View v) {
        // Request code 0x66 is one of the two codes that onActivityResult accepts.
        AlbumPicker.pick(1, 0, false, this, 0x66);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void takePhoto(Dialog dialog, View v) {
        // The result is handled only if it comes back with request code 101 or 0x66.
        AlbumPicker.capture(this);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void requestPermissions(String[] permissions) {
        PermissionHelper.request(this, new com.yanzhenjie.permission.PermissionListener() {

            @Override
            public void onSucceed(int i, @NonNull List<String> list) {

            }

            @Override
            public void onFailed(int i, @NonNull List<String> list) {

            }
        }, permissions);
    }

    /**
     * 拍照或相册选择返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data and request code 101 or 0x66 is handled; anything else
        // leaves both sides unchanged.
        if (RESULT_OK == resultCode && data != null &&
                (requestCode == 101 || requestCode == 0x66)) {
            ArrayList<String> photoList = data.getStringArrayListExtra("select_result");
            if (photoList != null) {
                // Only the first selected path is used.
                String path = photoList.get(0);
                if (currentSide.equals("front")) {
                    ImageLoader.getInstance().load(path, imageFront);
                    frontUploaded = true;
                    // The file is loaded and encoded to Base64 here on the main thread, so the
                    // string is ready before the upload button is tapped.
                    frontImageBase64 = BitmapUtil.toBase64(BitmapUtil.loadBitmap(path));
                    frontImagePath = path;
                } else {
                    ImageLoader.getInstance().load(path, imageBack);
                    backUploaded = true;
                    backImageBase64 = BitmapUtil.toBase64(BitmapUtil.loadBitmap(path));
                    backImagePath = path;
                }
            }
        }
    }

}
