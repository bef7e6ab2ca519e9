/*
 * Implements ButterKnife's ViewBinder for FaceVerifyRecordActivity: bind forwards to bindActivity,
 * which returns a new FaceVerifyRecordUnbinder made from the target, finder and source.
 */
package com.renmetra.cwzx.activity.personal.qcr.qkkocr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FaceVerifyRecordActivity_ViewBinder implements ViewBinder<FaceVerifyRecordActivity> {
    @Override public Unbinder bind(Finder finder, FaceVerifyRecordActivity target, Object source) {
        return bindActivity(finder, target, source);
    }

    public Unbinder bindActivity(Finder finder, FaceVerifyRecordActivity target, Object source) {
        return new FaceVerifyRecordUnbinder<>(target, finder, source);
    }
}
