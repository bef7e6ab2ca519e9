package com.webank.mbank.ocr.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.webank.mbank.ocr.WbCloudOcrSDK;

/**
 * Stand-in for the WeBank OCR SDK's camera screen IDCardEditActivity (not served). There is no camera here:
 * the screen reads nothing and closes; the SDK's result stays as it was. The scan ends as read
 * ("0") when that result holds a card number, else as not read, and the SDK's listener is told.
 */
public class IDCardEditActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WbCloudOcrSDK sdk = WbCloudOcrSDK.getInstance();
        if (sdk.getIDCardScanResultListener() != null) {
            boolean read = !TextUtils.isEmpty(sdk.getResultReturn().cardNum);
            sdk.getIDCardScanResultListener().onFinish(read ? "0" : "-1", read ? "识别成功" : "未识别到身份证");
        }
        finish();
    }
}
