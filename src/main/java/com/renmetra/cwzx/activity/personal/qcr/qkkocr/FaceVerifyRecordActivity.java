/*
 * Records a short front-camera video while showing the code passed in the "code" extra, then opens
 * VideoVerifyPlayingActivity with the file path. After permissions are granted, the surface
 * callback opens the camera. Tapping the start image starts a six-second RecordCountDownTimer and
 * calls toggleRecording, which hands the unlocked camera to a MediaRecorder writing an .mp4 to
 * external storage. The timer's onFinish stops recording and navigates. The camera, the recorder
 * and the recording and recorderActive flags are shared by these methods and are released or reset
 * in onPause and onDestroy.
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
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class FaceVerifyRecordActivity extends AbsBaseActivity implements SurfaceHolder.Callback {

    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.image_start)
    ImageView imageStart;
    @BindView(R.id.record_time)
    TextView recordTime;
    @BindView(R.id.record_surfaceView)
    SurfaceView mSurfaceView;

    @BindView(R.id.title_text)
    TextView titleTextView;
    private final String TAG = "DMZ";
    /**
     * Set once the permission request succeeds; onResume re-attaches the surface callback only
     * when it is true, so the camera is not opened before permission.
     */
    private boolean permissionGranted = false;
    private boolean cameraReady = false;
    /**
     * recording blocks further taps from the start of setup; recorderActive is set only after the
     * MediaRecorder has actually started.
     */
    private boolean recording = false;
    private boolean recorderActive = false;  //录像机是否已启动
    /**
     * Empty until toggleRecording builds a file name; the timer's onFinish sends whatever value it
     * holds to the playback page.
     */
    private String videoPath = "";
    private SurfaceHolder surfaceHolder;      //SurfaceHolder

    //视频录制有关变量
    private Camera.Parameters cameraParameters = null;
    private static final int CAMERA_BACK = 0; // 后置摄像头
    private static final int CAMERA_FRONT = 1; // 前置摄像头
    /**
     * Holds CAMERA_BACK or CAMERA_FRONT for the open camera; toggleRecording passes it to
     * CamcorderProfile and uses it to choose the orientation hint.
     */
    private int cameraId;
    private RecordCountDownTimer countDownTimer;
    private MediaRecorder mediaRecorder;
    private Camera camera; // 录制视频的相机
    private SurfaceHolder previewSurfaceHolder; // 用来显示视频预览的Surface

    @Override
    public int getLayoutId() {
        return R.layout.facevreify_record_activity;
    }

    @Override
    public void initViews() {
        // Registering lets onEvent close this page when a message with code 1206 arrives.
        registerEventBus();
        titleTextView.setText("视频认证");
        requestPermissions();
        // The code comes from the extra set by QkkFaceVerifyMainActivity; a missing extra leaves
        // the TextView blank.
        String code = getIntent().getStringExtra("code");
        tvReadNum.setText(code);
    }

    private void requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,//照相机权限
                Manifest.permission.RECORD_AUDIO//录制音频权限
        };
        // Storage, camera and audio permissions go out under request code 10; only onSucceed leads
        // to a preview, while onFailed shows a toast and adds no surface callback.
        PermissionUtil.request(this, 10,
                new com.yanzhenjie.permission.PermissionListener() {
                    @Override
                    public void onSucceed(int i, @NonNull List<String> list) {
                        permissionGranted = true;
                        if (permissionGranted) {
                            initSurfaceHolder();
                        } else {
                            requestPermissions();
                        }
                    }

                    @Override
                    public void onFailed(int i, @NonNull List<String> list) {
                        ToastUtil.show(getString(R.string.you_need_open_writeAndCamera_str));
                    }
                },
                ResourceUtils.getString(R.string.you_need_open_location_confirm_str), permissions);
    }

    /**
     * Makes this activity the surface callback so that surfaceCreated opens the camera once the
     * surface exists; it runs after the grant and on every later onResume.
     */
    public void initSurfaceHolder() {
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // SURFACE_TYPE_PUSH_BUFFERS is the type a camera preview needs on older platform versions;
        // newer versions set it automatically.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }


    @OnClick({R.id.image_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_start:
                // A tap while a countdown runs only shows a toast, so one tap gives one recording.
                if (recording) {
                    ToastUtil.show("正在录制");
                } else {
                    // 6000 ms with 1000 ms ticks gives about a six-second countdown; the timer,
                    // not the button, ends the recording.
                    countDownTimer = new RecordCountDownTimer(6000, 1000, DZFApp.app);
                    countDownTimer.start();
                    // The timer starts before the recorder; if setup fails, toggleRecording
                    // cancels it so that onFinish neither stops a recorder that never started nor
                    // navigates.
                    toggleRecording(camera);
                }
        }
    }

    /**
     * 运行：首次或者每次从其他页面返回到本页时将调用的方法
     *
     * @param holder
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is kept so that openCamera, switchCamera and the recorder all use the same
        // surface.
        previewSurfaceHolder = holder;
        openCamera();
    }


    //先打开后置摄像头，再切换到前置摄像头
    public void openCamera() {
        // cameraId is reset to CAMERA_BACK on each call so that switchCamera, which flips it, ends
        // on the front camera.
        cameraId = CAMERA_BACK;
        // A camera still open is reused as it is; onPause nulls the field, so after a return a new
        // camera is opened and switched.
        if (camera == null) {
            camera = Camera.open(cameraId);
            try {
                // An IOException here can only come from setPreviewDisplay, after the front camera
                // is already open, so the setup below still runs on it.
                switchCamera();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        if (camera != null) {
            try {
                cameraParameters = camera.getParameters();
                //选择预览尺寸
                Camera.Size best = CameraSizeHelper.getBestPreviewSize(camera);
                cameraParameters.setPreviewSize(best.width, best.height);
                cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO); // 连续对焦
                camera.setParameters(cameraParameters);

                // The preview is restarted on the kept holder after the new parameters; any
                // failure is only logged and leaves the page open without a preview.
                camera.setPreviewDisplay(previewSurfaceHolder);
                //设置旋转
                camera.setDisplayOrientation(90);
                //打开预览
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //    切换摄像头
    private void switchCamera() throws IOException {
        // The current camera must be released before Camera.open can take the other one.
        camera.stopPreview();
        camera.release();
        if (cameraId == CAMERA_FRONT) {
            cameraId = CAMERA_BACK;
            camera = Camera.open(CAMERA_BACK);
        } else if (cameraId == CAMERA_BACK) {
            cameraId = CAMERA_FRONT;
            camera = Camera.open(CAMERA_FRONT);
            // Only the switch to the front camera rotates the SurfaceView by 180 degrees.
            mSurfaceView.setRotation(180);
        }
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(previewSurfaceHolder);
        camera.startPreview();
        // Clearing recording lets the start image be used after a camera change.
        recording = false;
    }

    /**
     * 未在录制时开始录制视频，否则停止录制
     *
     * @param camera
     */
    @SuppressLint("LongLogTag")
    public void toggleRecording(Camera camera) {
        // recording is set before setup so that taps are ignored while it runs; the catch clears
        // it again on failure.
        recording = true;
        // The branch depends on recorderActive, not on recording: false configures and starts a
        // recording, true stops the running one.
        if (!recorderActive) {
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            }
            try {
                // unlock hands the camera to MediaRecorder and setCamera must follow;
                // stopRecording and releaseRecorder call lock to take it back.
                camera.unlock();
                mediaRecorder.setCamera(camera);
                // MediaRecorder needs both sources set before setProfile, and the output file and
                // preview set before prepare; out of this order those calls throw.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);  // 声音源
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);     // 视频源
                // QUALITY_720P sets format, codecs and size together. A camera without that
                // profile uses its QUALITY_HIGH profile instead.
                mediaRecorder.setProfile(CamcorderProfile.get(cameraId,
                        CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P)
                                ? CamcorderProfile.QUALITY_720P : CamcorderProfile.QUALITY_HIGH));//获取视频配置
                String path = getSdcardPath();
                // A null path means storage is not mounted, and the setup fails into the catch.
                if (path != null) {
                    // Files go in a dlysc folder under the storage root; mkdir makes only that one
                    // level, because the root exists whenever storage is mounted.
                    File dir = new File(path + "/" + "dlysc");
                    Log.i(TAG, "" + dir.exists());
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    // The name is the time digits from generateFileName plus .mp4, so two
                    // recordings in the same second share one path.
                    videoPath = dir + "/" + generateFileName() + ".mp4";
                    mediaRecorder.setOutputFile(videoPath);
                    //对相机做下旋转 前置的话旋转270，
                    if (cameraId == CAMERA_FRONT) {
                        // Only the front camera gets a hint; the back camera keeps the default of
                        // 0 degrees.
                        mediaRecorder.setOrientationHint(270);
                    }
                    mediaRecorder.setPreviewDisplay(previewSurfaceHolder.getSurface());
                    Log.d(TAG, "bf mRecorder.prepare()");
                    // prepare must follow every setter above and start must follow prepare; either
                    // one can throw into the catch.
                    mediaRecorder.prepare();
                    Log.d(TAG, "af mRecorder.prepare()");
                    Log.d(TAG, "bf mRecorder.start()");
                    mediaRecorder.start();
                    Log.d(TAG, "af mRecorder.start()");
                    // Set only after start returns, so the stop branch below runs only for a
                    // recorder that did start.
                    recorderActive = true;
                    imageStart.setImageResource(R.drawable.icon_recording);
                    Log.i(TAG, videoPath);
                } else {
                    throw new IOException("external storage not mounted");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Releasing drops the half-configured recorder and relocks the camera; the next
                // tap builds a new MediaRecorder.
                releaseRecorder();
                // Cancelling stops onFinish from calling stopRecording on an unstarted recorder
                // and from opening the playback page.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Clearing the flag lets the user tap start again.
                recording = false;
            }
        } else {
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

    /*
     *按当前时间生成文件名字
     * */
    @SuppressLint("LongLogTag")
    public String generateFileName() {
        // Fields are joined with no separators or zero padding, and MONTH is 0-based so 1 is
        // added; month index 2, day 7 and hour 9 give the digits 3, 7 and 9, so name lengths vary.
        // HOUR is the 12-hour clock field.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        String time = "" + year + (month + 1) + date + hour + minute + second;
        Log.d(TAG, "date:" + time);
        return time;
    }

    /**
     * The camera is relocked after the recorder stops and resets. stop() throws a RuntimeException
     * if no valid data was recorded. reset() leaves the recorder ready to be configured again.
     */
    public void stopRecording() {
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.reset();
        }
        if (camera != null) {
            camera.lock();
        }
        // If stop throws, the flags are left as they are and the exception reaches the caller.
        recorderActive = false;
        recording = false;
    }


    /**
     * Nothing needs changing here; the preview size is chosen once in openCamera.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * The camera is released in onPause, not here.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onPause() {
        Log.i(TAG, "后台1");
        super.onPause();
        // Both flags are cleared so that a return to the page starts idle.
        recording = false;
        recorderActive = false;
        // The recorder goes first because releaseRecorder relocks the camera, which must still be
        // open; releaseCamera then nulls it so openCamera opens a new one.
        releaseRecorder();
        releaseCamera();
    }

    @Override
    protected void onRestart() {
        Log.i(TAG, "后台2");
        super.onRestart();
    }

    @Override
    public void onResume() {
        // Re-attaching the callback lets surfaceCreated reopen the camera that onPause released.
        if (permissionGranted) {
            initSurfaceHolder();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        Log.i(TAG, "后台4");
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same release order as onPause; the timer is then cancelled so its onFinish cannot run on
        // the destroyed activity.
        releaseRecorder();
        releaseCamera();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Resets and frees the recorder, nulls it so that toggleRecording builds a new one, and
     * relocks the camera that toggleRecording unlocked.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    /**
     * Frees the camera and nulls the field; openCamera checks for null to decide whether to open a
     * camera again.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public class RecordCountDownTimer extends CountDownTimer {

        public RecordCountDownTimer(long millisInFuture, long countDownInterval, Context context) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Stops and relocks first, then resets the button image and sends videoPath with type
            // "face" to VideoVerifyPlayingActivity.
            stopRecording();
            countDownTimer.cancel();
            imageStart.setImageResource(R.drawable.icon_record_start);
            recording = false;
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", videoPath);
            bundle.putString("type", "face");
            startActivityWithBundle(VideoVerifyPlayingActivity.class, bundle);
            recordTime.setText("");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: with 5400 ms left it shows "5 秒".
            recordTime.setText(millisUntilFinished / 1000 + " " + "秒");
        }
    }

    //返回SD卡根目录，未挂载时返回null
    public String getSdcardPath() {
        // Only the MEDIA_MOUNTED state counts; in any other state it returns null, which
        // toggleRecording turns into an IOException.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    @Override
    public void onEvent(EventMessage message) {
        // QkkFaceVerifyMainActivity reacts to the same code, so one such event finishes both pages
        // if both are open.
        if (message.getCode() == 1206) {
            finish();
        }
    }


}
