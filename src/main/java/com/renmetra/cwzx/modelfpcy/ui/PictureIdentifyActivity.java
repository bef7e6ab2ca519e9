/*
 * Lets the user pick or take an invoice photo, shows a preview of it, and uploads it for
 * recognition. initViews looks up the views and opens an action sheet. Its album and camera items
 * first request camera and storage permissions and then launch AlbumPicker. The chosen path comes
 * back in onActivityResult, where it is stored in picPath and shown in identifyImage. The upload
 * button turns picPath into a file on a background thread, then returns to the UI thread to check
 * the file and send an IdentifyPictureRequest. picPath is set only in onActivityResult, so an
 * upload tapped before a successful pick works from a null path.
 */
package com.renmetra.cwzx.modelfpcy.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.core.thread.BackgroundExecutor;
import com.renmetra.cwzx.modelfpcy.request.IdentifyPictureRequest;
import com.renmetra.cwzx.permission.PermissionHelper;
import com.renmetra.cwzx.util.BitmapUtil;
import com.renmetra.cwzx.util.ImageLoader;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.util.album.AlbumPicker;
import com.renmetra.cwzx.view.ActionSheetDialog;
import com.renmetra.cwzx.view.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureIdentifyActivity extends AbsBaseActivity implements View.OnClickListener {
    /**
     * Path of the last picked image; it is written on the UI thread in onActivityResult and read
     * on the background thread by the upload handler.
     */
    private String picPath;

    private ImageView identifyImage;
    private LinearLayout picContainer;
    private LoadingDialog loadingDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_identify;
    }

    @Override
    public void initViews() {
        identifyImage = (ImageView) findViewById(R.id.iv_identify_pic);
        TextView titleText = (TextView) findViewById(R.id.titleTextView);
        ImageView imgRight = (ImageView) findViewById(R.id.imgRight);
        imgRight.setImageResource(R.drawable.tips_upload);
        TextView btnUpload = (TextView) findViewById(R.id.btn_upload);
        // The source chooser opens as part of building the screen, before the upload button has
        // its listener.
        showPickDialog();
        btnUpload.setOnClickListener(this);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                ToastUtil.show("支持增值税电子发票、普通发票、专用发票、机动车销售统一发票、卷式发票");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        picContainer = (LinearLayout) findViewById(R.id.ll_pic_container);
        titleText.setText("图片识别");
    }

    @Override
    public View getStatusTargetView() {
        return picContainer;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upload:
                // The file is built off the UI thread, and runOnUiThread then brings the check,
                // the toast and the request send back onto the UI thread.
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        final File imageFile = BitmapUtil.getImageFile(picPath);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null file or a zero-length file shows a toast and sends
                                // nothing; for example, an empty file of length 0 stops here.
                                if (imageFile == null || imageFile.length() <= 0) {
                                    showToast("选择的图片存在问题，无法识别");
                                } else {
                                    // The request is given this activity and the file that was
                                    // just built.
                                    RequestManager.send(new IdentifyPictureRequest(PictureIdentifyActivity.this, imageFile));
                                }
                            }
                        });
                    }
                });
                break;
        }
        // Analytics records every click that reaches this method, including ids the switch does
        // not handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 初始化选择图片来源对话框
     */
    private void showPickDialog() {
        // The album item and the camera item both request the same three permissions.
        String[] permissionArr = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true).
                addSheetItem("相册", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // AlbumPicker runs only after every requested permission is
                                // granted; on denial, onFailed does nothing and the sheet is
                                // already gone.
                                PermissionHelper.request(PictureIdentifyActivity.this, new PermissionListener() {
                                    @Override
                                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                        // Request code 102 is the one onActivityResult matches for
                                        // album picks.
                                        AlbumPicker.pick(1, 0, false, PictureIdentifyActivity.this, 102);
                                    }

                                    @Override
                                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                                    }
                                }, permissionArr);
                            }
                        }
                ).
                addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                PermissionHelper.request(PictureIdentifyActivity.this, new PermissionListener() {
                                    @Override
                                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                        // capture takes no request code here, while
                                        // onActivityResult reads results only for codes 101 and
                                        // 102.
                                        AlbumPicker.capture(PictureIdentifyActivity.this);
                                    }

                                    @Override
                                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                                    }
                                }, permissionArr);

                            }
                        }).show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or missing data is ignored, so any earlier picPath and preview stay
        // in place.
        if (Activity.RESULT_OK == resultCode && data != null) {
            if (requestCode == 101 || requestCode == 102) {
                // Both album and camera results are read from the "select_result" string list
                // extra.
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                if (paths != null) {
                    // Only the first path is used; the album pick passes 1 as its first argument.
                    picPath = paths.get(0);
                    ImageLoader.getInstance().displayImage(picPath, identifyImage);
                }
            }
        }
    }
}
