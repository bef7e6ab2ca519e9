/*
 * Adds nothing to CancelAccountRequest but takes only a ZxActivity as host, so the parameters, the
 * action and the callbacks all come from the parent.
 */
package com.renmetra.cwzx.publicmodel.login.request;

import com.renmetra.cwzx.publicmodel.setting.CancelAccountRequest;
import com.renmetra.cwzx.publicmodel.setting.ZxActivity;

/**
 * Cancels the user's account; the same call as {@link CancelAccountRequest}.
 */
public class ZxRequest extends CancelAccountRequest {

    public ZxRequest(ZxActivity host) {
        super(host);
    }
}
