/*
 * Loads a token-authenticated web page into an AgentWeb container placed inside the webView
 * layout, with a JsBridgeHandler as its web layout. When the page asks for a file, the chrome
 * client requests camera and storage permissions. After a grant it keeps the pending WebView
 * callback in a field and calls openImageChooser, which offers gallery picking plus each installed
 * camera activity, with cameraImageUri set in advance as the photo destination. onActivityResult
 * sends the REQUEST_FILE_CHOOSER result to whichever callback is pending, substituting
 * cameraImageUri when OK arrives without a picked URI, and then clears that callback. The back
 * button steps back through web history before finishing.
 */
package com.renmetra.cwzx.activity.personal.qcr;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.web.JsBridgeHandler;
import com.renmetra.cwzx.util.log.Logger;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.dialog.PermissionDialog;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.AbsAgentWebSettings;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 全才人
 */

public class AllRoundedPersonActivity extends AbsBaseActivity {
    /**
     * Parent layout handed to setAgentWebParent; the WebView itself is created by AgentWeb and
     * added inside this LinearLayout.
     */
    @BindView(R.id.webView)
    LinearLayout webView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    private String url;
    private AgentWeb agentWeb;
    /**
     * Single-URI callback set by the openFileChooser overloads; answered and reset to null in
     * onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Array callback set only after permissions are granted in onShowFileChooser; when both
     * callbacks are set, this one is answered and the other is left alone.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Request code shared by startActivityForResult in openImageChooser and the checks in
     * onActivityResult and handleFileChooserResult.
     */
    private final static int REQUEST_FILE_CHOOSER = 1;
    /**
     * URI of the file a camera app should write to; openImageChooser replaces it with a new
     * timestamped file on every call, and it is read when a result comes back without a picked
     * URI.
     */
    private Uri cameraImageUri;


    @Override
    public int getLayoutId() {
        return R.layout.activity_allroundedperson;
    }


    @Override
    public void initViews() {
        titleTextView.setText("全才人");
        try {
            // The token from SpUtil is URL-encoded as UTF-8, and a null token is sent as an empty
            // value; the authority parameter is fixed.
            url=ApiUrls.URL_ROOT+"/mobile/fat?token="+ URLEncoder.encode(SpUtil.getToken()==null?"":SpUtil.getToken(),"UTF-8") +"&authority=dzf";
        } catch (UnsupportedEncodingException e) {
        }

        // the token stays out of the log
        Logger.debug("DMZ",ApiUrls.URL_ROOT+"/mobile/fat");
        // Layout params of -1, -1 are MATCH_PARENT for width and height. The chain wires in the
        // chrome, view and permission clients defined below, shows agentweb_error_page on
        // main-frame errors, asks before opening other apps, intercepts unknown URL schemes, and
        // finally loads url.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.blue_color))
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setPermissionInterceptor(permissionListener)
                .setMainFrameErrorView(R.layout.agentweb_error_page,-1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new JsBridgeHandler(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * shouldOverrideUrlLoading and onReceivedSslError keep WebViewClient's default behaviour, and
     * onPageStarted has an empty body.
     */
    private WebViewClient webViewClient=new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        // The default WebViewClient handling cancels the load when an SSL error occurs.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };

    private WebChromeClient webChromeClient=new WebChromeClient(){
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        // Returning true tells WebView the app will answer filePathCallback itself. The answer
        // comes later from onActivityResult after a grant, or at once with null after a refusal.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Both permissions are requested because the camera intents write to a file in the
            // public Pictures directory.
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionUtil.requestPermissions(AllRoundedPersonActivity.this, 210, new PermissionListener() {
                @Override
                public void onSucceed(int i, @NonNull List<String> list) {
                    // The callback is stored only after the grant so that onActivityResult has
                    // something to answer. openImageChooser then starts the chooser.
                    uploadMessageArray = filePathCallback;
                    openImageChooser();

                }

                @Override
                public void onFailed(int i, @NonNull List<String> list) {
                    // Answering null releases WebView's pending chooser, so the page can ask again
                    // later.
                    filePathCallback.onReceiveValue(null);
                    showToastResId(R.string.you_need_open_writeAndCamera_str);
                    // Confirm opens this app's details page in system settings, where the user can
                    // grant the permissions; cancel does nothing.
                    new PermissionDialog(AllRoundedPersonActivity.this, "你需要打开相机和存储权限，请至权限管理中开启相应权限") {
                        @Override
                        public void onConfirm() {
                            Intent localIntent = new Intent();
                            // This is the same action string as
                            // Settings.ACTION_APPLICATION_DETAILS_SETTINGS. The data URI with the
                            // "package" scheme and this package name chooses which app's page
                            // opens.
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", AllRoundedPersonActivity.this.getPackageName(), null));
                            AllRoundedPersonActivity.this.startActivity(localIntent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }.show();

                }
            }, ResourceUtils.getString(R.string.you_need_open_permission_str), permissions);

            return true;
        }


        // These overloads carry no @Override and take a single-Uri callback. Unlike
        // onShowFileChooser, they open the chooser without a permission request.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            uploadMessage = uploadMsg;
            openImageChooser();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

            uploadMessage = uploadMsg;
            openImageChooser();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            uploadMessage = uploadMsg;
            openImageChooser();
        }
    };
    /**
     * Logs each AgentWeb permission request with its URL and action, and returns false for every
     * call.
     */
    protected PermissionInterceptor permissionListener = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            Log.i("DMZ", "url:" + url + "  permission:" + permissions + " action:" + action);
            return false;
        }
    };

    /**
     * Builds a settings object that applies AgentWeb's base settings, then turns off caching,
     * allows file access, and stops file URLs from reading other files or content from any origin.
     */
    public IAgentWebSettings createWebSettings() {
        return new AbsAgentWebSettings(){
            // Holds the AgentWeb passed to bindAgentWebSupport; it is separate from the activity's
            // own agentWeb field.
            private AgentWeb agentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.agentWeb=agentWeb;
            }

            @Override
            public IAgentWebSettings toSetting(WebView webView) {
                IAgentWebSettings vv= super.toSetting(webView);
                vv.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                vv.getWebSettings().setAllowFileAccess(true);
                vv.getWebSettings().setAllowFileAccessFromFileURLs(false);
                vv.getWebSettings().setAllowUniversalAccessFromFileURLs(false);

                return vv;
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the result of the chooser started by openImageChooser is handled here.
        if (requestCode == REQUEST_FILE_CHOOSER) {
            // Without a pending callback there is nothing to answer, as happens after both
            // callbacks have been cleared.
            if (null == uploadMessage && null == uploadMessageArray) return;
            // A cancel or a missing intent gives null; otherwise the result is the single picked
            // URI.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            if (uploadMessageArray != null) {
                // The array path reads the intent itself, including multi-select ClipData, so
                // result is not passed to it.
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                Log.e("result", "" + result);
                // With no picked URI after OK, cameraImageUri is delivered in its place; a cancel
                // delivers null.
                if (result == null && resultCode == RESULT_OK) {
                    uploadMessage.onReceiveValue(cameraImageUri);
                    uploadMessage = null;
                    Log.e("imageUri", "" + cameraImageUri);
                } else {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Returns without answering when the code differs or no array callback is pending.
        if (requestCode != REQUEST_FILE_CHOOSER || uploadMessageArray == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{cameraImageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When both are present, the data string wins and the ClipData array is discarded.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        // The callback is always answered and then cleared, because WebView will not open another
        // chooser until the pending one receives a value. If there are no results, OK with no data
        // sends cameraImageUri and a cancel sends null.
        if (results != null) {
            uploadMessageArray.onReceiveValue(results);
            uploadMessageArray = null;
        } else {
            Uri[] uri2 = resultCode == RESULT_OK ? new Uri[]{cameraImageUri} : null;
            uploadMessageArray.onReceiveValue(uri2);
            uploadMessageArray = null;
        }

    }

    /**
     * 打开系统图库或者打开系统相机拍照
     */

    private void openImageChooser() {
        // Photos go into a MyApp folder under the public Pictures directory, which is created on
        // first use.
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // The millisecond timestamp gives each call a new file name of the form IMG_<millis>.jpg.
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        // Set before the chooser starts, because onActivityResult falls back to this URI when OK
        // comes back without a picked URI.
        cameraImageUri = Uri.fromFile(file);

        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // Builds one explicit intent for each activity that handles ACTION_IMAGE_CAPTURE, and
        // EXTRA_OUTPUT tells each one to save to cameraImageUri. With no camera apps the list is
        // empty and only the gallery is offered.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraIntents.add(intent);

        }
        // The gallery side accepts any openable image content.
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(intent, "Image Chooser");
        // EXTRA_INITIAL_INTENTS places the camera intents alongside the gallery targets in the
        // same chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        // The result returns to onActivityResult under REQUEST_FILE_CHOOSER.
        startActivityForResult(chooserIntent, REQUEST_FILE_CHOOSER);
    }

    @Override
    public void back(View v) {
        // The activity finishes only when agentWeb.back() returns false.
        if (!agentWeb.back()) {
            finish();
        }

    }

}
