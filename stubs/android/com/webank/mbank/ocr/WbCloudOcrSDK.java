package com.webank.mbank.ocr;

import android.content.Context;
import android.content.Intent;

import com.webank.mbank.ocr.net.EXIDCardResult;
import com.webank.mbank.ocr.ui.FaceGuideActivity;

/**
 * Stand-in for the WeBank cloud OCR SDK, which is not served. There is no camera here, so no
 * card is ever scanned: the result holds what was read last, empty until something (such as a
 * test standing for the camera) hands one over with {@link #setResultReturn}. A scan starts on the
 * SDK's guide screen and ends by telling the caller's listener.
 */
public class WbCloudOcrSDK {

    /** What the SDK reads. */
    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeNormal, WBOCRSDKTypeFrontSide, WBOCRSDKTypeBackSide, WBOCRSDKTypeBankSide,
        WBOCRSDKTypeDriverLicenseSide, WBOCRSDKTypeVehicleLicenseNormal,
        WBOCRSDKTypeVehicleLicenseFrontSide, WBOCRSDKTypeVehicleLicenseBackSide
    }

    /** Told when a scan ends. */
    public interface IDCardScanResultListener {
        void onFinish(String resultCode, String resultMsg);
    }

    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();

    private EXIDCardResult result = new EXIDCardResult();
    private WBOCRTYPEMODE modeType = WBOCRTYPEMODE.WBOCRSDKTypeNormal;
    private IDCardScanResultListener listener;

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    /** Starts a scan of the given kind on the guide screen; the listener is told how it ended. */
    public void startActivityForOcr(Context context, IDCardScanResultListener listener, WBOCRTYPEMODE type) {
        this.listener = listener;
        this.modeType = type;
        context.startActivity(new Intent(context, FaceGuideActivity.class));
    }

    public EXIDCardResult getResultReturn() {
        return result;
    }

    /** Stands for the camera: the card that was read. */
    public void setResultReturn(EXIDCardResult result) {
        this.result = result;
    }

    public WBOCRTYPEMODE getModeType() {
        return modeType;
    }

    public IDCardScanResultListener getIDCardScanResultListener() {
        return listener;
    }
}
