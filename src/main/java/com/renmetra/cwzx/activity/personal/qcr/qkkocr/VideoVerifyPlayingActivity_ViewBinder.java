/*
 * Butter Knife binder for VideoVerifyPlayingActivity: bind passes target, finder and source to a
 * new VideoVerifyPlayingActivity_Unbinder and returns it.
 */
package com.renmetra.cwzx.activity.personal.qcr.qkkocr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoVerifyPlayingActivity_ViewBinder implements ViewBinder<VideoVerifyPlayingActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoVerifyPlayingActivity target, Object source) {
    return new VideoVerifyPlayingActivity_Unbinder<>(target, finder, source);
  }
}
