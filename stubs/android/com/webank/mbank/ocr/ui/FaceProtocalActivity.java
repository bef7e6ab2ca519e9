package com.webank.mbank.ocr.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.webank.mbank.ocr.WbCloudOcrSDK;

/** Stand-in for the WeBank OCR SDK's consent text screen (not served). */
public class FaceProtocalActivity extends Activity {

    /** Told by the SDK's watcher (ChatRecord) when the user leaves the guide screen. */
    public static class SdkListener {
        public SdkListener(WbCloudOcrSDK sdk, Activity activity) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(com.renmetra.cwzx.R.string.messages_ocr_protocol);
        setContentView(text);
    }
}
