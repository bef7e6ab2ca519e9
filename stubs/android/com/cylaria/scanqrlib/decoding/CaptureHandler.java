// Stand-in for the scanner SDK com.cylaria.scanqrlib (vendored; these classes were missing).
package com.cylaria.scanqrlib.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cylaria.scanqrlib.CaptureCallback;
import com.cylaria.scanqrlib.camera.CameraManager;
import com.google.zxing.BarcodeFormat;

import java.util.Vector;

/**
 * Runs one scan on the main thread: starts the preview and redraws the viewfinder on each
 * restart. The stand-in camera delivers no frames, so nothing is decoded.
 */
public final class CaptureHandler extends Handler {
    public static final int RESTART_PREVIEW = 8;

    private final CaptureCallback callback;
    private boolean running;

    public CaptureHandler(Activity activity, Vector<BarcodeFormat> decodeFormats, String characterSet, CaptureCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
        running = true;
        CameraManager cameraManager = callback.getCameraManager();
        if (cameraManager != null) {
            cameraManager.startPreview();
        }
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == RESTART_PREVIEW) {
            restartPreviewAndDecode();
        }
    }

    private void restartPreviewAndDecode() {
        if (callback.isScanEnabled()) {
            callback.refreshViewfinder();
        }
    }

    public void quitSynchronously() {
        running = false;
        CameraManager cameraManager = callback.getCameraManager();
        if (cameraManager != null) {
            cameraManager.stopPreview();
        }
        removeCallbacksAndMessages(null);
    }
}
