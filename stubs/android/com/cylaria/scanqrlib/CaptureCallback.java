// Stand-in for the scanner SDK com.cylaria.scanqrlib (vendored; these classes were missing).
package com.cylaria.scanqrlib;

import android.graphics.Bitmap;
import android.os.Handler;

import com.cylaria.scanqrlib.camera.CameraManager;
import com.cylaria.scanqrlib.view.ViewfinderView;
import com.google.zxing.Result;

/**
 * What the scan screen gives the decoding side.
 */
public interface CaptureCallback {
    void handleDecode(Result result, Bitmap barcode);

    void onScanFinished(boolean finished);

    ViewfinderView getViewfinderView();

    CameraManager getCameraManager();

    Handler getHandler();

    boolean isScanEnabled();

    void refreshViewfinder();
}
