/*
 * Shows one stored image full screen and lets the user replace it. onCreate reads title, paramKey
 * and spfKey from the intent built by start, and finishes at once when paramKey is empty. It then
 * loads AppConfig.IMAGE_URL plus the value SpUtil stores under spfKey into a PhotoView. The change
 * button requests permissions and opens the album picker, and onActivityResult submits the first
 * selected path in an UploadImageRequest with both keys. loadImage reloads the view from a full
 * URL, and onDestroy clears the held intent and keys.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.enterprise.upload.UploadImageRequest;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.album.AlbumPicker;
import com.renmetra.cwzx.util.log.Logger;
import com.renmetra.cwzx.view.photoview.PhotoView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class ShowBigImageActivity extends SuperActivity {

    @BindView(R.id.big_image)
    PhotoView bigView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private Intent launchIntent;
    @BindView(R.id.rightBtn)
    TextView changeBtn;
    /**
     * Both keys are copied from the intent extras written by start, and after a pick they are
     * passed unchanged to UploadImageRequest.
     */
    private String spfKey, paramKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image_);
        ButterKnife.bind(this);
        launchIntent = getIntent();
        titleTv.setText(launchIntent.getStringExtra("title"));
        paramKey = launchIntent.getStringExtra("paramKey");
        // A missing or empty paramKey closes the screen, and the return stops the button listener
        // and image load below from being set up.
        if (TextUtils.isEmpty(paramKey)) {
            finish();
            return;
        }
        spfKey = launchIntent.getStringExtra("spfKey");
        Logger.log("paramKey --- " + paramKey + " ,spfKey---    " + spfKey);

        changeBtn.setText(R.string.change_str);
        changeBtn.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Both permissions are requested together under request code 9. onSucceed opens the
                // album picker, and onFailed shows a toast asking for camera and write access.
                String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
                //检查权限是否开启
                PermissionUtil.requestPermission(ShowBigImageActivity.this, 9, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // The selection comes back through onActivityResult below.
                        AlbumPicker.open(1, 1, true, ShowBigImageActivity.this, 10);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        ShowBigImageActivity.this.showToastResId(R.string.you_need_open_writeAndCamera_str);
                    }
                }, ResourceUtils.getString(R.string.you_need_open_permission_str), permissions);
                // Tracking runs once the permission request call returns, whatever its outcome.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // NO_CACHE and NO_STORE make Picasso skip its memory cache on both read and write, so a
        // reload does not reuse an earlier bitmap. RGB_565 stores 2 bytes per pixel instead of 4.
        Picasso.with(this).load(AppConfig.IMAGE_URL + SpUtil.getString(spfKey, null))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565)
                .error(R.mipmap.default_error).into(bigView);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any OK result is treated as a pick, and the first path in select_result is uploaded
            // with paramKey and spfKey. For example, picking one photo gives a one-element list,
            // and that path is sent.
            ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
            RequestManager.getInstance().sendSubmitRequest(this, new UploadImageRequest(this, paramKey, spfKey, mSelectPath.get(0)));
        }
    }

    public void loadImage(String backImgUrl) {
        // Takes a complete URL with no AppConfig.IMAGE_URL prefix. It uses
        // R.drawable.default_error where onCreate uses R.mipmap.default_error, and its cache
        // policy matches onCreate.
        Picasso.with(this).load(backImgUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565)
                .error(R.drawable.default_error).into(bigView);
    }

    /**
     * @param title      标题
     * @param paramKey   网络接口访问关键字
     * @param spfValeKey sharedPreference 存取关键字
     */
    public static void start(Context ctx, String title, String paramKey, String spfValeKey) {
        // These extra names must match the ones read in onCreate; spfValeKey is stored under
        // spfKey.
        Intent intent = new Intent(ctx, ShowBigImageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("paramKey", paramKey);
        intent.putExtra("spfKey", spfValeKey);
        ctx.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        launchIntent = null;
        spfKey = null;
        paramKey = null;
    }
}
