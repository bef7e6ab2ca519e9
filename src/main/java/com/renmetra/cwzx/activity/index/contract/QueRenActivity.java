/*
 * Contract detail screen that loads one contract and lets the user view or confirm it. The intent
 * extra "f" gives the contract type and "extra" gives the id. Type 3 shows the contract as a PDF
 * with a link to the seal list; any other type shows HTML in a WebView with a confirm button.
 * loadContract queries through ContractDetailCallback, and the content comes in through
 * showContent. For type 3 the data is Base64 PDF content, decoded on a background AsyncTask and
 * handed to PDFView; otherwise it is loaded as HTML. Confirming posts signed company parameters
 * and opens a confirmation dialog when the reply code is 200.
 */
package com.renmetra.cwzx.activity.index.contract;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.contract.request.ContractDetailCallback;
import com.renmetra.cwzx.activity.index.contract.bean.BaseStringBean;
import com.renmetra.cwzx.activity.index.contract.bean.QianZhangListBean;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.util.JsonUtils;
import com.renmetra.cwzx.util.LogUtil;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.view.dialog.SignConfirmDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

import org.apache.http.Header;

public class QueRenActivity extends SuperActivity implements View.OnClickListener {

    private PDFView pdfView;
    private AsyncTask<String, Void, InputStream> loadTask;
    public int contractType;
    public String contractId;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_que_ren);
        // A missing "f" extra gives 0, which selects the HTML layout. A missing "extra" leaves
        // contractId null.
        contractType = getIntent().getIntExtra("f", 0);
        contractId = getIntent().getStringExtra("extra");
        // The app does not wait for the permission answer: the views are built and the contract
        // query starts while the prompt may still be open.
        requestPermission();
        LogUtil.Logger.log("RequestParams", contractType + "++++" + contractId);
        initViews();
        loadContract();
    }

    private void loadContract() {
        RequestManager.getInstance().query(this, new ContractDetailCallback(this));
    }

    private void requestPermission() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        PermissionUtil.request(this, 25, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                Log.d("TAG", "1111111111111");
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                Log.d("TAG", "1111111111111");
                showToastResId(R.string.you_need_open_readAndWrite_str);
            }
        }, ResourceUtils.getString(R.string.you_need_open_permission_str), permissions);
    }

    private void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        Button confirmBut = (Button) findViewById(R.id.queren_but);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        webView = (WebView) findViewById(R.id.html_web);
        WebSettings webSettings = webView.getSettings();
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden. The wide viewport
        // lets the page use its own declared width.
        webSettings.setSupportZoom(true);//是否可以缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);// 设置是否显示缩放控件
        webSettings.setUseWideViewPort(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Text zoom depends on screen density: up to 360 dpi keeps 100%, 361 to 560 dpi uses 60%,
        // and above 560 dpi the WebView default is left in place. For example, a 480 dpi screen
        // gets 60%.
        int densityDpi = dm.densityDpi;
        if (densityDpi <= 360)
            webSettings.setTextZoom(100);
        else if (densityDpi <= 560)
            webSettings.setTextZoom(60);
        // Type 3 is view-only: the PDF is visible, confirm is hidden, and the right title action
        // is shown as a link to the seals. Every other type is the reverse.
        if (contractType == 3) {
            pdfView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            confirmBut.setVisibility(View.GONE);
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("签章查看");
        } else {
            webView.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
            confirmBut.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.GONE);
        }
        tvTitle.setText("合同名称");

        // Both controls share this activity's onClick, which dispatches by view id.
        tv_right.setOnClickListener(this);
        confirmBut.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                openActivity(QianZhangListActivity.class);
                break;

            case R.id.queren_but:
                // 回传合同详情确认签署
                String url = "https://api.service.example" + ApiUrls.CONTRACT_CONFIRM;
                RequestManager.getInstance().post(this, url, buildParams(), new JsonResponseHandler(this) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        // A null body is ignored after the base handler has run. Any other reply
                        // is parsed as a QianZhangListBean to read its code and message.
                        if (responseBody == null) {
                            return;
                        }
                        String s = new String(responseBody);
                        QianZhangListBean bean = JsonUtils.fromJson(s, QianZhangListBean.class);
                        handleSignResult(bean);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        // On failure the base handler runs first, and then the body is logged when
                        // one was returned.
                        if (responseBody != null) {
                            LogUtil.Logger.log("TAG", new String(responseBody));
                        }
                    }
                });
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void handleSignResult(QianZhangListBean bean) {
        // Code 200 opens SignConfirmDialog with the parsed bean. Any other code shows the server's
        // message as a toast.
        if (bean.getCode() == 200) {
            SignConfirmDialog dialog = new SignConfirmDialog(this, bean);
            dialog.show();
        } else {
            ToastUtils.showMessage(bean.getMsg());
        }
    }

    /**
     * Reads the organisation id and the corp key from shared preferences (either may be null if
     * never saved), fixes vstatus at "1", and returns whatever RequestSigner.sign makes of these
     * params.
     */
    public RequestParams buildParams() {
        RequestParams params = new RequestParams();
        SharedPreferences sp = SpUtil.getPreferences();
        String corpid = sp.getString("pk_svorg", null);
        String corpkid = sp.getString("corp", null);
        params.put("corpid", corpid);
        params.put("corpkid", corpkid);
        params.put("vstatus", "1");
        return RequestSigner.sign(params);
    }

    public void showContent(BaseStringBean bean) {
        // For type 3, empty data is skipped and no PDF load starts. The HTML path loads whatever
        // data it receives.
        if (contractType == 3) {
            if (!TextUtils.isEmpty(bean.getData()))
                showPdf(bean.getData());
        } else {
            String data = bean.getData();
            webView.loadDataWithBaseURL(null,
                    data, "text/html", "UTF-8", null);
            // Repeats the call above with identical arguments for the analytics SDK's WebView
            // tracking.
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, data, "text/html", "UTF-8", null);
        }
    }


    /**
     * Decodes with Base64.DEFAULT. On a decoding error it prints the stack trace and returns null
     * instead of throwing.
     */
    public static byte[] decodeBase64(String input) {
        byte[] bt = null;
        try {
            bt = Base64.decode(input, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bt;
    }

    /**
     * Decoding runs on the AsyncTask's background thread, and PDFView is configured on the main
     * thread in onPostExecute. The task is kept in loadTask so that onDestroy can cancel it.
     */
    @SuppressLint("StaticFieldLeak")
    private void showPdf(String url) {
        loadTask = new AsyncTask<String, Void, InputStream>() {

            @Override
            protected InputStream doInBackground(String... strings) {

                return openStream(strings);

            }

            @Override
            protected void onPostExecute(InputStream result) {
                displayPdf(result);
            }

            // 将 Base64 内容解码为文件流
            protected InputStream openStream(String... strings) {
                // The decoded bytes are wrapped in memory, so no file is written.
                InputStream inputStream = new ByteArrayInputStream(decodeBase64(strings[0]));
                return inputStream;
            }

            protected void displayPdf(InputStream inputStream) {
                super.onPostExecute(inputStream);
                // Vertical scrolling, double-tap zoom and annotation rendering are on, no password
                // is given, and the view opens on page 0. The page-scroll and error listeners are
                // empty.
                pdfView.fromStream(inputStream)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .onPageScroll(new com.github.barteksc.pdfviewer.listener.OnPageScrollListener() {
                            @Override
                            public void onPageScrolled(int i, float v) {

                            }
                        })
                        .onError(new com.github.barteksc.pdfviewer.listener.OnErrorListener() {
                            //异常监听
                            @Override
                            public void onError(Throwable t) {
                            }
                        })
                        .enableAnnotationRendering(true)
                        .password((String) null)
                        .scrollHandle(new DefaultScrollHandle(getApplicationContext()))
                        .load();
            }
        }.execute(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling with interruption allowed means a cancelled task runs onCancelled instead of
        // onPostExecute, so the PDF view is not loaded after the screen is destroyed.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }
}
