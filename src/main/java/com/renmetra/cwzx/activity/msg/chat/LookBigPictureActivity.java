/*
 * Shows a swipeable, full-screen set of images whose paths or URLs arrive in the launching intent,
 * opening on a given position and titling each page with its 1-based place in the set. The right
 * button saves the current image into AppConfig.IMAGE_DIR under the last segment of its path:
 * paths starting with "http" are downloaded, anything else is read as a local file. Saves run one
 * after another on a single background thread; each asks the media scanner to index the new file
 * and posts its toast back on the UI thread. Network images are written as JPEG at quality 100,
 * local ones are recompressed to about 100 KB or less.
 */
package com.renmetra.cwzx.activity.msg.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.ImagePagerAdapter;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.util.BitmapUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.view.HackyViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LookBigPictureActivity extends SuperActivity {
    @BindView(R.id.view_pager)
    HackyViewPager viewPager;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    public static final String EXTRA_PIC_PATH_LIST = "pic_path_list";
    public static final String EXTRA_EDIT_POSITION = "edit_position";
    private ArrayList<String> picPathList;
    /**
     * Updated from onPageSelected so the save button always acts on the page currently shown.
     */
    private int currentPosition;
    /**
     * A single worker thread runs the saves in the order the button is pressed.
     */
    private ExecutorService executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_big_picture);
        ButterKnife.bind(this);
        rightBtn.setText("保存图片");
        executor = Executors.newSingleThreadExecutor();
        Intent intent = getIntent();
        // The intent must carry this list; onCreate reads its size right away.
        picPathList = intent.getStringArrayListExtra(EXTRA_PIC_PATH_LIST);
        // Defaults to -1 when the launcher omits the extra.
        currentPosition = intent.getIntExtra(EXTRA_EDIT_POSITION, -1);
        viewPager.setAdapter(new ImagePagerAdapter(this, picPathList));
        viewPager.setCurrentItem(currentPosition);
        // Example: opening on position 2 of a five-image list shows "(3/5)".
        titleTextView.setText("图片浏览(" + (currentPosition + 1) + "/" + picPathList.size() + ")");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                titleTextView.setText("图片浏览(" + (currentPosition + 1) + "/" + picPathList.size() + ")");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String path = picPathList.get(currentPosition);
                ToastUtils.debug("path:" + path);
                // Both "http" and "https" URLs match this prefix; every other string is treated as
                // a file path.
                if (path.startsWith("http")) {
                    saveNetworkImage(path);
                } else {
                    saveLocalImage(path);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The folder is created only when external storage is mounted; otherwise only a log line is
     * written and the returned File points into a folder that may not exist.
     */
    private File getImageFile(String path) {
        File file = new File(AppConfig.IMAGE_DIR);
        if (!file.exists()) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file.mkdirs();
            } else {
                ToastUtils.log("zip utils ", "根目录获取失败");
            }
        }

        // Example: "a/b/pic.jpg" gives "pic.jpg", so two images whose paths share the last segment
        // map to the same file.
        String[] s = path.split("/");
        String fileName = s[s.length - 1];
        return new File(AppConfig.IMAGE_DIR, fileName);
    }

    public void saveNetworkImage(final String url) {
        final File file = getImageFile(url);
        // The check runs on the UI thread before any work is queued; an existing name shows a
        // toast and nothing is written.
        if (file.exists()) {
            showToast("文件已存在，请不要重复保存");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL urlObj = new URL(url);
                    InputStream is = urlObj.openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    // When the stream cannot be decoded as an image, the save ends silently with
                    // no file and no toast.
                    if (bitmap == null) {
                        return;
                    }

                    FileOutputStream fos = new FileOutputStream(file);
                    // The image is re-encoded as JPEG whatever the source format was, under the
                    // name taken from the URL.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    // The scanner broadcast makes the new file visible to gallery apps.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    // Toasts must run on the UI thread, since this code runs on the executor's
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.debug("file:" + file.length() + file.getAbsolutePath());
                            showToast("图片已保存至:" + file.getAbsolutePath());
                        }
                    });
                } catch (Exception e) {
                    // Failures are only printed, so the user sees no message.
                    e.printStackTrace();
                }
            }
        });
    }

    private void saveLocalImage(final String path) {
        final File file = getImageFile(path);
        if (file.exists()) {
            showToast("文件已存在，请不要重复保存");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = BitmapUtil.getBitmap(path);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (bitmap == null) {
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    ToastUtils.debug(baos.toByteArray().length + "'");
                    // lower the JPEG quality until the image is at most 100 KB
                    int quality = 100;
                    // Integer division truncates, so 103,000 bytes counts as 100 KB and ends the
                    // loop; each pass re-encodes from the bitmap at five points lower quality, for
                    // example 100, then 95, then 90.
                    while (baos.toByteArray().length / 1024 > 100) {
                        baos.reset();
                        quality -= 5;
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                        ToastUtils.debug("baos:" + baos.toByteArray().length);
                    }
                    ToastUtils.debug(baos.toByteArray().length + "'");
                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedOutputStream bos = new BufferedOutputStream(fos);
                    bos.write(baos.toByteArray());
                    bos.flush();
                    bos.close();
                    // The bitmap is no longer needed once its bytes are written, so its pixel
                    // memory is released here.
                    bitmap.recycle();
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.debug("file:" + file.length() + file.getAbsolutePath());
                            showToast("图片已保存至:" + file.getAbsolutePath());
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
