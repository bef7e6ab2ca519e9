/*
 * Sends the same operate 1 question as its parent with an extra corp parameter, and the parent
 * handles the answer unchanged.
 */
package com.renmetra.cwzx.publicmodel.ocr.request;

import com.renmetra.cwzx.base.AbsBaseActivity;

/**
 * The real-name question of {@link OcrResultCallback}, asked for the company that is kept.
 */
public class OcrCorpCallback extends OcrResultCallback {

    public OcrCorpCallback(AbsBaseActivity host, String corp) {
        super(host);
        addParam("corp", corp);
    }
}
