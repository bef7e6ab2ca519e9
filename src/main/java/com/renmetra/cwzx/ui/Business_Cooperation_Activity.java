/*
 * Collects a business-cooperation request: the user ticks service types in a dropdown popup, types
 * contact and message text, and picks images from an album into a draggable grid. The grid adapter
 * keeps an "addbtn" sentinel as its last cell. Tapping it removes the sentinel and opens the
 * album, and onActivityResult adds the chosen paths and puts the sentinel back. Submitting zips
 * the paths in mSelectPath through ZipUtils, which is handed this activity's handler; the zip path
 * then goes to uploadZip, preParams builds the POST body, and digestResult reads the reply. The
 * items flags are shared by the popup, the label text and preParams.
 */
package com.renmetra.cwzx.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.ui.album.AlbumUtils;
import com.renmetra.cwzx.view.dialogprogress.SpotsDialog;
import com.renmetra.cwzx.ui.upload.DraggableGridViewPager;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.DZFBitmapUtils;
import com.renmetra.cwzx.utils.NativeImageLoader;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;
import com.renmetra.cwzx.utils.ZipUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务合作界面
 */
public class Business_Cooperation_Activity extends BaseActivity {

    private TextView business_cooperation_back;
    private TextView business_cooperation_xywlx;
    private Button business_cooperation_commit;
    private EditText business_cooperation_lxfs;
    private EditText business_cooperation_nr;
    /**
     * Width of the business-type text view, read in onWindowFocusChanged; it sizes the popup as
     * width by width/2.
     */
    private int width;
    /**
     * Recreated by each showDialogProgress call; hideDialogProgress dismisses only the latest one.
     */
    private SpotsDialog spotsDialog;
    private DraggableGridViewPager mDraggableGridViewPager;
    private ArrayAdapter<String> mAdapter;
    /**
     * Album paths actually uploaded. It stays null until the first album result, and uploadData
     * rejects null or empty.
     */
    private ArrayList<String> mSelectPath;
    /**
     * The add_picture drawable shrunk to getPoint(4). It serves both as the plus cell image and as
     * the placeholder while a photo loads.
     */
    private Bitmap defaultBitmap;
    /**
     * Request code passed to the album and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // ZipUtils.getZip is given this handler; this case takes msg.obj as the path of
                // the finished zip and uploads it.
                case 112://ZIP文件
                    String zipPath = (String) msg.obj;
                    uploadZip(zipPath);
                    break;
                // Posted by the adapter when it draws the plus cell; arg1 is the page to scroll
                // to.
                case 114:// 添加一个添加按钮，并滚动到相应的位置
                    int positon = msg.arg1;
                    mDraggableGridViewPager.setCurrentItem(positon);
                    break;
            }
        }
    };
    /**
     * One flag per entry of codes, by index. It is kept across popup openings, so earlier ticks
     * reappear.
     */
    private Boolean[] items = {false, false, false, false, false, false};
    /**
     * Labels shown in the text view; their positions match the six popup rows and the indices sent
     * by preParams.
     */
    private String[] codes = new String[]{"新户设立", "审计评估", "税务变更", "产权代理", "工商变更", "其他业务"};

    @Override
    protected void initView() {
        setContentView(R.layout.activity_business_cooperation);
        business_cooperation_back = (TextView) findViewById(R.id.business_cooperation_back);
        business_cooperation_xywlx = (TextView) findViewById(R.id.business_cooperation_xywlx);
        business_cooperation_commit = (Button) findViewById(R.id.business_cooperation_commit);
        business_cooperation_lxfs = (EditText) findViewById(R.id.business_cooperation_lxfs);
        business_cooperation_nr = (EditText) findViewById(R.id.business_cooperation_nr);
        //添加默认图片
        defaultBitmap = getDefaultBitmap();
        Point point = getPoint(4);
        defaultBitmap = DZFBitmapUtils.extractThumbnail(defaultBitmap, point.x, point.y);
    }

    @Override
    protected void initListener() {
        business_cooperation_back.setOnClickListener(this);
        business_cooperation_xywlx.setOnClickListener(this);
        business_cooperation_commit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // init creates the adapter, so the sentinel can only be added after it.
        init();
        mAdapter.add("addbtn");
    }

    //监听
    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.business_cooperation_back://返回
                enterActivity(BusinessMainActivity.class);
                finish();
                break;
            case R.id.business_cooperation_xywlx://选择业务
                showPopupWindow(business_cooperation_xywlx);
                break;
            case R.id.business_cooperation_commit://提交
                uploadData();
                break;
        }
    }

    //上传数据
    private void uploadData() {
        // The text is only set by the popup confirm button, so it is empty until at least one type
        // is confirmed.
        String ywtext = (String) business_cooperation_xywlx.getText();
        if (ywtext != null && ywtext.length() > 0) {
            if (mSelectPath != null && mSelectPath.size() > 0) {
                showDialogProgress();
                // Only the progress is shown here; the upload itself starts when the zip message
                // reaches handler.
                ZipUtils.getZip(mSelectPath, 800, 480, handler);
            } else {
                Utils.showToast("上传证照不能为空！");
            }
        } else {
            Utils.showToast("业务合作类型不能为空！");
        }
    }

    //上传证照
    protected void uploadZip(String zipPath) {
        RequestParams params = preParams(zipPath);
        requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "uploadServlet!doUpLoad.action", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String r = responseInfo.result;
                digestResult(r);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The failure only closes the progress, leaving the form as filled for another
                // attempt.
                hideDialogProgress();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }
        });
    }

    //结果处理
    protected void digestResult(String r) {
        // Closed before parsing, so a reply that fails to parse still ends the progress display.
        hideDialogProgress();
        try {
            JSONObject jsonObject = new JSONObject(r);
            // Both keys are read with get, so a reply missing either one throws into the catch and
            // shows no toast.
            String rescode = jsonObject.get("rescode").toString();
            String resmsg = jsonObject.get("resmsg").toString();
            // "0" shows the server message and returns to the business main screen. "1" shows a
            // fixed failure text instead of resmsg; any other code does nothing.
            if ("0".equals(rescode)) {
                Utils.showToast(resmsg);
                enterActivity(BusinessMainActivity.class);
                finish();
            } else if ("1".equals(rescode)) {
                Utils.showToast("上传失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //网络请求参数
    private RequestParams preParams(String zipPath) {
        SharedPreferences sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
        RequestParams params = new RequestParams();
        // certbusitype is added twice: first with the confirmed label text, then below with the
        // index list.
        params.addBodyParameter("certbusitype", business_cooperation_xywlx.getText().toString());
        params.addBodyParameter("certctnum", business_cooperation_lxfs.getText().toString());
        params.addBodyParameter("certmsg", business_cooperation_nr.getText().toString());
        params.addBodyParameter("systype", "0");
        params.addBodyParameter("token", sharedPreferences.getString("token", null));
        params.addBodyParameter("account", sharedPreferences.getString("account", null));
        params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
        params.addBodyParameter("corp", sharedPreferences.getString("corp", null));
        params.addBodyParameter("cert", "Y");
        String newtype = "";
        // Builds a comma-terminated index list. For example, items[0] and items[2] set gives
        // "0,2,". It reads the flags directly, so it reflects ticks made after the last confirm
        // too.
        for (int i = 0; i < items.length; i++) {
            if (items[i]) {
                newtype += i + ",";
            }
        }
        params.addBodyParameter("certbusitype", newtype);
        params.addBodyParameter("busitype", "0");
        File file1 = new File(zipPath);
        // The zip produced from mSelectPath is sent under the "ynt" field.
        params.addBodyParameter("ynt", file1);
        return params;
    }
//-----------------------------别拆分-----业务合作显示popu-----------------------------------

    //显示popuwindow
    public void showPopupWindow(final TextView business_cooperation_xywlx) {
        //获取布局文件
        View inflate = Utils.inflate(R.layout.item_swhz_pupopwindow);
        //实例化PopupWindow 并加载布局文件，并传递对应的宽高
        final PopupWindow popupWindow = new PopupWindow(inflate, width, width / 2, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        Resources resources = getResources();
        Drawable rounded_zj_gray = resources.getDrawable(R.drawable.rounded_zj_gray);
        popupWindow.setBackgroundDrawable(rounded_zj_gray);
        //显示在选择业务的文本框下方
        popupWindow.showAsDropDown(business_cooperation_xywlx);
        // Sets each row's check image from the current flags before wiring the row clicks.
        initItemListener(inflate, items);
        final Button item_ywhz_confirm = (Button) inflate.findViewById(R.id.item_ywhz_confirm);
        item_ywhz_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer strdate = new StringBuffer();
                // For example, items 0 and 2 set give "新户设立,税务变更,". With nothing set, the text is
                // cleared, which uploadData then rejects.
                for (int i = 0; i < 6; i++) {
                    if (items[i]) {
                        strdate.append(codes[i] + ",");
                    }
                }
                if (strdate.length() > 0) {
                    business_cooperation_xywlx.setText(strdate.toString());
                } else {
                    business_cooperation_xywlx.setText("");
                }
                popupWindow.dismiss();
            }
        });
    }

    private void initItemListener(View inflate, Boolean[] items) {
        // Each of the six rows is bound to its index 0 to 5; these must line up with codes.
        final ImageView item_ywhz_img1 = (ImageView) inflate.findViewById(R.id.item_ywhz_img1);
        item_ywhz_img1.setImageResource(items[0] ? R.drawable.checked : R.drawable.uncheck);
        LinearLayout line_ywhz_1 = (LinearLayout) inflate.findViewById(R.id.line_ywhz_1);
        setListener(items, item_ywhz_img1, line_ywhz_1, 0);

        final ImageView item_ywhz_img2 = (ImageView) inflate.findViewById(R.id.item_ywhz_img2);
        item_ywhz_img2.setImageResource(items[1] ? R.drawable.checked : R.drawable.uncheck);
        LinearLayout line_ywhz_2 = (LinearLayout) inflate.findViewById(R.id.line_ywhz_2);
        setListener(items, item_ywhz_img2, line_ywhz_2, 1);

        final ImageView item_ywhz_img3 = (ImageView) inflate.findViewById(R.id.item_ywhz_img3);
        item_ywhz_img3.setImageResource(items[2] ? R.drawable.checked : R.drawable.uncheck);
        LinearLayout line_ywhz_3 = (LinearLayout) inflate.findViewById(R.id.line_ywhz_3);
        setListener(items, item_ywhz_img3, line_ywhz_3, 2);

        final ImageView item_ywhz_img4 = (ImageView) inflate.findViewById(R.id.item_ywhz_img4);
        item_ywhz_img4.setImageResource(items[3] ? R.drawable.checked : R.drawable.uncheck);
        LinearLayout line_ywhz_4 = (LinearLayout) inflate.findViewById(R.id.line_ywhz_4);
        setListener(items, item_ywhz_img4, line_ywhz_4, 3);

        final ImageView item_ywhz_img5 = (ImageView) inflate.findViewById(R.id.item_ywhz_img5);
        item_ywhz_img5.setImageResource(items[4] ? R.drawable.checked : R.drawable.uncheck);
        LinearLayout line_ywhz_5 = (LinearLayout) inflate.findViewById(R.id.line_ywhz_5);
        setListener(items, item_ywhz_img5, line_ywhz_5, 4);

        final ImageView item_ywhz_img6 = (ImageView) inflate.findViewById(R.id.item_ywhz_img6);
        item_ywhz_img6.setImageResource(items[5] ? R.drawable.checked : R.drawable.uncheck);
        LinearLayout line_ywhz_6 = (LinearLayout) inflate.findViewById(R.id.line_ywhz_6);
        setListener(items, item_ywhz_img6, line_ywhz_6, 5);
    }

    //设置监听
    private void setListener(final Boolean[] items, final ImageView image, LinearLayout line, final int position) {
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared flag at once, not on confirm, so closing the popup another way
                // still keeps the change.
                items[position] = !items[position];
                image.setImageResource(items[position] ? R.drawable.checked : R.drawable.uncheck);
            }
        });
    }

    //获取宽
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Read here because views have been laid out by the time the window gains focus; earlier,
        // getWidth returns 0.
        width = business_cooperation_xywlx.getWidth();
        super.onWindowFocusChanged(hasFocus);
    }

//----------------------------------别拆分---添加图片------------------------------------------------

    //添加图片
    private void init() {
        mDraggableGridViewPager = (DraggableGridViewPager) findViewById(R.id.upload_zz);
        // 显示图片
        showPicture();
        mDraggableGridViewPager
                .setAdapter(mAdapter);
        mDraggableGridViewPager
                .setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
        mDraggableGridViewPager
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Only the last cell, the sentinel, reacts. It is removed before the album
                        // opens, and onActivityResult adds it back.
                        if (position == mAdapter.getCount() - 1) {
                            removePlusPicture();
                            openAlbum();
                        }
                    }
                });
        mDraggableGridViewPager
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent,
                                                   View view, int position, long id) {
                        // Returns true so the long press counts as handled.
                        return true;
                    }
                });

        // 条目变化监听
        mDraggableGridViewPager
                .setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {
                    @Override
                    public void onRearrange(int oldIndex, int newIndex) {
                        // A drop onto the last slot is ignored, so the sentinel stays last. Only
                        // the adapter order changes; mSelectPath keeps album order for the zip.
                        if (mAdapter.getCount() - 1 != newIndex) {
                            String item = mAdapter.getItem(oldIndex);
                            // Notification is paused so that remove and insert produce one refresh
                            // instead of two.
                            mAdapter.setNotifyOnChange(false);
                            mAdapter.remove(item);

                            mAdapter.insert(item, newIndex);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    //开启相册以及设置相册参数
    protected void openAlbum() {
        int max_select_image = 9;
        int MODE_MULTI = 1;
        Boolean showCamera = true;
        // Allows up to 9 images in multi-select mode with a camera option; the result comes back
        // with REQUEST_IMAGE.
        AlbumUtils.openAlbum(max_select_image, MODE_MULTI, showCamera, this, REQUEST_IMAGE);
    }

    //显示图片
    private void showPicture() {
        mAdapter = new ArrayAdapter<String>(this, 0) {
            ImageView grid_item;

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String fileUrl = getItem(position);
                // A new cell view is inflated on every call; convertView is not reused.
                View view = getLayoutInflater()
                        .inflate(R.layout.draggable_grid_item, null);
                grid_item = (ImageView) view.findViewById(R.id.grid_item);
                // The path is used as the tag so the async loader callback can find this ImageView
                // again with findViewWithTag.
                grid_item.setTag(fileUrl);
                setPictureView(fileUrl, grid_item);
                return view;
            }

            private void setPictureView(String fileUrl, ImageView img) {
                // The default image is shown first, so a photo still loading shows the
                // placeholder.
                grid_item.setImageBitmap(defaultBitmap);
                if ("addbtn".equals(fileUrl)) {
                    grid_item.setImageBitmap(defaultBitmap);
                    Message msg = Message.obtain();
                    // Page index by integer division of the count plus one by four. For example, a
                    // count of 7 gives (7+1)/4 = 2, sent after 500 ms.
                    msg.arg1 = (mAdapter.getCount() + 1) / 4;
                    msg.what = 114;
                    handler.sendMessageDelayed(msg, 500L);
                } else {
                    Bitmap bitmap = NativeImageLoader.getInstance()
                            .loadNativeImage(fileUrl, getPoint(3),
                                    new NativeImageLoader.NativeImageCallBack() {
                                        @Override
                                        public void onImageLoader(Bitmap bitmap,
                                                                  String path) {
                                            ImageView mImageView = (ImageView) mDraggableGridViewPager
                                                    .findViewWithTag(path);
                                            // The view can be gone or retagged by the time loading
                                            // ends; then the bitmap is dropped.
                                            if (mImageView != null) {
                                                mImageView.setImageBitmap(bitmap);
                                            }
                                        }
                                    });
                    // A bitmap returned right away is shown now; otherwise the callback above sets
                    // it later.
                    if (bitmap != null) {
                        grid_item.setImageBitmap(bitmap);
                    }
                }
            }
        };
    }

    //读取默认图片
    protected Bitmap getDefaultBitmap() {
        Bitmap bitmap = BitmapFactory.decodeResource(Utils.getResource(), R.drawable.add_picture);
        return bitmap;
    }

    //处理相册返回的图片路径
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // A result with another request code, or without RESULT_OK, adds no paths and no
            // sentinel.
            if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {

                // The album result is appended to both mSelectPath and the adapter.
                // An empty result clears both, leaving only the plus cell re-added below.
                ArrayList<String> selectResult = data.getStringArrayListExtra("select_result");
                if (mSelectPath == null) {
                    mSelectPath = new ArrayList<String>();
                }
                if (selectResult.size() == 0) {
                    mAdapter.clear();
                    mSelectPath.clear();
                } else {
                    for (String path : selectResult) {
                        mAdapter.add(path);
                    }
                    mSelectPath.addAll(selectResult);
                }
                addPlusPicture();
            }
        } else {
            // With no returned intent, such as a cancelled album, only the removed sentinel is
            // restored.
            addPlusPicture();
        }
    }

    //图片加号添加
    public void addPlusPicture() {
        mAdapter.add("addbtn");
    }

    //移除加号
    public void removePlusPicture() {
        // Removes the last item, which is assumed to be the sentinel; an empty adapter is left as
        // is.
        if (mAdapter.getCount() > 0) {
            mAdapter.remove(mAdapter.getItem(mAdapter.getCount() - 1));
        }
    }

    //显示数据进度条
    private void showDialogProgress() {
        spotsDialog = new SpotsDialog(this);
        spotsDialog.show();
    }

    //隐藏数据进度条
    public void hideDialogProgress() {
        // spotsDialog is only created in showDialogProgress, so this expects an upload to have
        // started.
        spotsDialog.dismiss();
    }

    //按键时返回主界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves for the main screen and finishes this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            enterActivity(BusinessMainActivity.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
