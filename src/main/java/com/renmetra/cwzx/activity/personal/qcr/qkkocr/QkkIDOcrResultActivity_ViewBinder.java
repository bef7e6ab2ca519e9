/*
 * Butter Knife binder for QkkIDOcrResultActivity: bind passes target, finder and source to a new
 * QkkIDOcrResultActivity_Unbinder and returns it.
 */
package com.renmetra.cwzx.activity.personal.qcr.qkkocr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QkkIDOcrResultActivity_ViewBinder implements ViewBinder<QkkIDOcrResultActivity> {
  @Override
  public Unbinder bind(Finder finder, QkkIDOcrResultActivity target, Object source) {
    return new QkkIDOcrResultActivity_Unbinder<>(target, finder, source);
  }
}
