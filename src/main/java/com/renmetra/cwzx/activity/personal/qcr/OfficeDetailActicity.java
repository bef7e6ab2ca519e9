/*
 * Shows a PDF document in a PDFView. initViews reads the uuid and nsrmc extras and hands them to
 * RequestManager inside a PdfLoadCallback. loadPdf takes a Base64 string, decodes it on a
 * background thread, and then on the UI thread loads the bytes into pdfView starting at page 0.
 * onDestroy cancels any decode task still running.
 */
package com.renmetra.cwzx.activity.personal.qcr;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.personal.qcr.request.PdfLoadCallback;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * 文书详情
 */
public class OfficeDetailActicity extends AbsBaseActivity {
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    private String uuid;
    private String companyName;
    /**
     * Kept so that onDestroy can cancel the latest decode; each loadPdf call replaces it.
     */
    private AsyncTask<String, Void, InputStream> loadTask;


    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initViews() {
        uuid = getIntent().getStringExtra("uuid");
        companyName = getIntent().getStringExtra("nsrmc");
        titleTextView.setText("文书详情");
        RequestManager.getInstance().request(this,new PdfLoadCallback(this,uuid,companyName));
    }






    /**
     * Flag 0 is Base64.DEFAULT, and each full 4-character group decodes to up to 3 bytes.
     * Malformed input makes decode throw, which is caught and turned into a null return.
     */
    public static byte[] decodeBase64(String data) {
        byte[] b =null;
        try {
            b =  Base64.decode(data,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }
    @SuppressLint("StaticFieldLeak")
    public void loadPdf(String base64){
        // Decoding runs in doInBackground and rendering runs in onPostExecute, so the UI thread
        // only performs the PDFView load.
        loadTask = new AsyncTask<String, Void, InputStream>() {

            @Override
            protected InputStream doInBackground(String... strings) {
                return decodeToStream(strings);
            }

            @Override
            protected void onPostExecute(InputStream inputStream) {
                // A null stream means decoding failed; the view is then left empty and no message
                // is shown.
                if (inputStream != null) {
                    showPdf(inputStream);
                }
            }

            protected InputStream decodeToStream(String... params){
                byte[] bytes = decodeBase64(params[0]);
                return bytes == null ? null : new ByteArrayInputStream(bytes);
            }

            protected void showPdf(InputStream stream){
                super.onPostExecute(stream);
                // Sets vertical scrolling with swipe and double-tap, renders annotations and uses
                // no password. The page-scroll and error listeners have empty bodies, so load
                // errors are not reported.
                pdfView.fromStream(stream)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .onPageScroll(new com.github.barteksc.pdfviewer.listener.OnPageScrollListener() {
                            @Override
                            public void onPageScrolled(int page, float pageWidth) {

                            }
                        })
                        .onError(new com.github.barteksc.pdfviewer.listener.OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {

                            }
                        })
                        .enableAnnotationRendering(true)
                        .password((String) null)
                        .scrollHandle(new DefaultScrollHandle(OfficeDetailActicity.this.getApplicationContext()))
                        .load();
            }
        }.execute(base64);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadTask!=null){
            // cancel(true) interrupts doInBackground. A cancelled AsyncTask calls onCancelled
            // instead of onPostExecute, so no load is attempted on the destroyed activity's
            // pdfView.
            loadTask.cancel(true);
        }
    }
}
