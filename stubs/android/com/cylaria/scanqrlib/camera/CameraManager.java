// Stand-in for the scanner SDK com.cylaria.scanqrlib (vendored; these classes were missing).
package com.cylaria.scanqrlib.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The camera is a device: this stand-in opens none and delivers no frames. It keeps the
 * driver, preview and torch state and the framing rectangle the viewfinder draws.
 */
public final class CameraManager {
    private final Context context;
    private SurfaceHolder holder;
    private boolean previewing;
    private boolean torchOn;

    public CameraManager(Context context) {
        this.context = context;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no surface");
        }
        this.holder = holder;
    }

    public void closeDriver() {
        stopPreview();
        holder = null;
        torchOn = false;
    }

    public void startPreview() {
        previewing = holder != null;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void turnOnTorch() {
        torchOn = holder != null;
    }

    public void turnOffTorch() {
        torchOn = false;
    }

    /** The scan area: a centred square of 5/8 the screen width. */
    public Rect getFramingRect() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int side = dm.widthPixels * 5 / 8;
        int left = (dm.widthPixels - side) / 2;
        int top = (dm.heightPixels - side) / 3;
        return new Rect(left, top, left + side, top + side);
    }
}
