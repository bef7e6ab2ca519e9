/*
 * Runs the camera scanner supplied by the base class and checks each decoded text as an invoice QR
 * code. A code that passes is sent out as a ScanInvoiceTask, and anything else is shown in a
 * dialog. A 30-second timeout drives the failure panel. It is armed on resume, after a re-scan tap
 * and after either dialog button. A decode, a failure display or a non-null DaoSession passed to
 * setPendingResult cancels it. The public methods setPendingResult, showScanStatus,
 * showScanFailure and showPurchaseDialog take outcomes from outside and update the screen.
 */
package com.renmetra.cwzx.modelfpcy.ui;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.modelfpcy.bean.DaoSession;
import com.renmetra.cwzx.modelfpcy.task.ScanInvoiceTask;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.view.DialogBuilder;
import com.renmetra.cwzx.view.statuslayout.StatusLayout;
import com.cylaria.scanqrlib.ScanBaseActivity;
import com.cylaria.scanqrlib.view.DzfScanView;
import com.google.zxing.Result;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

/**
 * 扫码NewActivity
 */
public class ScanCodeActivity extends ScanBaseActivity {

    private StatusLayout statusLayout;

    /**
     * What-code of the timeout message. handleMessage acts only on this value, and
     * removeCallbacksAndMessages(null) elsewhere clears it along with any other pending message.
     */
    private static final int MSG_CONFIRM_INVOICE_CODE = 200;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.btn_reScan)
    TextView btnReScan;
    @BindView(R.id.container_ll_scan_failed)
    LinearLayout containerLlScanFailed;
    @BindView(R.id.iv_flash_light)
    CheckBox ivFlashLight;
    @BindView(R.id.tv_scan_fail_description)
    TextView tvScanFailDescription;
    @BindView(R.id.iv_warn_icon)
    ImageView ivWarnIcon;
    @BindView(R.id.iv_scan_fail)
    ImageView ivScanFail;
    @BindView(R.id.dzfScanView)
    DzfScanView dzfScanView;
    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.right_img)
    ImageView rightImg;

    /**
     * Assigned only in setPendingResult, and only with a non-null value.
     */
    private DaoSession daoSession;

    /**
     * Becomes true once a non-null DaoSession arrives in setPendingResult, and nothing here sets
     * it back to false.
     */
    private boolean resultReceived;

    /**
     * The scan window before the failure panel appears is 30 * 1000 = 30000 ms, which findViews
     * passes to sendEmptyMessageDelayed.
     */
    private static final int SCAN_FAIL_TIMEOUT_MS = 30 * 1000;

    /**
     * findViews queues the timeout message and this handler receives it. Any decode, failure
     * display or stored result removes the message before it can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CONFIRM_INVOICE_CODE) {
                // The failure panel changes view visibility and text, so the update is posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showScanFailure("请确认所扫描的为发票二维码");
                    }
                });

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code_new;
    }

    @Override
    protected void initUi() {
        // Fields must be bound before any listener below touches them.
        ButterKnife.bind(this);
        // Sets the status bar and locks portrait orientation before the title and listeners are
        // set up.
        checkLicense();
        titleTextView.setText("扫码识别");
        // Wraps the same container that showScanFailure reveals, and showScanStatus later fills in
        // its message.
        statusLayout = StatusLayout.with(containerLlScanFailed).setImage(R.drawable.default_plugin_permission);
        btnReScan.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                containerLlScanFailed.setVisibility(View.GONE);
                // The panel is hidden first. The preview then restarts after 1000 ms, and the
                // timeout is rearmed so a fresh 30-second window counts from this tap.
                restartPreviewDelayed(1000L);
                findViews();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivFlashLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The checked state maps straight to torch on or off.
                setTorch(b);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        //提示
        rightImg.setImageResource(R.drawable.tips_upload);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ToastUtil.show("支持增值税电子发票、普通发票、专用发票");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground restarts the timeout from zero, because findViews clears
        // any pending message before it queues a new one.
        findViews();
    }

    @Override
    public DzfScanView getScanView() {
        // The base class gets its scanning view here, and the field is set only after initUi has
        // bound the views.
        return dzfScanView;
    }

    @Override
    public void onDecodeResult(Result rawResult, Bitmap barcode) {
        String result = rawResult.getText();
        // A null decoded text changes nothing, so the timeout keeps running.
        if (result != null) {
            if (timeoutHandler != null) {
                // Stops the timeout as soon as anything is decoded, valid or not, so the failure
                // panel cannot appear over the dialog or during the task.
                timeoutHandler.removeCallbacksAndMessages(null);
            }
            // Trimming stops surrounding whitespace from breaking the "01" check on the first
            // field.
            result = result.trim();
            String temp = result;
            // split drops trailing empty strings. For example, "01,04,,,,," yields only 2 elements
            // and fails the length test, while "01,04,a,b,c,d,e" yields 7 and passes.
            String[] split = temp.split(",");
            // 发票二维码：至少7段，首段为01，第二段为支持的发票类型
            boolean scanFlag = split.length > 6 && "01".equals(split[0]) && matchesAny(split[1],
                    "01", "02", "03", "04", "10", "51");
            if (scanFlag) {
                // The trimmed text is queued. The preview is not restarted here and no new timeout
                // is armed.
                RequestManager.execute(new ScanInvoiceTask(this, result));
            } else {
                // The full text goes into a non-cancelable dialog, so the user must press one of
                // its two buttons to resume scanning.
                showInvalidCodeDialog(result);
            }
        }
    }

    private void showInvalidCodeDialog(String result) {
        // Both buttons restart the preview at once and rearm the timeout. The copy button also
        // puts the raw text on the clipboard under the label "Label".
        new DialogBuilder(this).builder().setTitle("二维码非法").setMsg(result).setCancelable(false).setPositiveButton("复制", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", result);
                // Copies only when the clipboard service was obtained.
                if (cm != null) {
                    cm.setPrimaryClip(mClipData);
                }
                ToastUtil.show("已成功复制到剪切板");
                restartPreviewDelayed(0L);
                findViews();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).setNegativeButton("关闭", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                restartPreviewDelayed(0L);
                findViews();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();
    }

    /**
     * Uses an exact, case-sensitive comparison against each option, and an empty option list
     * returns false. The source must be non-null, and the caller passes an element of split, which
     * never is null.
     */
    private boolean matchesAny(String source, String... options) {
        for (String option : options) {
            if (source.equals(option)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPreparePreview() {
        // The status bar is set to white as the preview is prepared.
        setStatusBar(R.color.white);
    }

    /**
     * Arms the scan timeout. Because it clears first, repeated calls restart the countdown instead
     * of stacking messages: calls at t=0 and t=10 s fire once, at t=40 s.
     */
    private void findViews() {
        //扫描超时显示超时的状态和重新扫描的功能
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler.sendEmptyMessageDelayed(MSG_CONFIRM_INVOICE_CODE, SCAN_FAIL_TIMEOUT_MS);
        }
    }


    /**
     * Removes any pending timeout before revealing the container, so a later timeout cannot
     * replace the message shown here.
     */
    public void showScanFailure(String message) {
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        containerLlScanFailed.setVisibility(View.VISIBLE);
        tvScanFailDescription.setText(message);
    }

    /**
     * Adds the translucent-status flag, then uses reflection on the platform DecorView to write 0
     * into its semi-transparent status bar color field. If the class or field is absent, the
     * exception is swallowed and the flag stays.
     */
    protected void checkLicense() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), 0x00000000);
            } catch (Exception e) {
            }
        }
        // Runs regardless of API level or of what happened in the try block.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * A null argument is ignored and leaves the timeout running. A non-null one is stored, cancels
     * the timeout and sets the received flag.
     */
    public void setPendingResult(DaoSession result) {
        if (result != null) {
            daoSession = result;
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
            }
            resultReceived = true;
        }
    }

    /**
     * Reuses the status layout that initUi built over the failure container.
     */
    public void showScanStatus(String message) {
        statusLayout.setMessage(message);
        statusLayout.show();
    }

    /**
     * The dialog is non-cancelable, so only its buttons dismiss it. Its title and text come from
     * fixed string resources, and both buttons record the click for analytics.
     */
    public void showPurchaseDialog(String message) {
        new DialogBuilder(this).builder().setCancelable(false)
                .setTitle(getString(R.string.tips))
                .setMsg(getString(R.string.no_cy_count_tips))
                .setPositiveButton("购买", v -> {
                    String pkUser = SpUtil.getString("pk_userregister", null);
                    TextUtils.isEmpty(pkUser);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                })
                .setNegativeButton("关闭", v -> {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                })
                .show();
    }
}
