/*
 * Changes the user's avatar. The confirm button first asks for camera and storage permission, then
 * shows an action sheet offering album or camera, each choice guarded by its own permission
 * request. A picked image returns through onActivityResult under request code 101 or 102; its
 * first path goes into photoPath and an UpdateUserPictureTask is sent with a loading indicator.
 * saveAndShowPicture then stores the new relative path, drops Picasso's cached copy and reloads
 * the preview.
 */
package com.renmetra.cwzx.publicmodel.login.userinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.login.userinfo.request.UpdateUserPictureTask;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.album.AlbumPicker;
import com.renmetra.cwzx.view.ActionSheetDialog;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:修改用户头像
 * 请求接口的返回接口保存图片地址到sp中，用于显示用户的头像
 */

public class UpdateUserPictureActivity extends AbsBaseActivity {

    @BindView( R.id.rightBtn )
    TextView rightBtn;
    @BindView( R.id.user_picture )
    ImageView userPicture;
    /**
     * Path of the chosen image; starts empty rather than null and is set just before the upload
     * task is created.
     */
    public String photoPath = "";

    @Override
    public void initViews() {

        ResourceUtils.setStatusBarColor( this, R.color.black );
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every system UI flag, including a
        // light-status-bar flag, and the status icons draw light on the black bar.
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_VISIBLE );
        Picasso.with( this ).load( AppConfig.baseUrl + SpUtil.getUserHead() ).error( R.mipmap.user_icon ).into( userPicture );

    }

    @Override
    public int getLayoutId() {
        return R.layout.user_picture_activity;
    }


    @SuppressLint("WrongConstant")
    @OnClick( {R.id.rightBtn} )
    public void onViewClicked() {
        checkPermissions();

    }

    private void checkPermissions() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 7 tags this first check; on denial only a toast appears and the picker
        // sheet never opens. A prompt string is passed along with the permission list.
        PermissionUtil.requestPermissions( UpdateUserPictureActivity.this, 7, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                showPickDialog();
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                showToastResId( R.string.you_need_open_writeAndCamera_str );
            }
        }, ResourceUtils.getString( R.string.you_need_open_permission_str ), permissions );
    }

    /**
     * 显示图片选择弹窗
     */
    private void showPickDialog() {

        // This second list also asks for READ_EXTERNAL_STORAGE, which the first check did not, so
        // choosing an item can bring up another permission prompt.
        final String[] permissions = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        new ActionSheetDialog( this )
                .builder()
                .setCancelable( true )
                .setCanceledOnTouchOutside( true )
                .addSheetItem( "相册", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(int which) {

                        // No request code is given here, and denial is ignored: nothing is picked
                        // and no message is shown.
                        PermissionUtil.requestPermissions( UpdateUserPictureActivity.this, new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {

                                // Request code 102 must match the check in onActivityResult or the
                                // picked image is never uploaded.
                                AlbumPicker.openAlbum( 1, 0, false, UpdateUserPictureActivity.this, 102 );
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                            }
                        }, permissions );

                    }
                } )
                .addSheetItem( "拍照", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        PermissionUtil.requestPermissions( UpdateUserPictureActivity.this, new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {

                                // No request code is passed to openCamera; onActivityResult
                                // accepts 101 as well as the album's 102.
                                AlbumPicker.openCamera( UpdateUserPictureActivity.this );
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                            }
                        }, permissions );

                    }
                } )
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // A cancelled result or a null intent is skipped, so backing out of the picker leaves
        // photoPath and the avatar as they were.
        if (Activity.RESULT_OK == resultCode && data != null) {
            if (requestCode == 101 || requestCode == 102) {
                ArrayList<String> selectList = data.getStringArrayListExtra( "select_result" );
                if(selectList!=null){
                    // Only the first entry is read, so a multi-image result uploads one picture;
                    // the list must hold at least one entry.
                    photoPath = selectList.get( 0 );
                    if(!TextUtils.isEmpty( photoPath )){
                        RequestManager.getInstance().requestWithLoading( this ,new UpdateUserPictureTask( this ));
                    }
                }
            }
        }
    }
    /**修改头像成功后，保存更改后的图片地址
     * @param picPath
     */
    public void saveAndShowPicture(String picPath){
        Log.d( "TAG",picPath );
        // Persists the new relative path under the key "photourl".
        SpUtil.put( "photourl",picPath );
        // Invalidating first drops Picasso's cached bitmap for this URL, so a new upload stored
        // under the same path is fetched again rather than showing the old image.
        Picasso.with( this ).invalidate( AppConfig.baseUrl+picPath );
        // The error fallback here is user_icon_, a different drawable from the user_icon used in
        // initViews.
        Picasso.with( this ).load( AppConfig.baseUrl + picPath ).error( R.mipmap.user_icon_ ).into( userPicture );
    }
}
