/*
 * Records a short verification clip from the device camera. Once storage, camera and audio
 * permissions are granted, it registers as a surface callback, and surfaceCreated opens the camera
 * and starts a portrait preview. Tapping start launches a 15-second countdown and toggleRecording,
 * which unlocks the camera into a MediaRecorder writing an mp4 under dlysc on external storage.
 * When the countdown ends, it stops recording, hands the path with type "yiyuan" to
 * VideoVerifyPlayingActivity and finishes. onPause frees the recorder and camera, and onResume
 * re-registers the surface so the camera reopens. isRecording guards the buttons, while
 * recorderActive tracks whether the recorder itself is running.
 */
package com.renmetra.cwzx.activity.personal.qcr.qkkocr;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.camera.CameraSizeHelper;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.ToastUtil;
import com.google.gson.Gson;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * 视频认证
 */
public class VideoVerifyRecordActivity extends AbsBaseActivity implements SurfaceHolder.Callback {

    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.record_time)
    TextView recordTime;
    @BindView(R.id.image_start)
    ImageView imageStart;
    @BindView(R.id.record_surfaceView)
    SurfaceView mSurfaceView;
    private SurfaceHolder surfaceHolder;
    private final String logTag = "DMZ";
    /**
     * Set once the permission request succeeds; lets onResume rebind the preview after the
     * activity returns.
     */
    private boolean permissionGranted = false;
    private boolean isCameraReady = false;
    /**
     * UI-level flag: true from the start tap until recording stops or fails; blocks a second start
     * and any camera switch.
     */
    private boolean isRecording = false;
    /**
     * True only after mediaRecorder.start() succeeds; toggleRecording uses it to decide between
     * starting and stopping.
     */
    private boolean recorderActive = false;
    private Camera camera;
    private int cameraId;
    private Camera.Parameters cameraParameters;
    private static final int FACING_FRONT = 1;
    private static final int FACING_BACK = 0;
    private RecordCountDownTimer countDownTimer;
    private MediaRecorder mediaRecorder;
    private SurfaceHolder previewHolder;
    /**
     * Stays empty until a recording starts; it is the path handed to the player when the countdown
     * finishes.
     */
    private String outputFilePath = "";

    @Override
    public void initViews() {
        titleTextView.setText("视频认证");
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.icon_change_camera);
        requestPermissions();
    }

    private void requestPermissions() {
        String[] PermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                // Marks the grant and binds the preview; on denial, onFailed only shows a toast,
                // so no preview is ever bound.
                Log.d(logTag, "===============" + new Gson().toJson(grantedPermissions));
                permissionGranted = true;
                if (permissionGranted) {
                    bindPreview();
                } else {
                    requestPermissions();
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                ToastUtil.show(getString(R.string.you_need_open_writeAndCamera_str));
            }

        };
        PermissionUtil.request(VideoVerifyRecordActivity.this, 10, listener, ResourceUtils.getString(R.string.you_need_open_location_confirm_str), PermissionList);
    }

    /**
     * Only registers for surface callbacks; the camera opens in surfaceCreated. Called again on
     * every onResume once permission is granted.
     */
    public void bindPreview() {
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Push buffers were required for camera preview surfaces on old Android versions and are
        // ignored on newer ones.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @OnClick({R.id.image_start, R.id.rightImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_start:
                if (isRecording) {
                    ToastUtil.show("正在录制");
                } else {
                    //开始录制
                    countDownTimer = new RecordCountDownTimer(15000L, 1000, DZFApp.app);
                    countDownTimer.start();
                    if (camera != null) {
                        toggleRecording(camera);
                    }
                }
                break;
            case R.id.rightImg:
                try {
                    // Switching during a recording is refused because the recorder holds the
                    // unlocked camera.
                    if (isRecording) {
                        ToastUtil.show("视频录制中，不允许调转摄像头");
                    } else {
                        switchCamera();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    isRecording = false;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    Log.i(logTag, "切换相机错误");
                }

                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Stored before openCamera because switchCamera and the recorder both need this holder for
        // preview.
        previewHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    /**
     * Trace of the first open: cameraId is 0, camera 0 is opened, then switchCamera releases it
     * and opens camera 1, so the preview starts on the front camera with the surface rotated 180.
     * Parameters are then applied to that camera.
     */
    public void openCamera() {
        cameraId = 0;
        if (camera == null) {
            camera = Camera.open(cameraId);
            try {
                switchCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (camera != null) {
            try {
                // Any failure in this block is only printed; if setParameters throws, the preview
                // is never started.
                cameraParameters = camera.getParameters();
                Camera.Size size = CameraSizeHelper.getPreviewSize(camera);
                cameraParameters.setPreviewSize(size.width, size.height);
                cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                camera.setParameters(cameraParameters);
                camera.setPreviewDisplay(previewHolder);
                // Rotates the preview 90 degrees for portrait display.
                camera.setDisplayOrientation(90);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @SuppressLint("LongLogTag")

    public void toggleRecording(Camera camera) {
        isRecording = true;
        if (!recorderActive) {
            //开始录制
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            }
            try {
                // The camera must be unlocked before MediaRecorder can use it; releaseRecorder and
                // stopRecording lock it again.
                camera.unlock();
                mediaRecorder.setCamera(camera);
                // MediaRecorder requires sources to be set before setProfile, and prepare() before
                // start(); reordering these calls makes the recorder throw.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                // Uses 720p when this camera supports it, otherwise the device's highest profile.
                CamcorderProfile cpHigh = CamcorderProfile.get(cameraId,
                        CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P)
                                ? CamcorderProfile.QUALITY_720P : CamcorderProfile.QUALITY_HIGH);
                mediaRecorder.setProfile(cpHigh);
                // Step 3: 保存到指定目录
                String storageDir = getStorageDirectory();
                // 文件名加日期
                if (storageDir != null) {
                    File myDir = new File(storageDir + "/dlysc");
                    Log.i(logTag, myDir.exists() + "");
                    if (!myDir.exists()) {
                        myDir.mkdir();
                    }
                    // myDir already has no trailing slash, so the file becomes <storage
                    // root>/dlysc/<time stamp>.mp4.
                    String outputFile = myDir + "/" + buildFileName() + ".mp4";
                    outputFilePath = outputFile;
                    mediaRecorder.setOutputFile(outputFile);
                    // 横向竖向兼容
                    if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        mediaRecorder.setOrientationHint(270);
                    } else {
                        mediaRecorder.setOrientationHint(90);
                    }

                    // Step 4: 指定预览Surface
                    mediaRecorder.setPreviewDisplay(previewHolder.getSurface());
                    Log.d(
                            logTag,
                            "bf mRecorder.prepare()");
                    // Step 5: Prepare configured MediaRecorder
                    mediaRecorder.prepare();
                    Log.d(
                            logTag,
                            "af mRecorder.prepare()");
                    Log.d(logTag, "bf mRecorder.start()");
                    mediaRecorder.start();
                    Log.d(logTag, "af mRecorder.start()");
                    recorderActive = true;
                    imageStart.setImageResource(R.drawable.icon_recording);
                    Log.i(logTag, outputFile);
                } else {
                    throw new IOException("external storage not mounted");
                }
            } catch (Exception e) {
                e.printStackTrace();
                releaseRecorder();
                isRecording = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        } else {
            // If MediaRecorder is recording, stop it
            // 如果正在录制，停止录制
            if (recorderActive) {
                try {
                    stopRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            recorderActive = false;
        }
    }


    /**
     * create file's name by time
     */
    @SuppressLint("LongLogTag")
    public String buildFileName() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        String date = "" + year + (month + 1) + day + hour + minute + second;
        Log.d(logTag, "date:" + date);
        return date;
    }

    /**
     * stop Recorder
     * 停止录制
     */
    public void stopRecording() {
        // Reset leaves the recorder reusable by the next toggleRecording; locking afterwards
        // returns the camera to this process. Both flags end false.
        if (mediaRecorder != null) {
            //stop the MediaRecorder object.
            mediaRecorder.stop();
            mediaRecorder.reset();//清除recorder配置
        }
        if (camera != null) {
            camera.lock();
        }
        recorderActive = false;
        isRecording = false;
    }

    /**
     * switch camera
     * <p>
     * 在两个摄像头——前置和后置切换
     *
     * @throws IOException
     */
    private void switchCamera() throws IOException {
        if (camera != null) {
            camera.stopPreview();
            // NB: if you don't release the current camera before switching, you app will crash
            camera.release();
            if (cameraId == FACING_FRONT) {
                cameraId = FACING_BACK;
                camera = Camera.open(FACING_BACK);
            } else if (cameraId == FACING_BACK) {
                cameraId = FACING_FRONT;
                camera = Camera.open(FACING_FRONT);
                mSurfaceView.setRotation(180);
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(previewHolder);
            camera.startPreview();
            isRecording = false;
        }


    }

    /**
     * get Storage Directory
     */
    public String getStorageDirectory() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        } else {
            return null;
        }
    }

    /**
     * release MediaRecorder and camera
     */
    @Override
    public void onPause() {
        Log.i(logTag, "后台1");
        super.onPause();
        isRecording = false;
        recorderActive = false;
        releaseRecorder();
        releaseCamera();
    }

    @Override
    protected void onRestart() {
        Log.i(logTag, "后台2");

        super.onRestart();
    }

    @Override
    public void onResume() {
        // After a return the surface is recreated, and surfaceCreated then reopens the camera
        // released in onPause.
        if (permissionGranted) {
            bindPreview();
        }
        super.onResume();

    }

    @Override
    protected void onStart() {
        Log.i(logTag, "后台4");
        super.onStart();
    }


    /**
     * Every release checks for null, so repeating them after onPause does nothing; cancelling the
     * timer keeps onFinish from running after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseRecorder();
        releaseCamera();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Reset and release free the native recorder; the field is nulled so toggleRecording builds a
     * new one, and the camera is locked back to this process.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.lock();        // lock camera for later use
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();        // release the camera for other applications
            camera = null;
        }
    }

    /**
     * 定时器
     */
    public class RecordCountDownTimer extends CountDownTimer {

        /**
         * Times the recording; the context argument is not stored.
         */
        public RecordCountDownTimer(long millisInFuture, long countDownInterval, Context applicationContext) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Stops before handing off so the file is finalized. Type "yiyuan" makes the player's
         * re-record button open this activity again.
         */
        @Override
        public void onFinish() {
            //停止录制
            stopRecording();
            //定时器取消==释放
            countDownTimer.cancel();
            //图片切换
            imageStart.setImageResource(R.drawable.icon_record_start);
            isRecording = false;
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", outputFilePath);
            bundle.putString("type", "yiyuan");
            startActivityWithBundle(VideoVerifyPlayingActivity.class, bundle);
            recordTime.setText("");
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors, e.g. 14,600 ms left shows "14 秒".
            recordTime.setText((millisUntilFinished / 1000) + " 秒");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.videovreify_record_activity;
    }
}
