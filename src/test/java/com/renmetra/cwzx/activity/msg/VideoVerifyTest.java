package com.renmetra.cwzx.activity.msg;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.personal.qcr.qkkocr.FaceVerifyRecordActivity;
import com.renmetra.cwzx.activity.personal.qcr.qkkocr.IdCardUpdataActivity;
import com.renmetra.cwzx.activity.personal.qcr.qkkocr.QkkFaceVerifyMainActivity;
import com.renmetra.cwzx.activity.personal.qcr.qkkocr.QkkIDOcrResultActivity;
import com.renmetra.cwzx.activity.personal.qcr.qkkocr.VideoVerifyPlayingActivity;
import com.renmetra.cwzx.util.album.AlbumPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Identity checks on the personal side: ID card photos read by the server, the code to read, the face video verified. */
@RunWith(RobolectricTestRunner.class)
public class VideoVerifyTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    private static String file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        return file.getPath();
    }

    /** Picks a photo for one side, the way the album screen answers. */
    private static void pick(IdCardUpdataActivity screen, int side) throws Exception {
        screen.findViewById(side).performClick();
        AppTestSupport.idle(20);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_choose_dialog_album).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putStringArrayListExtra(AlbumPicker.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(file("card.png"))));
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
        AppTestSupport.nextStarted(); // the album screen, answered above
    }

    @Test
    public void idCardPhotosAreReadAndTheFaceStepGetsItsCode() throws Exception {
        MessageOrderTest.loginAs("U0002", "C0003");
        IdCardUpdataActivity upload = Robolectric.buildActivity(IdCardUpdataActivity.class).setup().get();
        while (AppTestSupport.nextStarted() != null) {
            // the permission request
        }
        upload.findViewById(R.id.tv_updata).performClick();
        assertEquals("请上传身份证人像面", ShadowToast.getTextOfLatestToast());
        AppTestSupport.idle(20);
        pick(upload, R.id.front_frame);
        AppTestSupport.idle(20);
        pick(upload, R.id.front_back);
        AppTestSupport.idle(20);
        upload.findViewById(R.id.tv_updata).performClick();

        QkkIDOcrResultActivity result = AppTestSupport.launchNext(QkkIDOcrResultActivity.class);
        assertEquals("310101199001011234", ((TextView) result.findViewById(R.id.tv_result_idnum)).getText().toString());
        result.findViewById(R.id.tv_result_ok).performClick();
        QkkFaceVerifyMainActivity main = AppTestSupport.launchNext(QkkFaceVerifyMainActivity.class);
        TextView code = main.findViewById(R.id.tv_read_num);
        AppTestSupport.waitFor(() -> code.getText().length() == 4);
        main.findViewById(R.id.tv_start_record).performClick();
        Intent record = AppTestSupport.waitForStarted();
        assertEquals(FaceVerifyRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(code.getText().toString(), record.getStringExtra("code"));
    }

    @Test
    public void theRecordedFaceVideoIsVerifiedByTheServer() throws Exception {
        MessageOrderTest.loginAs("U0002", "C0003");
        // A code was given out just now.
        QkkFaceVerifyMainActivity main = Robolectric.buildActivity(QkkFaceVerifyMainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> ((TextView) main.findViewById(R.id.tv_read_num)).getText().length() == 4);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A video whose size can't be read: the wait ends and the user is told.
        Intent unreadable = new Intent(RuntimeEnvironment.getApplication(), VideoVerifyPlayingActivity.class)
                .putExtra("videoPath", file("unreadable.mp4")).putExtra("type", "face");
        ActivityController<VideoVerifyPlayingActivity> failed = Robolectric.buildActivity(VideoVerifyPlayingActivity.class, unreadable).setup();
        failed.get().findViewById(R.id.tv_update).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        AppTestSupport.waitFor(() -> !waiting.isShowing());
        assertEquals("视频压缩失败", ShadowToast.getTextOfLatestToast());
        // Closed, the screen stops following the video: nothing is left to run on the main thread.
        failed.pause().stop().destroy();
        AppTestSupport.idle(200);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        String video = file("face.mp4");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_BITRATE, "3000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoVerifyPlayingActivity.class)
                .putExtra("videoPath", video).putExtra("type", "face");
        VideoVerifyPlayingActivity playing = Robolectric.buildActivity(VideoVerifyPlayingActivity.class, intent).setup().get();
        playing.findViewById(R.id.tv_update).performClick();
        AppTestSupport.waitFor(playing::isFinishing);
        assertTrue(main.isFinishing());
        assertEquals("Y", AppTestSupport.SERVER.store.find("users", "account_id", "U0002").optString("faceverified"));
    }
}
