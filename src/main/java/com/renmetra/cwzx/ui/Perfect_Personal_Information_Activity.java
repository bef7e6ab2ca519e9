/*
 * Shows the signed-in user's stored profile values and avatar, and uploads a new avatar picked
 * from the album. initListener reads the values from shared preferences. Tapping the avatar opens
 * the album, and a picked image is shown at once and submitted; a tap on the commit button also
 * submits. Each submission builds the request on a worker thread, passes it to the main-thread
 * handler as message 116, and posts it. degistResult reads the JSON reply, and on success caches
 * the avatar bitmap under the account and finishes the screen.
 */
package com.renmetra.cwzx.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.renmetra.cwzx.utils.UploadOnePicture;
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
 * 完善信息界面
 *
 */
public class Perfect_Personal_Information_Activity extends BaseActivity {

    private Button perfect_data_commit;
    /**
     * Request code that ties openAlbum to the check in onActivityResult; both must use the same
     * value.
     */
    public static int GETPCTRUE_PRE = 0x01;
    private CircleImageView perfect_data_img;
    private EditText perfect_data_email;
    private EditText perfect_data_remarks;
    private EditText perfect_data_qq;
    private EditText perfect_data_phone;
    private EditText perfect_data_name;
    private EditText perfect_data_position;
    private ArrayList<String> mSelectPath;
    private SharedPreferences sharedPreferences;
    /**
     * Path of the picked avatar image; null until onActivityResult receives one, and it gates both
     * the photo upload in getParams_2 and savePicData.
     */
    private String person_picture;
    /**
     * Created in initPicture with this activity's handler and reused by savePicData, so it has to
     * exist before a successful reply is handled.
     */
    private ImageHeadUtil imageHeadUtil;
    private SpotsDialog spotsDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_perfect_personal_information);
        sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
        perfect_data_position = (EditText) findViewById(R.id.perfect_data_position);
        perfect_data_name = (EditText) findViewById(R.id.perfect_data_name);
        perfect_data_phone = (EditText) findViewById(R.id.perfect_data_phone);
        perfect_data_qq = (EditText) findViewById(R.id.perfect_data_qq);
        perfect_data_email = (EditText) findViewById(R.id.perfect_data_email);
        perfect_data_remarks = (EditText) findViewById(R.id.perfect_data_remarks);
        perfect_data_img = (CircleImageView) findViewById(R.id.perfect_data_img);
        perfect_data_commit = (Button) findViewById(R.id.perfect_data_commit);

    }

    @Override
    protected void initListener() {
        // Each field shows the stored value, or 无 when the key is absent; getParams_2 does not
        // read these fields back, only the photo and identity values are sent.
        perfect_data_name.setText(sharedPreferences.getString("username", "无"));
        perfect_data_position.setText(sharedPreferences.getString("job", "无"));
        perfect_data_phone.setText(sharedPreferences.getString("account", "无"));
        perfect_data_qq.setText(sharedPreferences.getString("qq", "无"));
        perfect_data_email.setText(sharedPreferences.getString("mail", "无"));
        perfect_data_remarks.setText(sharedPreferences.getString("memo", "无"));
        initPicture(perfect_data_img);
        perfect_data_commit.setOnClickListener(this);
        perfect_data_img.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.perfect_data_img://相册
                openAlbum();
                break;
            case R.id.perfect_data_commit://  提交信息
                commitPersonalData();
                break;

        }
    }

    /**
     * 提交个人信息
     */
    private void commitPersonalData() {
        // getParams_2 runs on this new thread; its result comes back to the main thread through
        // handler message 116.
        Thread thread = new Thread(inforun);
        thread.start();
    }

    // 更新信息
    private Runnable inforun = new Runnable() {

        @Override
        public void run() {
            RequestParams params = getParams_2();
            Message msg = Message.obtain();
            msg.obj = params;
            // 116 is the code handleMessage matches to post the params.
            msg.what = 116;
            handler.sendMessage(msg);
        }
    };

    // 共用的上传方法
    private void uploadMethod(RequestParams params, String uploadHost) {
        requestNet(HttpRequest.HttpMethod.POST, uploadHost, params, new RequestCallBack<String>() {

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String r = responseInfo.result;
                degistResult(r);
            }

            @Override
            public void onFailure(HttpException error, String msg) {

                // Failures go through the same parser with the error text, which is toasted unless
                // it begins with a brace.
                String r = msg;
                degistResult(r);
            }

        });
    }

    protected void degistResult(String r) {
        // Only text starting with a brace is parsed. Rescode 0 saves the avatar and closes the
        // screen, 1 shows resmsg, and any other code leaves screen and dialog as they are. A
        // missing rescode or resmsg key throws and the raw text is toasted. Example:
        // {"rescode":"1","resmsg":"x"} hides the dialog and toasts x.
        if (r.startsWith("{")) {
            try {
                JSONObject jsonObject = new JSONObject(r);
                String rescode = jsonObject.get("rescode").toString();
                String resmsg = jsonObject.get("resmsg").toString();
                if ("0".equals(rescode)) {
                    savePicData();
                    enterMain();
                } else if ("1".equals(rescode)) {
                    hideDialogProgress();
                    Utils.showToast(resmsg);
                }

            } catch (JSONException e) {
                hideDialogProgress();
                Utils.showToast(r);
                e.printStackTrace();
            }
        } else {
            hideDialogProgress();
            Utils.showToast(r);
        }
    }

    /**
     * 打开相册
     */
    public void openAlbum() {

        // One image in single mode with the camera button; the pick comes back in onActivityResult
        // under GETPCTRUE_PRE.
        int maxNum = 1; // 最大选择的数量

        int selectedMode = 0; // 选择模式，单选或多选

        Boolean isShowCamera = true; // 是否显示照相按钮

        AlbumUtils.openAlbum(maxNum, selectedMode, isShowCamera, this, GETPCTRUE_PRE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick can deliver no Intent; returning here avoids reading extras from null.
        if (data == null) {
            return;
        }
        if (requestCode == GETPCTRUE_PRE && resultCode == RESULT_OK) {
            // 选择完成后回调此方法，取得选择专辑中的照片路径
            mSelectPath = data.getStringArrayListExtra("select_result");
            // 显示选择的专辑中的图片
            person_picture = mSelectPath.get(0);// 个人头像
            // The picked image is put in the view first, since savePicData later takes its bitmap
            // from the view; the upload then starts without waiting for the commit button.
            DZFBitmapUtils.setImagePicture(person_picture, getPoint(4), perfect_data_img);
            commitPersonalData();
        }

    }

    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 116:
                    RequestParams params = (RequestParams) msg.obj;
                    // The request is posted from the main thread; requestNet's success and failure
                    // callbacks both feed degistResult.
                    String uploadHost = DZFApi.IP + DZFApi.PORT + "login!doLogin.action";
                    uploadMethod(params, uploadHost);
                    break;
                // 302 carries a Bitmap in obj, set only when both view and bitmap exist; code here
                // sends only 116, but this handler is also given to ImageHeadUtil.
                case 302:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (perfect_data_img != null && bitmap != null) {
                        perfect_data_img.setImageBitmap(bitmap);
                    }
                    break;
            }
        }
    };

    /**
     * 给头像控件赋值
     */
    private void initPicture(ImageView main_person_picture) {


        String account = sharedPreferences.getString("account", null);
        sharedPreferences.getString("photourl", null);

        // The stored photourl is appended as the filepath query; with no stored value, Java string
        // concatenation adds the text null.
        String filePath = DZFApi.IP + DZFApi.PORT + "busiServlet!downLoadImage.action?filepath="
                + sharedPreferences.getString("photourl", null);
        imageHeadUtil = new ImageHeadUtil(handler);
        // A bitmap returned right away is shown at once; on null the view keeps its current image.
        Bitmap bitmap = imageHeadUtil.getBitmap(filePath, 0, account);
        if (bitmap != null) {
            main_person_picture.setImageBitmap(bitmap);
        }

    }

    /**
     * 进入主页
     */
    private void enterMain() {
        hideDialogProgress();
        Utils.showToast("信息上传成功");
        finish();
    }

    /**
     * 个人照片存储
     */
    private void savePicData() {
        // Runs only after a pick, when the view holds the image set in onActivityResult; the cast
        // assumes that drawable is a BitmapDrawable. The bitmap is written under the account key
        // to both cache and local storage.
        if (person_picture != null) {
            Drawable drawable = perfect_data_img.getDrawable();
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            String account = sharedPreferences.getString("account", null);
            imageHeadUtil.writeToCache(account, bitmap);
            imageHeadUtil.writeToLocal(account, bitmap);
        }
    }

    /**
     * 构建参数列表 --更新信息
     */
    private RequestParams getParams_2() {
        RequestParams params = new RequestParams();
        String head_picture = null;
        if (!StringUtils.isEmpty(person_picture)) { // 个人头像

            // The image is taken from the view, not from the person_picture path; with no pick,
            // photo stays null.
            head_picture = UploadOnePicture.sendPhoto(perfect_data_img);

        }

        // phototype, systype 0 and operate 22 are fixed for every update; account, account_id and
        // tcorp come from preferences and are null when absent.
        params.addBodyParameter("phototype", ".jpg");
        params.addBodyParameter("systype", 0 + "");
        params.addBodyParameter("operate", 22 + "");
        params.addBodyParameter("account", sharedPreferences.getString("account", null));
        params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
        params.addBodyParameter("tcorp", sharedPreferences.getString("tcorp", null));
        params.addBodyParameter("photo", head_picture);
        return params;
    }

    private void showDialogProgress() {
        // The dialog is made once and reused; hideDialogProgress does nothing until it exists.
        if (spotsDialog == null) {
            spotsDialog = new SpotsDialog(this);
        }
        spotsDialog.show();
    }

    public void hideDialogProgress() {
        if (spotsDialog != null) {
            spotsDialog.dismiss();
        }
    }
}
