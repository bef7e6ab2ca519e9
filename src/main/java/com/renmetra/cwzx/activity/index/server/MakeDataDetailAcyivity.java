/*
 * Shows one service attachment and lets the user save it. initViews reads the attachment from the
 * "data" extra and requests its content by task_id_b3. onFileLoaded stores the returned Base64
 * text in filePath. PDFs are decoded on a background AsyncTask and opened in the PDF viewer, and
 * other types are decoded to a bitmap. The right button first asks for storage permission. When it
 * is granted, saveFile writes the same Base64 text to external storage, or saves the bitmap
 * through BitmapUtil.
 */
package com.renmetra.cwzx.activity.index.server;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.server.b.MakeDataRequest;
import com.renmetra.cwzx.activity.index.server.dao.ServerDetailBean;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.BaseResult;
import com.renmetra.cwzx.util.BitmapUtil;
import com.renmetra.cwzx.util.FileUtils;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.ToastUtil;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;

public class MakeDataDetailAcyivity extends AbsBaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTextView;
    @BindView(R.id.image_make_data)
    ImageView imageMakeData;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    /**
     * Kept so onDestroy can cancel a PDF decode that is still running.
     */
    private AsyncTask<String, Void, InputStream> downloadTask;
    /**
     * Holds the Base64 content, not a file path. It is set in onFileLoaded and read by saveFile.
     */
    private String filePath;
    /**
     * The attachment's name, used as the name of the saved file.
     */
    private String fileName;
    private ServerDetailBean.AttachbodyBean attachment;

    @Override
    public void initViews() {
        titleTextView.setText("文件详情");
        // ServerProgressDetaliActivity puts the attachment here as a Serializable under "data"
        // when one of its rows is tapped.
        attachment = (ServerDetailBean.AttachbodyBean) getIntent().getSerializableExtra("data");
        fileName = attachment.getName();
        // Only non-PDF attachments get the "save file" label; for PDFs the button keeps its layout
        // text.
        if (!attachment.getFiletype().equals("pdf")) {
            rightBtn.setText("保存文件");
        }

        // Requests the file content keyed by the attachment's task_id_b3.
        RequestManager.getInstance().request(this,
                new MakeDataRequest(this, attachment.getTask_id_b3()));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                requestStoragePermission();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 请求权限
     */
    private void requestStoragePermission() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Request code 25 asks for write and read external storage. A grant leads to saveFile, and
        // a denial shows a toast asking the user to enable them.
        PermissionUtil.request(this, 25, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                saveFile();
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                showToastResId(R.string.you_need_open_readAndWrite_str);
            }
        }, ResourceUtils.getString(R.string.you_need_open_permission_str), permissions);

    }

    private void saveFile() {


        if (attachment.getFiletype().equals("pdf")) {
            // PDFs go to a "dzfdata" folder under the external storage root. mkdir creates only
            // that last folder, and its result is not checked.
            String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dzfdata";
            File file = new File(basePath);
            if (!file.exists()) {
                file.mkdir();
            }
            File pathFile = new File(file, fileName);
            // FileUtils.writeBase64 receives the Base64 text and the target file; the toast
            // appears only when it returns true.
            boolean success = FileUtils.writeBase64(filePath, pathFile);
            if (success) {
                ToastUtil.show("保存成功");
            }
        } else {
            // Non-PDF content is decoded to a bitmap and saved through BitmapUtil.saveBitmap with the
            // application context.
            Context appContext = getApplicationContext();
            Bitmap bitmap = BitmapUtil.base64ToBitmap(filePath);
            boolean success = BitmapUtil.saveBitmap(appContext, bitmap, fileName);
            if (success) {
                ToastUtil.show("保存成功");
            }
        }

    }

    /**
     * response.getData() is kept as filePath. It is the source for both display and saving. For PDFs it
     * is Base64 text decoded in loadPdf.
     */
    public void onFileLoaded(BaseResult<String> response) {
        filePath = response.getData();
        if (attachment.getFiletype().equals("pdf")) {
            imageMakeData.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            // The same Base64 text kept in filePath is decoded in the background by loadPdf.
            loadPdf(response.getData());
        } else {
            pdfView.setVisibility(View.GONE);
            imageMakeData.setVisibility(View.VISIBLE);
            // Non-PDF content is decoded to a bitmap on the calling thread and shown at once.
            Bitmap bitmap = BitmapUtil.base64ToBitmap(filePath);
            imageMakeData.setImageBitmap(bitmap);
        }
    }

    /**
     * Decodes Base64 without line wrapping and returns null when Base64.decode throws, for example
     * on invalid input.
     */
    public static byte[] decodeBase64(String input) {
        byte[] bytes = null;
        try {
            bytes = Base64.decode(input, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    @SuppressLint("StaticFieldLeak")
    private void loadPdf(String path) {

        // doInBackground decodes off the main thread, and onPostExecute runs on the main thread to
        // set up the viewer. After cancel, AsyncTask calls onCancelled instead of onPostExecute.
        downloadTask = new AsyncTask<String, Void, InputStream>() {

            @Override
            protected InputStream doInBackground(String... strings) {
                return decodeStream(strings);
            }

            @Override
            protected void onPostExecute(InputStream inputStream) {
                showPdf(inputStream);
            }

            protected InputStream decodeStream(String... strings) {

                // strings[0] is the single argument given to execute, which is the Base64 text.
                return new ByteArrayInputStream(MakeDataDetailAcyivity.decodeBase64(strings[0]));
            }

            protected void showPdf(InputStream inputStream) {
                // The base onPostExecute does nothing, so this call only passes along.
                super.onPostExecute(inputStream);
                // Configures vertical swiping, double-tap zoom, first page 0, annotation
                // rendering, no password and a scroll handle; the scroll and error listeners are
                // empty.
                pdfView.fromStream(inputStream)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .onPageScroll(new com.github.barteksc.pdfviewer.listener.OnPageScrollListener() {
                            @Override
                            public void onPageScrolled(int page, float positionOffset) {

                            }
                        })
                        .onError(new com.github.barteksc.pdfviewer.listener.OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {

                            }
                        })
                        .enableAnnotationRendering(true)
                        .password((String) null)
                        .scrollHandle(new DefaultScrollHandle(getApplicationContext()))
                        .load();
            }
        };

        // The decode starts with the Base64 text as its only argument.
        downloadTask.execute(path);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // downloadTask exists only once a PDF has loaded, so non-PDF screens skip the cancel.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // Layout id supplied to the base activity.
        return R.layout.make_data_detail_activity;
    }
}
