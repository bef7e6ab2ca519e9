/*
 * Abstract barcode and QR scanning activity. onCreate inflates the subclass layout, then checks
 * authorization through AuthChecker and either finishes or calls initUi. onResume opens the camera
 * directly or through surfaceCreated, and initCamera calls onPreparePreview before creating the
 * CaptureHandler with the formats chosen through setDecodeMode, setDefaultDecodeFormats or
 * setDecodeFormats. Decoded results come back through handleDecode, which resets the inactivity
 * timer, beeps, vibrates and hands the result to onDecodeResult. The subclass must call
 * restartPreviewDelayed to keep scanning.
 */
package com.cylaria.scanqrlib;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylaria.scanqrlib.camera.CameraManager;
import com.cylaria.scanqrlib.decoding.AuthChecker;
import com.cylaria.scanqrlib.decoding.CaptureHandler;
import com.cylaria.scanqrlib.decoding.DecodeFormats;
import com.cylaria.scanqrlib.decoding.InactivityTimer;
import com.cylaria.scanqrlib.view.DzfScanView;
import com.cylaria.scanqrlib.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.gyf.barlibrary.ImmersionBar;
import com.renmetra.cwzx.R;

import java.io.IOException;
import java.util.Vector;

/**
 * 这是SDK。扫描条形码/二维码
 * <ul>
 * <li>{@link #getViewfinderView()} to get the viewfinder view that will be
 * drawn on top of the camera preview.</li>
 * <li>{@link #getCameraManager()} to get the device's camera manager object.</li>
 * <li>{@link #getHandler()} to get the handler of the current scan.</li>
 * <li>{@link #releaseCamera} to stop the handler and release the camera.</li>
 * <li>{@link #refreshViewfinder()} to process the viewfinder redraw.</li>
 * <li>{@link #isScanEnabled()} to get whether scanning is still enabled.</li>
 * </ul>
 */
public abstract class ScanBaseActivity extends AppCompatActivity implements
        SurfaceHolder.Callback, CaptureCallback {
    private static final String TAG = ScanBaseActivity.class.getSimpleName();
    private CaptureHandler handler;
    /**
     * Values accepted by setDecodeMode, each matching one of its case labels.
     */
    protected int modeAll = 1;
    protected int modeQr = 2;
    protected int modeOneD = 4;
    protected int modeProduct = 3;
    protected int modeDataMatrix = 5;
    private CameraManager cameraManager;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    private boolean vibrate;
    /**
     * Vibration length in milliseconds for each decoded result.
     */
    private static final long VIBRATE_DURATION = 200L;
    private boolean hasSurface;
    private boolean playBeep;
    /**
     * Starts true and becomes false for good once onScanFinished runs; reported through
     * isScanEnabled.
     */
    private boolean scanEnabled = true;
    private Context context;
    private TextView titleTextView;
    private ImageView backImageView;
    private RelativeLayout toplayout;
    public ImmersionBar immersionBar;

    /**
     * 描述: 返回解码结果
     *
     * 注意: 此方法若调用完成后需要实现扫描后续功能需要调用 restartPreviewDelayed(200)此方法
     */
    public abstract void onDecodeResult(Result result, Bitmap barcode);

    /**
     * 描述:  启动时界面回调此方法
     */
    public abstract void onPreparePreview();

    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        // Resets the inactivity timer first, then gives audible and haptic feedback, then passes
        // the result to the subclass.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        onDecodeResult(result, barcode);

    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onScanFinished(boolean finished) {
        // The argument is ignored; any call disables scanning.
        scanEnabled = false;
    }

    /**
     * Stops the handler synchronously before closing the driver, and clears the field so
     * initCamera builds a new handler. cameraManager must have been set by onResume.
     */
    public void releaseCamera() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        cameraManager.closeDriver();
    }

    /**
     * Requires cameraManager, so call it only after onResume. The flag is unboxed, so it must not
     * be null.
     */
    public void setTorch(Boolean flag){
        if(flag) {
            cameraManager.turnOnTorch();
        }else {
            cameraManager.turnOffTorch();
        }
    }
    /**
     * Returns quietly when opening throws, leaving no handler. onPreparePreview runs once for each
     * new handler, just before it is created. The handler gets whatever decodeFormats holds at
     * that moment.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            cameraManager.openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            onPreparePreview();
            handler = new CaptureHandler(this, decodeFormats, characterSet, this);
        }
    }

    /**
     * 方法作用为验证授权是否有效,若无效则直接关闭当前页面
     *
     */
    private void checkLicense() {
        // Set here because the toasts in getViewfinderView and getSurfaceView use it.
        context = this;
        findViews();
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hasSurface = false;
        // Created on every onCreate; onDestroy calls shutdown on it without a null check.
        inactivityTimer = new InactivityTimer(this);
        boolean isExpired = AuthChecker.isExpired();
        // Finishing inside onCreate makes the platform skip onStart and onResume, so the camera is
        // never opened. initUi runs only on the authorized path.
        if (isExpired || !AuthChecker.isAuthorized(context)) {
            Log.i(TAG, "\u626b\u63cf\u6a21\u5757\u8ba4\u8bc1\u8fc7\u671f\u6216\u672a\u6388\u6743\uff01");
            finish();
        } else {
            initUi();
        }
    }

    /**
     * 方法作用为找到当前页面所有所需控件
     */
    private void findViews() {
        // Views missing from the layout come back null; setTitleBar checks each one before use.
        toplayout = findViewById(R.id.toplayout_);
        titleTextView = findViewById(R.id.titleTextView);
        backImageView = findViewById(R.id.backImageV);
    }

    /**
     * 描述: 初始化当前页面需要的控件默认样式
     *
     */
    protected abstract void initUi();
    /**
     * 描述: 当前界面资源id
     */
    protected abstract int getLayoutId();
    /**
     * 描述: 设置当前界面需要解码类型 如一维码，二维码等及混合码
     *
     * @param mode
     */
    public void setDecodeMode(int mode) {
        // Always replaces the Vector. Mode 5 falls through, giving one-dimensional plus QR
        // formats; mode 2 gives only QR; mode 1 gives all formats. An unknown mode leaves the
        // Vector empty. An already-built handler keeps the Vector it received, so call this before
        // the camera opens.
        decodeFormats = new Vector<BarcodeFormat>();
        switch (mode) {
            case 5:
                decodeFormats.addAll(DecodeFormats.ONE_D_FORMATS);
                // falls through: mode 5 also adds the formats of mode 2
            case 2:
                decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
                break;
            case 1:
                decodeFormats.addAll(DecodeFormats.ALL_FORMATS);
                break;
            case 4:
                decodeFormats.addAll(DecodeFormats.ONE_D_FORMATS);
                break;
            case 3:
                decodeFormats.addAll(DecodeFormats.PRODUCT_FORMATS);
                break;
            default:
                break;
        }

    }

    /**
     * 设置默认解码方式为所有类型
     */
    public void setDefaultDecodeFormats() {
        decodeFormats = new Vector<BarcodeFormat>();
        decodeFormats.addAll(DecodeFormats.ALL_FORMATS);
    }

    /**
     * 描述: 自定义解码方式
     *
     * @param decodeFormats
     */
    public void setDecodeFormats(Vector<BarcodeFormat> decodeFormats) {
        // Copies the caller's elements into a new Vector, so later changes to the caller's Vector
        // do not reach it. A null argument throws.
        this.decodeFormats = new Vector<BarcodeFormat>();
        this.decodeFormats.addAll(decodeFormats);
    }


    /**
     * 描述: 默认设置toolBar的样式，此方法若不从写，则必须将title 字段写在layout的id为 titleTextView空间上,返回处理的id 为backImageV,toolBar根布局为toplayout_
     *
     * @param title    null为默认
     * @param bgColor  0为默认;其他代表颜色
     * @param backIcon 0为默认
     * @param textColor     0为默认
     */
    protected void setTitleBar(String title, int bgColor, int backIcon, int textColor) {
        Log.i(TAG, "resetTIlteBar==" + title + "==" + backIcon + "==" + bgColor);
        // A zero argument keeps the layout default. bgColor and textColor are color resource ids
        // resolved with getColor, and backIcon is a drawable id. The title is applied only when
        // non-empty.
        if (bgColor != 0) {
            if (toplayout != null) {
                toplayout.setBackgroundColor(getResources().getColor(bgColor));
            }

        }

        if (backIcon != 0) {
            if (backImageView != null) {
                backImageView.setImageResource(backIcon);
            }
        }

        if (textColor != 0) {
            if (titleTextView != null) {
                titleTextView.setTextColor(getResources().getColor(textColor));
            }
        }

        if (!TextUtils.isEmpty(title)) {
            if (titleTextView != null) {
                titleTextView.setText(title);
            }
        }

        // The back view always gets a listener that finishes the activity, whatever the other
        // arguments are.
        if (backImageView != null) {
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back(v);
                }
            });
        }
    }
    /**
     * 设置状态栏主题
     *
     * @param styleStatusHomelayout 白色状态栏：R.color.white  R.color.white_f7f7f7 ;  其它颜色状态栏 ：其它颜色
     */
    protected void setStatusBar(int styleStatusHomelayout) {
        boolean flag = false;

        // Dark status-bar icons are chosen only for the two white resources. For example,
        // R.color.white gives dark font, while any other color gives light font.
        if (styleStatusHomelayout == R.color.white || styleStatusHomelayout == R.color.white_f7f7f7) {

            flag = true;
        }

        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(styleStatusHomelayout).statusBarDarkFont(flag).init();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id= getLayoutId();
        Log.i(TAG,"onCreate==id=="+id);
        // A zero id makes no content view here, so the subclass must set its own.
        if(id!=0) {
            View view = getLayoutInflater().inflate(id, null);
            setContentView(view);
        }
        // Runs after setContentView, so findViews searches the inflated layout.
        checkLicense();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After onPause, releaseCamera has cleared the handler, so this delayed restart only takes
        // effect if a handler exists by then.
        restartPreviewDelayed(1000);
    }

    /**
     * 描述: 重新开始扫描方法
     *
     * @param delayMS 延迟时间，单位毫秒
     */
    public void restartPreviewDelayed(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(8, delayMS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //屏幕默认为竖屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // A new manager is made on each resume because onPause closed the previous driver.
        cameraManager = new CameraManager(getApplication());
        getViewfinderView().setCameraManager(cameraManager);

        SurfaceView surfaceView = getSurfaceView();

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The surface still exists, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Only the character set is reset; decodeFormats keeps what the subclass chose, so it
        // survives pause and resume.
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is turned off whenever the ringer is silent or set to vibrate.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        // Vibration is turned on at every resume, whatever the ringer mode.
        vibrate = true;
    }


    private void playBeepAndVibrate() {
        // Plays only when the player was prepared without error. After it finishes, the completion
        // listener rewinds it so the next start replays it.
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private void initBeepSound() {
        // Builds the player once, only when beeping is allowed. It loads qrbeep.ogg from assets at
        // volume 0.1. On IOException the field is set back to null, so playBeepAndVibrate skips
        // the sound.
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            try {

                AssetFileDescriptor mAssetFileDescriptor = getAssets().openFd("qrbeep.ogg");

                beepPlayer.setDataSource(mAssetFileDescriptor.getFileDescriptor(), mAssetFileDescriptor.getStartOffset(), mAssetFileDescriptor.getLength());
                beepPlayer.setVolume(0.1f, 0.1f);

                // 准备
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    /**
     * 描述: 获取当前界面的扫码布局 DzfScanView
     *
     */
    public abstract DzfScanView getScanView() ;
    @Override
    public ViewfinderView getViewfinderView() {
        // Expects the viewfinder as child 1 of the scan view. When the scan view is null, it shows
        // a toast and returns null.
        if(getScanView()==null){
            Toast.makeText(context,"\u626b\u7801\u5e03\u5c40\u4e2d\u672a\u68c0\u6d4b\u5230DzfScanView",Toast.LENGTH_SHORT).show();
            return null;
        }
        return (ViewfinderView) getScanView().getChildAt(1);
    }
    /**
     * 描述: 获取当前界面扫描的的视图
     *
     */
    public SurfaceView  getSurfaceView() {
        // Expects the preview surface as child 0 of the scan view. When the scan view is null, it
        // shows a toast and returns null.
        if(getScanView()==null){
            Toast.makeText(context,"\u626b\u7801\u5e03\u5c40\u4e2d\u672a\u68c0\u6d4b\u5230DzfScanView",Toast.LENGTH_SHORT).show();
            return null;
        }
        return (SurfaceView ) getScanView().getChildAt(0);
    }
    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public boolean isScanEnabled() {
        return scanEnabled;
    }

    @Override
    protected void onDestroy() {
        // Unconditional, relying on checkLicense having created the timer in onCreate.
        inactivityTimer.shutdown();

        super.onDestroy();


    }


    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Opens the camera only on the first creation since the surface was last destroyed.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Cleared so the next onResume waits for surfaceCreated instead of using a surface that is
        // gone.
        hasSurface = false;

    }

    @Override
    public void refreshViewfinder() {
        // Redraws the overlay on the view found as child 1 of the scan view.
        getViewfinderView().drawViewfinder();

    }


    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
}
