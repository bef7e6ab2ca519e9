/*
 * Runs a back-camera preview on a SurfaceView, saves each shot as a JPEG file and keeps the
 * absolute paths in order. onResume opens the camera and onPause releases it. The PreviewCallback
 * attached in onCreate starts the preview once the surface exists and sets sizes, rotation and
 * focus whenever the surface changes. A shot goes from the capture button through takePicture to
 * jpegCallback, which saves the file, shows a thumbnail, updates the count and restarts the
 * preview; the add button returns the paths and finishes.
 */
package com.renmetra.cwzx.activity.index.camera;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Takes one or more bill photos with the device camera. Each photo is saved as a JPEG file; "add"
 * hands the list of file paths back with RESULT_OK under "picturedata".
 */
public class Camera_Activity extends SuperActivity implements View.OnClickListener {

    public static final String EXTRA_PICTURE_DATA = "picturedata";

    private SurfaceView surfaceView;
    private ImageView thumbImageView;
    private TextView pictureNumTv;
    private FrameLayout progressContainer;
    private Camera camera;
    /**
     * Absolute paths of the saved photos in shooting order; this same list goes into the result
     * bundle.
     */
    private final ArrayList<String> pictures = new ArrayList<>();
    /**
     * Set when a shot starts and cleared when its JPEG arrives or on pause, so repeated taps
     * cannot start a second takePicture before the first one finishes.
     */
    private boolean takingPicture;

    private final Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        public void onShutter() {
            progressContainer.setVisibility(View.VISIBLE);
        }
    };

    private final Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            progressContainer.setVisibility(View.GONE);
            File file = savePicture(data);
            if (file != null) {
                pictures.add(file.getAbsolutePath());
                // The thumbnail aims at one sixth of the screen width, for example 180 pixels on a
                // 1080-pixel-wide screen.
                int size = getWindowManager().getDefaultDisplay().getWidth() / 6;
                thumbImageView.setImageBitmap(decodeThumbnail(file.getAbsolutePath(), size));
                pictureNumTv.setText("添加（" + pictures.size() + "）");
                pictureNumTv.setEnabled(true);
            } else {
                ToastUtils.show(Camera_Activity.this, "照片保存失败");
            }
            // The preview stops after every capture.
            camera.startPreview();
            // Cleared last, after the preview restarts, so the next capture never starts on a
            // stopped preview.
            takingPicture = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_activity_camera);
        surfaceView = (SurfaceView) findViewById(R.id.camera_surfaceview);
        thumbImageView = (ImageView) findViewById(R.id.camera_imageView);
        pictureNumTv = (TextView) findViewById(R.id.camera_pictruenum);
        progressContainer = (FrameLayout) findViewById(R.id.camera_progressContainer);
        findViewById(R.id.camera_takepicture).setOnClickListener(this);
        pictureNumTv.setOnClickListener(this);
        pictureNumTv.setEnabled(false);
        progressContainer.setVisibility(View.GONE);
        // The callback does nothing while camera is null, so surface events that arrive before
        // onResume opens the camera have no effect.
        surfaceView.getHolder().addCallback(new PreviewCallback());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.camera_takepicture) {
            // Taps are ignored when no camera is open or while a shot is still in progress.
            if (camera != null && !takingPicture) {
                takingPicture = true;
                camera.takePicture(shutterCallback, null, jpegCallback);
            }
        } else if (v.getId() == R.id.camera_pictruenum) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(EXTRA_PICTURE_DATA, pictures);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // When the camera cannot be opened, for example because it is in use, camera is left
            // null and a message is shown. Every later step checks for null.
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        } catch (RuntimeException e) {
            camera = null;
            ToastUtils.show(this, "无法打开相机");
        }
        SurfaceHolder holder = surfaceView.getHolder();
        // On returning to the activity the surface may already exist, so no surfaceCreated event
        // will come. The callback steps are then run by hand with the view's current size.
        if (camera != null && holder.getSurface() != null && holder.getSurface().isValid()) {
            PreviewCallback callback = new PreviewCallback();
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.UNKNOWN, surfaceView.getWidth(), surfaceView.getHeight());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            // The camera is released on every pause so that it is free while the activity is
            // hidden; onResume opens it again.
            camera.release();
            camera = null;
        }
        takingPicture = false;
    }

    private File savePicture(byte[] data) {
        // App-specific picture storage is used when it is available, and the app's internal files
        // dir otherwise. A directory that cannot be created, or a failed write, gives null, which
        // jpegCallback reports with a toast.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), "pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, UUID.randomUUID().toString() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return file;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    private static android.graphics.Bitmap decodeThumbnail(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while halving once more would still keep both sides at least
        // size. For a 4000x3000 photo and size 180 it stops at 16, giving about 250x187, because
        // 32 would make the width 125.
        while (size > 0 && options.outWidth / (options.inSampleSize * 2) >= size
                && options.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The camera's rotation for the screen's: 0 gives 90, 90 gives 0, 180 gives 270, 270 gives 180. */
    private int getPreviewDegree() {
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 90;
            case Surface.ROTATION_180:
                return 270;
            case Surface.ROTATION_270:
                return 180;
            default:
                return 0;
        }
    }

    /** The size with the largest area; the list must not be empty. */
    private static Camera.Size getLargestSize(List<Camera.Size> sizes) {
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        return best;
    }

    private class PreviewCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (camera == null) {
                return;
            }
            try {
                camera.setPreviewDisplay(holder);
                camera.setDisplayOrientation(getPreviewDegree());
                camera.startPreview();
            } catch (Exception e) {
                // If the preview cannot start on this surface, the camera is released and nulled,
                // so later callbacks and taps do nothing until the next onResume.
                camera.release();
                camera = null;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (camera == null) {
                return;
            }
            // The preview size may only change while the preview is stopped, so the preview is
            // stopped before setParameters and started again afterwards.
            camera.stopPreview();
            Camera.Parameters parameters = camera.getParameters();
            parameters.set("rotation", getPreviewDegree());
            Camera.Size previewSize = getLargestSize(parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            Camera.Size pictureSize = getLargestSize(parameters.getSupportedPictureSizes());
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            parameters.setPictureFormat(PixelFormat.JPEG);
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is set only where the camera lists it; otherwise the
            // camera's default focus mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            camera.startPreview();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (camera != null) {
                camera.stopPreview();
            }
        }
    }
}
