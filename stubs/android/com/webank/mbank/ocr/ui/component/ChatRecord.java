package com.webank.mbank.ocr.ui.component;

import android.app.Activity;

import com.webank.mbank.ocr.ui.FaceProtocalActivity;

/**
 * Stand-in for the WeBank OCR SDK's watcher of the home key (not served; its name kept as the
 * app's copy calls it), started and stopped with the guide screen. There is no home key here.
 */
public class ChatRecord {

    public ChatRecord(Activity activity) {
    }

    public void setListener(FaceProtocalActivity.SdkListener listener) {
    }

    public void start() {
    }

    public void stop() {
    }
}
