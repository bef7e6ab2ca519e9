/*
 * Plays back a recorded clip named by the "videoPath" extra, with a play/pause button, a seek bar
 * and a mm:ss label that a Handler runnable keeps current. Upload compresses the clip on a worker
 * thread into a timestamped mp4 under RecordVideo on external storage. When the processor reports
 * 100 percent it posts event 1205, and onEvent then sends a face-verify or video-OCR request for
 * the compressed file, chosen by the "type" extra. Re-record deletes the source and any compressed
 * file, then either just finishes ("face") or opens the recorder first. outputPath is shared by
 * the worker thread, onEvent and deleteVideoFiles.
 */
package com.renmetra.cwzx.activity.personal.qcr.qkkocr;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.personal.qcr.request.FaceVerifyRequest;
import com.renmetra.cwzx.activity.personal.qcr.request.VideoOcrRequest;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.log.Logger;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.view.LoadingDialog;
import com.hw.videoprocessor.util.VideoProgressListener;
import com.hw.videoprocessor.VideoProcessor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 视频播放
 */
public class VideoVerifyPlayingActivity extends AbsBaseActivity {

    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.record_time)
    TextView recordTime;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.image_start)
    ImageView imageStart;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.record_again)
    TextView recordAgain;
    /**
     * Null whenever no dialog is showing; showLoading and dismissLoading both keep to that.
     */
    private LoadingDialog loadingDialog;
    private String videoPath;
    private boolean isPlaying = true;
    /**
     * Built while the activity is constructed, so it posts to the main thread and progressUpdater
     * may touch views.
     */
    private Handler handler = new Handler();
    private String type;
    /**
     * Written by the compression thread before processing begins, then read by onEvent for the
     * upload and by deleteVideoFiles.
     */
    private String outputPath;

    @Override
    public void initViews() {
        registerEventBus();
        titleTextView.setText("视频认证");
        // The launching intent must carry extras with "videoPath" and "type"; type is dereferenced
        // later with equals, so a missing type fails only on re-record or upload.
        videoPath = getIntent().getExtras().getString("videoPath");
        type = getIntent().getExtras().getString("type");
        video.setVideoPath(videoPath);
        seekbar.setOnSeekBarChangeListener(seekBarListener);
        // After playback ends the button shows the play icon again, so the next tap restarts the
        // video through video.start().
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                imageStart.setImageResource(R.drawable.icon_play);
                isPlaying = false;
            }
        });
        // Polling starts at once and reschedules itself every 100 ms, also while paused, so
        // resuming playback needs no restart. onDestroy stops it.
        handler.postDelayed(progressUpdater, 0);
        video.start();
        video.requestFocus();
    }

    /**
     * Positions stay in milliseconds because max is reset to the duration on each tick; while
     * paused, nothing is updated but the 100 ms reschedule still happens.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (video.isPlaying()) {
                int position = video.getCurrentPosition();
                seekbar.setProgress(position);
                seekbar.setMax(video.getDuration());
                recordTime.setText(formatTime(video.getCurrentPosition()));
            }
            handler.postDelayed(progressUpdater, 100);
        }
    };

    /**
     * Treats the value as an instant in the default time zone and prints only minutes and seconds,
     * e.g. 75,000 ms gives "01:15".
     */
    protected String formatTime(long millis) {
        final SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return format.format(cal.getTime());
    }

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Applies a drag only while playing; if the video is paused or finished, releasing the
        // thumb sends playback back to position 0.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            if (video.isPlaying()) {
                video.seekTo(progress);
            } else {
                video.seekTo(0);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.videovreify_playing_activity;
    }

    @OnClick({R.id.image_start, R.id.tv_update, R.id.record_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_start:
                // Icons follow the real player state, not the isPlaying field.
                if (video.isPlaying()) {
                    video.pause();
                    imageStart.setImageResource(R.drawable.icon_play);
                } else {
                    video.start();
                    imageStart.setImageResource(R.drawable.icon_playing);
                }
                break;
            case R.id.tv_update:
                //视频压缩并上传
                showLoading("压缩中...");
                compressVideo(videoPath);
                break;
            case R.id.record_again:
                //重新录制
                if (type.equals("face")) {
                    finish();
                } else {
                    openActivity(VideoVerifyRecordActivity.class);
                    finish();
                }
                // finish() only schedules the close, so videoPath and outputPath are still set
                // when the files are deleted.
                deleteVideoFiles();
                break;
        }
    }

    /**
     * Runs on a worker thread. The target bitrate is one third of the source, e.g. 3,000,000
     * becomes 1,000,000. On any exception, including missing metadata making parseInt throw, event
     * 1205 is never posted: the loading dialog is dismissed and a toast tells the user.
     */
    private void compressVideo(final String path) {
        new Thread(() -> {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(path);
                int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                int bitRate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                // Assigned before processing so that onEvent and deleteVideoFiles see the same
                // path the processor writes to.
                outputPath = buildOutputPath();
                VideoProcessor.processor(getApplicationContext())
                        .input(path)
                        .outWidth(width)
                        .outHeight(height)
                        .bitrate(bitRate / 3)
                        .output(outputPath)
                        .progressListener(new VideoProgressListener() {
                            @Override
                            public void onProgress(float percentage) {
                                // The cast truncates, e.g. 0.999 becomes 99, so event 1205 fires
                                // only when the processor reports exactly 1.0.
                                int intProgress = (int) (percentage * 100);
                                Logger.log("DMZ", new Object[]{"intProgress====" + intProgress});
                                if (intProgress == 100) {
                                    postEvent(new EventMessage(1205));
                                }
                            }
                        })
                        .process();
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    dismissLoading();
                    ToastUtil.show("视频压缩失败");
                });
            }
        }).start();
    }

    /**
     * Joins the RecordVideo directory, which already ends in "/", with a VID_ file name.
     */
    private String buildOutputPath() {
        return getVideoDirectory(getApplicationContext())
                + buildFileName();
    }

    /**
     * Returns the RecordVideo folder under the external storage root with a trailing slash,
     * creating it with mkdir if absent; when storage is not mounted it shows a toast and returns
     * null.
     */
    public static String getVideoDirectory(Context context) {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            Toast.makeText(context, "请查看您的SD卡是否存在！", Toast.LENGTH_SHORT).show();
            return null;
        }
        File sdDir = Environment.getExternalStorageDirectory();// 获取SD 卡根目录
        File dir = new File(sdDir.toString() + "/" + "RecordVideo" + "/");
        if (!dir.exists()) {
            dir.mkdir();
        }
        return sdDir.toString() + "/" + "RecordVideo" + "/";
    }

    /**
     * Time stamp at one-second resolution, so two calls within the same second yield the same
     * name.
     */
    private String buildFileName() {
        String timeFormat = "yyyyMMdd_HHmmss";
        String date = (new SimpleDateFormat(timeFormat)).format(new Date());
        return "VID_" + date + ".mp4";
    }


    /**
     * An empty or null message falls back to the dialog's default text.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            if (TextUtils.isEmpty(msg)) {
                loadingDialog = LoadingDialog.show(this);
            } else {
                loadingDialog = LoadingDialog.show(this, msg);
            }
        }
    }

    /**
     * Clearing the field lets the next showLoading build a fresh dialog.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Without this the runnable would keep rescheduling itself and touching views after the
        // activity is gone.
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        // 1205 is the code compressVideo posts when compression completes; all other codes are
        // ignored here.
        if (eventMessage.getCode() == 1205) {
            dismissLoading();
            if (type.equals("face")) {
                RequestManager.getInstance().send(this, new FaceVerifyRequest(this, outputPath));
            } else {
                //上传并识别
                RequestManager.getInstance().send(this, new VideoOcrRequest(this, outputPath));
            }
        }
    }

    /**
     * Removes the recorded source and, if compression began, its output; the boolean results of
     * delete are not checked.
     */
    public void deleteVideoFiles() {
        File file1 = new File(videoPath);
        if (file1.exists()) {
            file1.delete();
        }
        // outputPath is only set once compression has started
        if (outputPath != null) {
            File file2 = new File(outputPath);
            if (file2.exists()) {
                file2.delete();
            }
        }

    }
}
