/*
 * Shows the user's account and name and lets them replace the avatar with a photo from the album.
 * onResume refreshes the text from preferences, initPicture loads the saved avatar through
 * ImageHeadUtil, and picking a photo leads through onActivityResult to uploadAndSaveImg. The
 * upload body is built on a worker thread and handed to the main-thread handler as message 116,
 * which sends it with requestNet. degistResult hides the progress dialog, then stores the new
 * photourl and caches the shown bitmap when rescode is "0". Back, by button or key, opens
 * BusinessMainActivity and closes this page.
 */
package com.renmetra.cwzx.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.customcontrol.CircleImageView;
import com.renmetra.cwzx.ui.album.AlbumUtils;
import com.renmetra.cwzx.view.dialogprogress.SpotsDialog;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.DZFBitmapUtils;
import com.renmetra.cwzx.utils.ImageHeadUtil;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.StringUtils;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善个人资料页面
 */
public class ImprovePersonalInfoActivity extends BaseActivity {

    private TextView tv_back;
    private LinearLayout linear_name;
    private LinearLayout linear_tel;
    private SharedPreferences preferences;
    private String user_name;
    private TextView improve_personal_info_tv_number;
    private String account;
    private TextView improve_personal_info_tv_name;
    private CircleImageView improve_personal_info_iv_avatar;
    /**
     * Request code 1, used both to open the album and to recognise its result in onActivityResult.
     */
    public static int GETPCTRUE_PRE = 1;
    private SpotsDialog spotsDialog;
    private ArrayList<String> mSelectPath;
    /**
     * Path of the picked image; savePicData does nothing until it is set.
     */
    private String person_picture;
    private ImageHeadUtil imageHeadUtil;
    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity, the
     * main thread, and both cases run there. Case 116 carries the RequestParams built in inforun.
     * Case 302 carries a Bitmap; this handler is the one passed to ImageHeadUtil in initPicture.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 116:
                    RequestParams params = (RequestParams) msg.obj;
                    String uploadHost = DZFApi.IP + DZFApi.PORT + "login!doLogin.action";
                    uploadMethod(params, uploadHost);
                    break;
                case 302:
                    // 图片显示功能
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (improve_personal_info_iv_avatar != null && bitmap != null) {
                        improve_personal_info_iv_avatar.setImageBitmap(bitmap);
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };
    /**
     * Runs on the thread started in uploadAndSaveImg, so getParams_2, including
     * DZFBitmapUtils.sendPhoto, runs off the main thread. The result is posted back through the
     * handler instead of calling requestNet here.
     */
    private Runnable inforun=new Runnable() {
        public void run() {
            // 获取网络请求参数
            RequestParams params = getParams_2();
            Message msg = Message.obtain();
            msg.obj = params;
            msg.what = 116;
            handler.sendMessage(msg);
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_improve_personal_info);
        tv_back = (TextView) findViewById(R.id.improve_personal_info_tv_back);
        preferences = SharedPreferencesUitl.getSharedPreferences();
        linear_name = (LinearLayout) findViewById(R.id.improve_personal_info_linear_name);
        linear_tel = (LinearLayout) findViewById(R.id.improve_personal_info_linear_tel);
        improve_personal_info_tv_number = (TextView) findViewById(R.id.improve_personal_info_tv_number);
        improve_personal_info_tv_name = (TextView) findViewById(R.id.improve_personal_info_tv_name);
        improve_personal_info_iv_avatar = (CircleImageView) findViewById(R.id.improve_personal_info_iv_avatar);

    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);

        linear_name.setOnClickListener(this);
        linear_tel.setOnClickListener(this);
        improve_personal_info_iv_avatar.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // 初始化图片
        initPicture(improve_personal_info_iv_avatar);

    }

    /**
     * Runs each time the page comes back to the front, so values saved while it was hidden appear
     * on return. The account read here is also the value getParams_2 sends.
     */
    protected void onResume() {
        super.onResume();
        account = preferences.getString("account", null);
        user_name = preferences.getString("user_name", null);
        improve_personal_info_tv_number.setText(account);
        improve_personal_info_tv_name.setText(user_name);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.improve_personal_info_tv_back:// 点击返回回到首页
                // Opens BusinessMainActivity, then finishes this page.
                enterActivity(BusinessMainActivity.class);
                finish();
                break;

            case R.id.improve_personal_info_iv_avatar: // 打开相册
                openAlbum();
                break;
            case R.id.improve_personal_info_linear_name:// 点击跳转修改名字页面
                enterActivity(ChangeNameActivity.class);
                break;
            case R.id.improve_personal_info_linear_tel:// 点击跳转绑定手机显示手机
                enterActivity(DisplayPhoneActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * 打开手机相册进行图片选择
     */
    private void openAlbum() {
        int maxNum = 1;
        int selectedMode = 0;
        Boolean isShowCamera = true;
        AlbumUtils.openAlbum(maxNum, selectedMode, isShowCamera, this,
                GETPCTRUE_PRE);
    }

    /**
     * 选取图片后回调接口。
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a non-null result for request code 1 with RESULT_OK, so cancelling the
        // album does nothing. The first entry of "select_result" becomes the picked path and
        // starts the upload.
        if (data != null) {
            if (requestCode == GETPCTRUE_PRE) {
                if (resultCode == RESULT_OK) {
                    // 获取返回的照片地址
                    mSelectPath = data
                            .getStringArrayListExtra("select_result");
                    person_picture = mSelectPath.get(0);
                    uploadAndSaveImg();
                }

            }
        }
    }

    /**
     * 加载本地图片并上传
     */
    private void uploadAndSaveImg() {
        // The picked path and the avatar view go to DZFBitmapUtils before the upload. savePicData
        // later reads the avatar's drawable as a BitmapDrawable, so the view needs to hold a
        // bitmap by the time the reply arrives.
        DZFBitmapUtils.setImagePicture(person_picture, getPoint(4), improve_personal_info_iv_avatar);
        showDialogProgress();

        new Thread(inforun).start();
    }

    /**
     * 头像上传
     */
    private void uploadMethod(RequestParams params, String uploadHost) {
        // Success and failure both go to degistResult, so the dialog is closed either way. A
        // failure message that does not start with "{" ends in the generic error toast.
        requestNet(HttpRequest.HttpMethod.POST, uploadHost, params,
                new RequestCallBack<String>() {
                    public void onStart() {
                        super.onStart();
                    }

                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                    }

                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String r = responseInfo.result;
                        degistResult(r);
                    }


                    public void onFailure(HttpException error, String msg) {
                        String r = msg;
                        degistResult(r);
                    }
                });
    }

    /**
     * 解析返回结果
     *
     * @param r
     */
    protected void degistResult(String r) {
        // The dialog is dismissed first so it goes away on every outcome. rescode "0" stores
        // photourl, caches the avatar and shows resmsg, "1" shows a network toast, and any other
        // code shows nothing. optString yields "" for missing keys, so only malformed JSON reaches
        // the catch.
        hideDialogProgress();
        if (r.startsWith("{")) {
            try {
                JSONObject jsonObject = new JSONObject(r);
                String rescode = jsonObject.optString("rescode");
                String resmsg = jsonObject.optString("resmsg");
                if ("0".equals(rescode)) {
                    preferences
                            .edit()
                            .putString("photourl",
                                    jsonObject.optString("photourl")).commit();
                    savePicData();
                    Utils.showToast(resmsg);
                } else if ("1".equals(rescode)) {
                    Utils.showToast("网络原因，上传失败");
                }
            } catch (JSONException e) {
                Utils.showToast("网络原因，上传失败");
                e.printStackTrace();
            }
        } else {
            Utils.showToast("请求数据错误");
        }
    }

    /**
     * 将头像设置到界面上
     *
     * @param main_person_picture
     */
    private void initPicture(ImageView main_person_picture) {
        // The URL is the downLoadImage action with the saved photourl appended as filepath, as
        // stored. getBitmap receives it along with the account, and only a non-null result is
        // shown here.
        account = preferences.getString("account", null);
        String filePath = DZFApi.IP + DZFApi.PORT
                + "busiServlet!downLoadImage.action?filepath="
                + preferences.getString("photourl", null);
        imageHeadUtil = new ImageHeadUtil(handler);
        Bitmap bitmap = imageHeadUtil.getBitmap(filePath, 0, account);
        if (bitmap != null) {
            main_person_picture.setImageBitmap(bitmap);
        }
    }

    /**
     * 头像上传成功后保存图片
     */
    private void savePicData() {
        // Skipped when no picture was picked. Otherwise the bitmap now on the avatar is written to
        // ImageHeadUtil's cache and to local storage under the account, using the imageHeadUtil
        // made in initPicture.
        if (person_picture != null) {
            Drawable d = improve_personal_info_iv_avatar.getDrawable();
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
            String account = preferences.getString("account", null);
            imageHeadUtil.writeToCache(account, bitmap);
            imageHeadUtil.writeToLocal(account, bitmap);
        }
    }

    /**
     * 获取头像上传参数
     *
     * @return
     */
    private RequestParams getParams_2() {
        // photo stays null when no path is set, and phototype is fixed to ".jpg" whatever the
        // file. account comes from the field set in initPicture or onResume, while account_id and
        // cname are read fresh from preferences.
        RequestParams params = new RequestParams();
        String sendPhoto = null;
        if (!StringUtils.isEmpty(person_picture)) {
            sendPhoto = DZFBitmapUtils.sendPhoto(person_picture);
        }
        params.addBodyParameter("phototype", ".jpg");
        params.addBodyParameter("systype", "1");
        params.addBodyParameter("operate", "22");
        params.addBodyParameter("account", account);
        params.addBodyParameter("account_id",
                SharedPreferencesUitl.getStringData("account_id", null));
        params.addBodyParameter("cname",
                SharedPreferencesUitl.getStringData("cname", null));
        params.addBodyParameter("photo", sendPhoto);
        return params;
    }

    /**
     * A single dialog is created lazily and reused for later uploads.
     */
    private void showDialogProgress() {
        if (spotsDialog == null) {
            spotsDialog = new SpotsDialog(this);
        }
        spotsDialog.show();
    }

    /**
     * Does nothing when no dialog was ever created.
     */
    public void hideDialogProgress() {
        if (spotsDialog != null) {
            spotsDialog.dismiss();
        }
    }

    // 当按下手机上的返回键，返回到主页面
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the back button, and the event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            enterActivity(BusinessMainActivity.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
