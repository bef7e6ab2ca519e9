/*
 * Abstract portrait scanning activity that ties a camera preview surface, a camera manager and a
 * capture handler to the activity lifecycle. onResume builds a fresh CameraManager, gives it to
 * the viewfinder, and opens the camera either at once, when the surface already exists, or later
 * from surfaceCreated. The hasSurface flag decides which of the two paths opens the camera. The
 * CaptureHandler is created only after the driver opens, and onPause tears down both handler and
 * driver.
 */
package com.cylaria.scanqrlib;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.cylaria.scanqrlib.camera.CameraManager;
import com.cylaria.scanqrlib.decoding.CaptureHandler;
import com.cylaria.scanqrlib.decoding.InactivityTimer;
import com.cylaria.scanqrlib.view.DzfScanView;
import com.cylaria.scanqrlib.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;

import java.io.IOException;
import java.util.Vector;

public abstract class ScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, CaptureCallback {
    private Context context;

    private CaptureHandler handler;
    private MediaPlayer beepPlayer;
    private CameraManager cameraManager;
    private InactivityTimer inactivityTimer;
    private String characterSet;
    private boolean hasSurface;
    private boolean playBeep;
    private boolean resumed;
    private Vector<BarcodeFormat> decodeFormats;

    /**
     * The handler is stopped synchronously before the driver closes, so decoding stops using the
     * camera before it is released. Clearing the field lets initCamera build a fresh handler next
     * time. cameraManager must already have been set by onResume.
     */
    public void releaseCamera() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        cameraManager.closeDriver();
    }

    /**
     * If opening the driver throws an IOException or RuntimeException, the method returns without
     * a handler, so no decoding starts. A handler is built only while the field is null, so
     * repeated calls keep the existing one.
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
            handler = new CaptureHandler(this, decodeFormats, characterSet, this);
        }
    }

    private void initBeepSound() {
        // The player is built at most once, and only when playBeep is true. It loads qrbeep.ogg
        // from assets at volume 0.1 and prepares synchronously. On IOException the field goes back
        // to null, so no beep can play.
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
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, which creates a new CameraManager and reopens the camera each time.
        releaseCamera();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        restartPreviewDelayed(1000);
    }

    /**
     * Posts message code 8 to the capture handler after delayMS milliseconds. It does nothing
     * while no handler exists, for example before the camera has opened or after releaseCamera.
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

        // A new manager is made on every resume because onPause closed the previous driver.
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
        // Nothing in this class sets these to other values, so the handler always receives null
        // formats and a null character set.
        decodeFormats = null;
        characterSet = null;

        // The beep stays enabled only in normal ringer mode, so silent or vibrate mode turns it
        // off before initBeepSound runs.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        resumed = true;
    }

    //启动Activity时需要的界面
    public abstract DzfScanView getScanView();

    /**
     * Relies on layout order inside the scan view: child 0 is the SurfaceView and child 1 the
     * ViewfinderView. When the scan view is null, it shows a toast and returns null.
     */
    @Override
    public ViewfinderView getViewfinderView() {
        if (getScanView() == null) {
            Toast.makeText(context, "\u626b\u7801\u5e03\u5c40\u4e2d\u672a\u68c0\u6d4b\u5230DzfScanView", Toast.LENGTH_SHORT).show();
            return null;
        }
        return (ViewfinderView) getScanView().getChildAt(1);
    }

    public SurfaceView getSurfaceView() {
        if (getScanView() == null) {
            Toast.makeText(context, "\u626b\u7801\u5e03\u5c40\u4e2d\u672a\u68c0\u6d4b\u5230DzfScanView", Toast.LENGTH_SHORT).show();
            return null;
        }
        return (SurfaceView) getScanView().getChildAt(0);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera opens only on the first surfaceCreated after the surface was last destroyed.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume waits for surfaceCreated instead of opening the camera on a
        // surface that is gone.
        hasSurface = false;
    }

    @Override
    protected void onDestroy() {
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }

        super.onDestroy();
    }


}
