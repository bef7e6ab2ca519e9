/*
 * Butter Knife binder for VideoVerifyRecordActivity: bind passes target, finder and source to a
 * new VideoVerifyRecordActivity_Unbinder and returns it.
 */
package com.renmetra.cwzx.activity.personal.qcr.qkkocr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoVerifyRecordActivity_ViewBinder implements ViewBinder<VideoVerifyRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoVerifyRecordActivity target, Object source) {
    return new VideoVerifyRecordActivity_Unbinder<>(target, finder, source);
  }
}
