package com.webank.mbank.ocr.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the WeBank OCR SDK's camera screen CaptureActivity (not served). There is no camera here:
 * the screen reads nothing and closes; the SDK's result stays as it was.
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
