/*
 * Shows the consent screen that comes before an OCR capture. The agree button stays disabled until
 * the checkbox is ticked. Pressing it starts an asynchronous upload of the authorisation and,
 * without waiting for the result, opens the screen chosen by the SDK's mode and closes this one.
 * The top-left button instead reports a cancellation to the SDK's result listener and closes. The
 * ChatRecord held in protocolDialog is started in onResume and stopped in onPause.
 */
package com.webank.mbank.ocr.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.webank.mbank.ocr.R;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.AuthUploadRequest;
import com.webank.mbank.ocr.ui.component.ChatRecord;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.tools.WLogger;

import java.io.IOException;

public class FaceGuideActivity extends Activity {

    private WbCloudOcrSDK ocrSdk;
    private ChatRecord protocolDialog;
    private TextView protocolDetails;
    private TextView protocolButton;
    private CheckBox protocolCheckBox;
    private LinearLayout leftButton;
    private static final String TAG = "FaceGuideActivity";


    private void initViews(){
        this.ocrSdk = WbCloudOcrSDK.getInstance();
        protocolDialog = new ChatRecord(this);
        // The ChatRecord gets an SdkListener built from the SDK instance and this activity.
        protocolDialog.setListener(new FaceProtocalActivity.SdkListener(ocrSdk, this));

        leftButton = (LinearLayout) findViewById(R.id.wbcf_ocr_protocol_left_button);
        protocolButton = (TextView) findViewById(R.id.wbcf_ocr_protocal_btn);
        protocolCheckBox = (CheckBox) findViewById(R.id.wbcf_ocr_protocal_cb);
        protocolDetails = (TextView) findViewById(R.id.wbcf_ocr_protocol_details);

        // Runs before any listener is bound, so the button's disabled look and state are applied
        // here by hand, matching what onCheckedChanged does for an unchecked box.
        protocolCheckBox.setChecked(false);
        protocolButton.setBackgroundResource(R.drawable.wbcf_ocr_protocol_btn_unchecked);
        protocolButton.setEnabled(false);
    }

    private void bindListeners(){
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                WLogger.d(TAG, "左上角返回键，无上一页，退出授权sdk");
                // The result listener may be absent. When present, it gets result code "200100"
                // with the cancellation message before the activity finishes.
                if(ocrSdk.getIDCardScanResultListener()!=null){
                    ocrSdk.getIDCardScanResultListener().onFinish("200100", "左上角返回键：用户授权中取消");
                }

                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        protocolDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View arg0) {
                WLogger.d(TAG, "点击跳转协议详情页面");
                Intent intent = new Intent();
                intent.setClass(FaceGuideActivity.this, FaceProtocalActivity.class);
                startActivity(intent);
                // Zero enter and exit animations, so the protocol page appears with no transition.
                overridePendingTransition(0, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        });

        protocolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View arg0) {
                WLogger.d(TAG, "user agreed protocal!");
                openNextPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        });

        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                if (isChecked) {
                    protocolButton.setBackgroundResource(R.drawable.wbcf_ocr_protocol_btn_checked);
                    protocolButton.setEnabled(true);
                } else {
                    protocolButton.setBackgroundResource(R.drawable.wbcf_ocr_protocol_btn_unchecked);
                    protocolButton.setEnabled(false);
                }
                // Checkbox changes are reported through the same view-click tracking call as the
                // buttons.
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        });
    }

    private void openNextPage(){
        WLogger.d(TAG, "uploadAuthInfo");
        // The upload runs through a callback, and the next page opens at once whatever its
        // outcome; a failure is only logged.
        uploadAuthInfo();

        Intent intent = null;
        // Mode to screen: Normal opens IDCardEditActivity and VehicleLicenseNormal opens
        // VehicleLicenseActivity. Every side-specific mode opens CaptureActivity, with ShouldFront
        // true for front sides, false for back sides, and not set for bank card and driver
        // licence.
        WbCloudOcrSDK.WBOCRTYPEMODE modeType = WbCloudOcrSDK.getInstance().getModeType();
        if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal.equals(modeType)) {
            intent = new Intent(getApplicationContext(), IDCardEditActivity.class);
        }else  if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide.equals(modeType)) {
            intent = new Intent(getApplicationContext(), CaptureActivity.class);
            intent.putExtra("ShouldFront", true);
        } else  if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide.equals(modeType)) {
            intent = new Intent(getApplicationContext(), CaptureActivity.class);
            intent.putExtra("ShouldFront", false);
        } else if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide.equals(modeType)) {
            intent = new Intent(getApplicationContext(), CaptureActivity.class);
        } else if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeDriverLicenseSide.equals(modeType)) {
            intent = new Intent(getApplicationContext(), CaptureActivity.class);
        } else if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseNormal.equals(modeType)) {
            intent = new Intent(getApplicationContext(), VehicleLicenseActivity.class);
        } else if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseFrontSide.equals(modeType)) {
            intent = new Intent(getApplicationContext(), CaptureActivity.class);
            intent.putExtra("ShouldFront", true);
        } else if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseBackSide.equals(modeType)) {
            intent = new Intent(getApplicationContext(), CaptureActivity.class);
            intent.putExtra("ShouldFront", false);
        }

        startActivity(intent);
        overridePendingTransition(0, 0);
        // Finishing here means Back from the next screen does not return to this consent page.
        finish();
    }

    private void uploadAuthInfo(){
        // The path carries its own version query. onStart and onFinish are left empty, so only
        // success or failure is logged.
        AuthUploadRequest.requestExec("api/auth/upload?version=1.0.0",  new WeReq.WeCallback<AuthUploadRequest.AuthUploadResponse>() {
            @Override
            public void onStart(WeReq weReq) {

            }

            @Override
            public void onSuccess(WeReq weReq, AuthUploadRequest.AuthUploadResponse uploadResponse) {
                WLogger.d(TAG, "upload auth success!");

            }

            @Override
            public void onFailed(WeReq weReq, int stage, int status, String errorMsg, IOException e) {
                WLogger.e(TAG, "upload auth failed!" + errorMsg);

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * ******************activity生命周期********************************
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and initViews must run before
        // bindListeners so the view fields are not null.
        setContentView(R.layout.wb_cloud_ocr_guide_layout);
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the ChatRecord runs only while this activity is in the
        // foreground.
        if(protocolDialog !=null) {
            protocolDialog.stop();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(protocolDialog!=null){
            protocolDialog.start();
        }

    }

}
