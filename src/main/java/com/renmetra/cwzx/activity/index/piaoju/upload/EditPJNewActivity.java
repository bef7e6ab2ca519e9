/*
 * Runs a form screen for bill pictures: the user adds pictures by camera or album and enters
 * amount, pay mode, summary, remark and date. The form then either returns its data to the caller
 * in an UploadDao or compresses the pictures and sends them with a request task. An int extra
 * picks one of four page states, which set the picture limit, which panels show and how the form
 * is prefilled. picPaths backs the photo grid and is rebuilt from remotePaths followed by
 * localPicPaths. The shared handler takes async messages: what 112 starts the request, and any
 * other what writes its obj into the summary text.
 */
package com.renmetra.cwzx.activity.index.piaoju.upload;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.camera.Camera_Activity;
import com.renmetra.cwzx.activity.index.piaoju.dao.ReUploadPJ;
import com.renmetra.cwzx.activity.index.piaoju.progress.list.PjProgressListActivity;
import com.renmetra.cwzx.activity.index.piaoju.upload.adapter.PjPhotoAdapter;
import com.renmetra.cwzx.activity.index.piaoju.upload.task.PjSubmitTask;
import com.renmetra.cwzx.activity.index.piaoju.upload.task.PjUploadTask;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.dao.UploadDao;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.AnalyticsUtil;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.util.ImageCompressUtil;
import com.renmetra.cwzx.util.KeyboardUtil;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.util.album.AlbumPicker;
import com.renmetra.cwzx.view.dialog.ConfirmDialog;
import com.renmetra.cwzx.util.dialog.DatePickerDialog2;
import com.renmetra.cwzx.view.LoadingDialog;
import com.renmetra.cwzx.util.dialog.PhotoChooseDialog;
import com.renmetra.cwzx.view.popup.MemoPopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class EditPJNewActivity extends SuperActivity {
    /**
     * 初次编辑
     */
    public final static int PAGE_STATE_CREATE = 1;
    /**
     * 再次编辑
     */
    public final static int PAGE_STATE_EDIT = 2;
    /**
     * Set up like the create state, but the join-list button is hidden.
     */
    public final static int PAGE_STATE_JOIN = 3;
    /**
     * 重传页面
     */
    public final static int PAGE_STATE_REUPLOAD = 4;

    /**
     * 页面状态
     */
    public final static String EXTRA_EDIT_PAGE_STATE = "extra_edit_page_state";
    /**
     * Key for the Serializable UploadDao, both when it comes in for the edit state and when
     * saveResult sends it back.
     */
    public final static String EXTRA_UPLOAD_DAO = "EXTRA_UPLOAD_DAO";
    /**
     * Key for the caller's list index; it is read in the edit state and sent back with the result
     * only in that state.
     */
    public final static String EXTRA_POSITION = "EXTRA_POSITION";

    /**
     * Key for the Serializable ReUploadPJ read in the reupload state.
     */
    public final static String EXTRA_REUPLOAD_PJ = "reupload_pj";


    @BindView(R.id.btn_upload_join_list)
    Button btnJoinList;
    @BindView(R.id.gv_edit_add_pj)
    GridView gvAddPj;
    @BindView(R.id.iv_edit_add_pj)
    ImageView ivAddPj;

    @BindView(R.id.rb_xj)
    RadioButton rbXj;
    @BindView(R.id.rb_yh)
    RadioButton rbYh;
    @BindView(R.id.ll_edit_pj)
    LinearLayout ll_edit_pj;
    @BindView(R.id.rb_other)
    RadioButton rbOther;

    @BindView(R.id.rl_again_edit)
    RelativeLayout rlAgainEdit;

    @BindView(R.id.rl_reupload)
    RelativeLayout mRlReupload;
    @BindView(R.id.money_et)
    EditText moneyEdit;
    @BindView(R.id.rg_jsfs)
    RadioGroup rgJsfs;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_first_edit)
    LinearLayout llFirstEdit;
    @BindView(R.id.tv_edit_date)
    TextView tvDate;
    @BindView(R.id.btn_title_right)
    TextView rightBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.ll_zy)
    LinearLayout llZy;
    @BindView(R.id.summary_tv)
    TextView summaryTv;

    // 单据列表
    private ArrayList<String> localPicPaths;
    /**
     * Backing list handed to PjPhotoAdapter, so it is filled in place and never replaced; it holds
     * remote URLs first, then local file paths.
     */
    private ArrayList<String> picPaths;
    /**
     * Full image URLs for a reupload, each built as AppConfig.IMG_BASE_URL plus the entry's
     * imagePath; it stays null in the other states.
     */
    private ArrayList<String> remotePaths;
    private PjPhotoAdapter photoAdapter;
    /**
     * Stays -1 unless the edit state reads EXTRA_POSITION.
     */
    private int editPosition = -1;
    private UploadDao uploadDao;
    public int pageState;
    /**
     * Upper bound passed to the album picker: 1 in the reupload state and 200 in every other
     * state.
     */
    private int maxPicCount;
    private LoadingDialog loadingDialog;
    /**
     * Text of the checked pay-mode radio button, kept current by the RadioGroup listener; empty
     * until a button is checked.
     */
    private String payMode = "";
    /**
     * Read from the isOnlyWifi preference with a default of true, so the Wi-Fi prompt applies
     * unless the user turned the preference off.
     */
    private boolean onlyWifi;
    private ReUploadPJ reUploadPj;

    /**
     * Choices shown in the memo popup; the popup gets the handler, and a non-112 message shows its
     * obj as the summary.
     */
    private final String[] summaryOptions = new String[]{"商品收入", "服务收入", "其他收入",
            "购买商品", "购买材料", "购买资产", "购买其他",
            "薪资费用", "差旅费", "办公费", "招待费", "银行费用", "其他费用", "领料", "其他"};

    /**
     * Order matters here: picPaths must exist before initListeners builds the adapter on it.
     * initListeners must run before initState, which uses photoAdapter and relies on the pay-mode
     * listener when fillForm checks a radio button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 软键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_edit_pj);
        ButterKnife.bind(this);

        rightBtn.setText("票据进度");

        // Read once here, so a change to the preference takes effect only the next time the screen
        // opens.
        onlyWifi = SpUtil.getSp().getBoolean("isOnlyWifi", true);
        // A missing extra means create, so start(Context) and any caller that passes no state get
        // the first-upload form.
        pageState = getIntent().getIntExtra(EXTRA_EDIT_PAGE_STATE, PAGE_STATE_CREATE);


        if (pageState == PAGE_STATE_CREATE) {
            titleTv.setText(R.string.upload_pj);
            AnalyticsUtil.onEvent("index_upload_click_");
        } else {
            titleTv.setText(R.string.bjpj_str);
        }
        picPaths = new ArrayList<>();
        initListeners();
        initState();

    }


    /**
     * Asks for camera and external-storage write permission; the photo source dialog opens only on
     * success, and on failure a toast explains what is needed.
     */
    private void requestPermissions() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtil.request(this
                , 7, new PermissionListener() {
                    @Override
                    public void onSucceed(int i, @NonNull List<String> list) {
                        showPhotoChooseDialog();
                    }

                    @Override
                    public void onFailed(int i, @NonNull List<String> list) {
                        showToastResId(R.string.you_need_open_writeAndCamera_str);
                    }
                }
                , ResourceUtils.getString(R.string.you_need_open_permission_str)
                , permissions);
    }

    /**
     * 初始化UI
     */
    private void initState() {
        // The date field starts at today in DateFormats.DATE_FORMAT; the date picker can replace
        // it later.
        tvDate.setText(DateFormats.DATE_FORMAT.format(new Date()));
        if (pageState == PAGE_STATE_EDIT) {
            maxPicCount = 200;
            // The edit state needs both this extra and the picture list in it, since neither is
            // null-checked before use.
            uploadDao = (UploadDao) getIntent().getSerializableExtra(EXTRA_UPLOAD_DAO);
            editPosition = getIntent().getIntExtra(EXTRA_POSITION, -1);
            llFirstEdit.setVisibility(View.GONE);
            rlAgainEdit.setVisibility(View.VISIBLE);

            // These pictures are adopted as the local list, so deletions and additions act on the
            // same ArrayList the caller sent.
            localPicPaths = uploadDao.getPicLists();
            refreshPicGrid();
            String payMode = uploadDao.getPayMode();
            String reMark = uploadDao.getReMark();
            fillForm(uploadDao.getMoney(), payMode, uploadDao.getSummary(), reMark);
        } else if (pageState == PAGE_STATE_REUPLOAD) {
            maxPicCount = 1;
            reUploadPj = (ReUploadPJ) getIntent().getSerializableExtra(EXTRA_REUPLOAD_PJ);
            llFirstEdit.setVisibility(View.GONE);
            rlAgainEdit.setVisibility(View.GONE);
            mRlReupload.setVisibility(View.VISIBLE);

            // With no server images the add icon stays visible and the grid stays empty.
            if (reUploadPj.imgLists != null && reUploadPj.imgLists.size() > 0) {
                ivAddPj.setVisibility(View.GONE);
                gvAddPj.setVisibility(View.VISIBLE);
                List<Map<String, String>> urls = reUploadPj.imgLists;
                remotePaths = new ArrayList<String>();
                for (int i = 0; i < urls.size(); i++) {
                    remotePaths.add(AppConfig.IMG_BASE_URL + urls.get(i).get("imagePath"));
                }
                picPaths.addAll(remotePaths);
                // The adapter gets both the ReUploadPJ and the URL list, so it can tell returned
                // server images apart from new local ones.
                photoAdapter.setReUploadPj(reUploadPj);
                photoAdapter.setRemotePaths(remotePaths);
                photoAdapter.notifyDataSetChanged();
            }

            // Set directly as well, so payMode holds the old value even if no radio button text
            // matches it.
            payMode = reUploadPj.paymethod;
            fillForm(reUploadPj.mny, reUploadPj.paymethod, reUploadPj.memo, null);
        } else if (PAGE_STATE_JOIN == pageState) {
            maxPicCount = 200;
            btnJoinList.setVisibility(View.GONE);
            // Clearing the check leaves payMode empty until the user picks one.
            rgJsfs.clearCheck();
        } else {
            // 初次上传
            maxPicCount = 200;
            rgJsfs.clearCheck();
        }
    }

    /**
     * Sets each field and checks the radio button whose text equals payMode. Checking a button
     * fires the group listener, which copies that text back into the payMode field. Every child of
     * rgJsfs is cast to RadioButton, so the group must hold only radio buttons.
     */
    private void fillForm(String money, String payMode, String summary, String remark) {
        moneyEdit.setText(money);
        summaryTv.setText(summary);
        // An empty or null remark clears the field instead of writing an empty string.
        etRemark.setText(TextUtils.isEmpty(remark) == true ? null : remark);

        // 设置付款方式
        for (int i = 0; i < rgJsfs.getChildCount(); i++) {
            RadioButton childAt = (RadioButton) rgJsfs.getChildAt(i);
            if (TextUtils.equals(childAt.getText().toString(), payMode)) {
                childAt.setChecked(true);
            }
        }

    }


    /**
     * Rebuilds the backing list as remote URLs followed by local paths, then refreshes the
     * adapter. It does nothing while localPicPaths is null; for example, with 1 remote and 2 local
     * paths, picPaths holds 3 entries in that order.
     */
    private void refreshPicGrid() {
        if (localPicPaths != null) {
            ivAddPj.setVisibility(View.GONE);
            gvAddPj.setVisibility(View.VISIBLE);
            picPaths.clear();
            if (remotePaths != null && remotePaths.size() > 0) {
                picPaths.addAll(remotePaths);
            }
            picPaths.addAll(localPicPaths);
            photoAdapter.setRemotePaths(remotePaths);
            photoAdapter.notifyDataSetChanged();
            gvAddPj.setSelection(picPaths.size());
            // Selection of the last item is set now and again 500 ms later via scrollToLast on the
            // activity handler.
            handler.postDelayed(this::scrollToLast, 500);
        }

    }

    private void scrollToLast() {
        gvAddPj.setSelection(picPaths.size());
    }

    private void initListeners() {
        // The last cell works as the add button: in the reupload state it only shows a toast, and
        // otherwise it starts the permission request. Any other cell opens the picture viewer at
        // that index over the full picPaths list.
        gvAddPj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == photoAdapter.getCount() - 1) {
                    if (pageState == PAGE_STATE_REUPLOAD) {
                        ToastUtil.show("您已选择了票据。如需修改，请先删除该票据");
                    } else {
                        requestPermissions();
                    }
                } else {
                    Intent intent = new Intent(EditPJNewActivity.this, LookPictureActivity.class);
                    intent.putStringArrayListExtra("pic_path_list", picPaths);
                    intent.putExtra("edit_position", position);
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // Only the three known button ids change payMode; clearCheck reports -1 to this listener,
        // which leaves the last value in place.
        rgJsfs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_xj:
                        payMode = rbXj.getText().toString();
                        break;
                    case R.id.rb_yh:
                        payMode = rbYh.getText().toString();
                        break;
                    case R.id.rb_other:
                        payMode = rbOther.getText().toString();
                        break;
                    default:
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        // The application context is used for the adapter, and the adapter holds picPaths by
        // reference, so refreshPicGrid changes what it shows.
        photoAdapter = new PjPhotoAdapter(getApplicationContext(), picPaths);
        gvAddPj.setAdapter(photoAdapter);

        photoAdapter.setOnPhotoChangeListener(new PjPhotoAdapter.OnPhotoChangeListener() {
            @Override
            public void onPhotoRemoved(String imgPath) {
                // Removing a picture switches back to the add icon, and the path is dropped from
                // the remote list and the local list.
                ivAddPj.setVisibility(View.VISIBLE);
                gvAddPj.setVisibility(View.GONE);
                PjUploadUtils.removePath(remotePaths, imgPath);
                PjUploadUtils.removePath(localPicPaths, imgPath);
            }

            @Override
            public void onPhotoAdded(String imgPath) {
                ivAddPj.setVisibility(View.GONE);
                gvAddPj.setVisibility(View.VISIBLE);
                PjUploadUtils.removePath(remotePaths, imgPath);
                PjUploadUtils.removePath(localPicPaths, imgPath);
            }
        });
    }

    /**
     * 选择拍照相册弹窗
     */
    private void showPhotoChooseDialog() {

        // Builds the source chooser; the cancel button goes to PhotoChooseDialog, and the album
        // and camera buttons close the dialog after starting their pickers.
        View view = View.inflate(this, R.layout.photo_choose_dialog, null);

        Button btnCancel = (Button) view.findViewById(R.id.photo_choose_dialog_cancel);
        Button btnTakePhoto = (Button) view.findViewById(R.id.photo_choose_dialog_takep);
        Button btnAlbum = (Button) view.findViewById(R.id.photo_choose_dialog_album);

        final Dialog dialog = new PhotoChooseDialog(this, view, btnCancel).createDialog();

        btnAlbum.setOnClickListener(v -> pickAlbum(dialog, v));
        btnTakePhoto.setOnClickListener(v -> takePhoto(dialog, v));
    }

    @SensorsDataInstrumented
    private void pickAlbum(Dialog dialog, View v) {
        // The current local list goes to the picker as the preselection; result code 102 comes
        // back through onActivityResult and replaces that list.
        AlbumPicker.open(maxPicCount, 1, false, this, 102, localPicPaths);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void takePhoto(Dialog dialog, View v) {
        Intent intent = new Intent(EditPJNewActivity.this, Camera_Activity.class);
        // Request code 101 tells onActivityResult to append the camera pictures to the local list.
        startActivityForResult(intent, 101);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @OnClick({R.id.iv_edit_add_pj, R.id.btn_upload_join_list,
            R.id.btn_upload_start, R.id.btn_title_right,
            R.id.btn_finish_edit, R.id.btn_reupload, R.id.ll_zy,
            R.id.tv_edit_date
    })
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every branch falls through to the single trackViewOnClick at the end; the early return
        // in the upload branch calls it first, so that click is still tracked.
        switch (v.getId()) {
            case R.id.tv_edit_date:
                new DatePickerDialog2(this).show(dateText -> setDateText(dateText));
                break;
            case R.id.ll_zy:
                KeyboardUtil.hideKeyboard(etRemark);
                // The keyboard is hidden first so the popup, anchored to the bottom of the form
                // layout, is not covered.
                MemoPopupWindow popupWindow = new MemoPopupWindow(this, Arrays.asList(summaryOptions), handler);
                popupWindow.showAtLocation(ll_edit_pj, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_edit_add_pj:
                // 拍照
                requestPermissions();
                break;
            case R.id.btn_upload_join_list:
                saveResult();
                break;
            // Checks run in this order: the canUpload rules, then the Wi-Fi-only prompt when not
            // on Wi-Fi, and only then compression of the local pictures.
            case R.id.btn_upload_start:
                // 上传文件
                if (!canUpload()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!ResourceUtils.isWifiConnected(EditPJNewActivity.this) && onlyWifi) {
                    showWifiDialog();
                } else {
                    showLoading();
                    compressPics();
                }
                break;
            case R.id.btn_title_right:

                openActivity(PjProgressListActivity.class);
                break;
            case R.id.btn_finish_edit:
                // 保存结果
                saveResult();
                break;
            // Before resending, it counts returned pictures still pending: all remote pictures
            // when the record is approved, otherwise the count from countPending. For example, a
            // count of 2 shows a confirm dialog naming 2 pictures, and a count of 0 sends at once.
            case R.id.btn_reupload:
                if (canUpload()) {
                    int cout;
                    if (reUploadPj.isApprove) {
                        cout = remotePaths.size();
                    } else {
                        cout = PjUploadUtils.countPending(reUploadPj.imgLists, remotePaths);
                    }
                    if (cout > 0) {
                        // 退回的重传图片需要提示
                        String str = "您有" + cout + "张待处理的退回图片，是否继续上传？";
                        new ConfirmDialog(this, str).showDialog()
                                .setOnConfirmListener(() -> sendPics());
                    } else {
                        sendPics();
                    }
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setDateText(String dateText) {
        tvDate.setText(dateText);
    }

    /**
     * When there are no new local pictures, it skips compression and posts message 112 with a null
     * obj itself, so the request goes out with only the server images.
     */
    private void sendPics() {
        if (localPicPaths != null && localPicPaths.size() > 0) {
            compressPics();
        } else {
            Message message = handler.obtainMessage();
            message.obj = null;
            message.what = 112;
            handler.sendMessage(message);
        }
    }

    private void showWifiDialog() {
        String str = "您已开启仅WI-FI上传票据功能，是否确定继续使用流量上传？";
        new ConfirmDialog(this, str).showDialog()
                .setOnConfirmListener(() -> compressPics());
    }

    /**
     * All local paths are joined into one string, wrapped in a one-element list and handed with
     * the handler to the compressor.
     */
    private void compressPics() {
        ImageCompressUtil.compress(Arrays.asList(new String[]{PjUploadUtils.joinPaths(localPicPaths)}), 800, 480, handler, 0);

    }

    /**
     * Created with the activity instance, so handler is non-null by the time onCreate runs and can
     * be passed to the popup and the compressor.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != 112) {
                summaryTv.setText(msg.obj + "");
            } else {
                // In the 112 branch obj is cast to String; sendPics passes null here when there
                // are no local pictures.
                String imgs = (String) msg.obj;
                // A reupload sends the raw field values along with the image parameter built from
                // the server list and the group key. A new upload wraps each value with toParam
                // instead.
                if (pageState == PAGE_STATE_REUPLOAD) {
                    // 重传
                    showLoading();
                    RequestManager.getInstance().request(EditPJNewActivity.this,
                            new PjUploadTask(EditPJNewActivity.this
                                    , imgs
                                    , PjUploadUtils.getText(summaryTv)
                                    , PjUploadUtils.getMoney(moneyEdit)
                                    , PjUploadUtils.getText(etRemark)
                                    , PjUploadUtils.getText(tvDate)
                                    , payMode
                                    , PjUploadUtils.buildImageParam(reUploadPj.imgLists, remotePaths)
                                    , reUploadPj.groupkey
                            ));
                } else {
                    // 新增
                    RequestManager.getInstance().request(EditPJNewActivity.this,
                            new PjSubmitTask(EditPJNewActivity.this
                                    , imgs
                                    , PjUploadUtils.toParam(PjUploadUtils.getText(summaryTv))
                                    , PjUploadUtils.toParam(PjUploadUtils.getMoney(moneyEdit))
                                    , PjUploadUtils.toParam(PjUploadUtils.getText(etRemark))
                                    , PjUploadUtils.toParam(PjUploadUtils.getText(tvDate))
                                    , PjUploadUtils.toParam(payMode)
                            ));
                }
            }

        }
    };

    /**
     * Validates first, then writes the form into the incoming UploadDao or a new one and returns
     * it as RESULT_OK. The position goes back only in the edit state, so the caller can replace
     * that entry.
     */
    private void saveResult() {
        if (!canUpload()) {
            return;
        }
        if (uploadDao == null) {
            uploadDao = new UploadDao();
        }
        uploadDao.setPicLists(localPicPaths);
        uploadDao.setPicCount(localPicPaths.size());
        uploadDao.setPayMode(payMode);
        uploadDao.setTime(tvDate.getText().toString());
        uploadDao.setMoney(PjUploadUtils.getMoney(moneyEdit));
        uploadDao.setSummary(PjUploadUtils.getText(summaryTv));
        uploadDao.setReMark(PjUploadUtils.getText(etRemark));
        // Urls stores the joined combined list, remote entries included, while picLists holds only
        // the local paths.
        uploadDao.setUrls(PjUploadUtils.joinPaths(picPaths));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_UPLOAD_DAO, uploadDao);
        intent.putExtras(bundle);
        if (PAGE_STATE_EDIT == pageState) {
            intent.putExtra(EXTRA_POSITION, editPosition);
        }
        setResult(RESULT_OK, intent);
        finish();
    }


    // 能否上传
    private boolean canUpload() {
        String isDemoStr = SpUtil.getString("isdemo", null);
        if (!"0".equals(isDemoStr)) {
            showToast("当前公司尚未签约代账机构,无法上传票据");
            return false;
        }
        if (photoAdapter != null && photoAdapter.getCount() < 2) {
            showToast("请添加票据");
            return false;
        }
        if (!ResourceUtils.isNetworkConnected(this)) {
            showToast("请检查网络");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with data are handled; code 101 appends camera pictures,
        // creating the list if needed, and 102 replaces the list with the album selection.
        if (data != null&&resultCode==RESULT_OK) {
            if (requestCode == 101) {
                Bundle extras = data.getExtras();
                ArrayList<String> stringArrayList = extras.getStringArrayList("picturedata");
                if (localPicPaths == null) {
                    localPicPaths = new ArrayList<>();
                }
                localPicPaths.addAll(stringArrayList);
            } else if (requestCode == 102) {
                localPicPaths = data.getStringArrayListExtra("select_result");

            }
            // Runs for any accepted result code, so the grid is rebuilt even for codes other than
            // 101 and 102.
            refreshPicGrid();
        }
    }


    /**
     * A new dialog is made on each call, and the field keeps only the latest one.
     */
    private void showLoading() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.showLoading();
    }

    /**
     * Clearing the field makes later calls, and the setLoadingText overloads, do nothing until
     * showLoading runs again.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
            loadingDialog = null;
        }
    }

    public void setLoadingText(int resId) {
        if (loadingDialog != null) {
            loadingDialog.setLoadingText(resId);
        }
    }

    public void setLoadingText(String text) {
        if (loadingDialog != null) {
            loadingDialog.setLoadingText(text);
        }
    }

    /**
     * Empties the picture lists, the amount, the remark and the summary, and clears the pay mode,
     * switching back to the add icon; the date and the page state stay as they are.
     */
    public void resetForm() {
        if (localPicPaths != null) {
            localPicPaths.clear();
        }
        picPaths.clear();
        ivAddPj.setVisibility(View.VISIBLE);
        gvAddPj.setVisibility(View.GONE);
        moneyEdit.setText(null);
        etRemark.setText(null);
        summaryTv.setText(null);
        rgJsfs.clearCheck();
    }

    /**
     * Opens the screen in the create state with no other extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, EditPJNewActivity.class);
        Bundle bundle = new Bundle();
        starter.putExtras(bundle);
        starter.putExtra(EXTRA_EDIT_PAGE_STATE, PAGE_STATE_CREATE);
        context.startActivity(starter);

    }

    @Override
    public void back(View view) {
        tryExit();
    }

    @Override
    public void onBackPressed() {
        tryExit();
    }

    /**
     * Leaves at once only when the form is untouched, meaning no picture, a blank trimmed amount
     * and no pay mode checked; otherwise it asks for confirmation first.
     */
    private void tryExit() {
        String money = moneyEdit.getText().toString().trim();
        if (photoAdapter.getCount() < 2 && TextUtils.isEmpty(money) && rgJsfs.getCheckedRadioButtonId() == -1) {
            finish();
        } else {
            showExitDialog("是否放弃本次编辑？");
        }
    }

    /**
     * Confirm closes the activity and cancel only closes the dialog; touching outside also
     * dismisses it because the dialog is cancelable.
     */
    public void showExitDialog(String exitStr) {
        View view = ResourceUtils.inflate(R.layout.uploadfile_exitshow);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.setCancelable(true);
        dialog.show();
        TextView confirmTv = (TextView) view.findViewById(R.id.uploadfile_confirm);
        TextView cancelTv = (TextView) view.findViewById(R.id.uploadfile_cancel);
        TextView tvContext = (TextView) view.findViewById(R.id.uploadfile_content);
        tvContext.setText(exitStr);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //点击取消
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //点击确定后干的事
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * 上传成功
     */

    public void showUploadSuccessDialog() {
        // The dialog offers two actions: one sends the user to the app market through
        // ResourceUtils and the other closes the dialog.
        View view = ResourceUtils.inflate(R.layout.dialog_upload_success_tomarket_layout);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.setCancelable(true);
        dialog.show();
        TextView tvMarket = (TextView) view.findViewById(R.id.goToMarketBtn);
        TextView tvConfirm = (TextView) view.findViewById(R.id.closeDialogBtn);

        tvMarket.setOnClickListener(this::openMarket);

        tvConfirm.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    @SensorsDataInstrumented
    private void openMarket(View v) {
        ResourceUtils.goToMarket(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
