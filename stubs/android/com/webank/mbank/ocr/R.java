package com.webank.mbank.ocr;

/**
 * Stand-in for the WeBank OCR SDK's resource class (the SDK and its resources are not served):
 * the resources its guide screen names, kept in the app's resources under the same names.
 */
public final class R {
    public static final class id {
        public static final int wbcf_ocr_protocol_left_button = com.renmetra.cwzx.R.id.wbcf_ocr_protocol_left_button;
        public static final int wbcf_ocr_protocal_btn = com.renmetra.cwzx.R.id.wbcf_ocr_protocal_btn;
        public static final int wbcf_ocr_protocal_cb = com.renmetra.cwzx.R.id.wbcf_ocr_protocal_cb;
        public static final int wbcf_ocr_protocol_details = com.renmetra.cwzx.R.id.wbcf_ocr_protocol_details;
    }

    public static final class layout {
        public static final int wb_cloud_ocr_guide_layout = com.renmetra.cwzx.R.layout.wb_cloud_ocr_guide_layout;
    }

    public static final class drawable {
        public static final int wbcf_ocr_protocol_btn_checked = com.renmetra.cwzx.R.drawable.wbcf_ocr_protocol_btn_checked;
        public static final int wbcf_ocr_protocol_btn_unchecked = com.renmetra.cwzx.R.drawable.wbcf_ocr_protocol_btn_unchecked;
    }
}
