/*
 * Gives ButterKnife a binder that builds an IDOcrResultActivity_ViewBinding from the target,
 * finder and source.
 */
package com.renmetra.cwzx.publicmodel.ocr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IDOcrResultActivity_ViewBinder implements ViewBinder<IDOcrResultActivity> {
  @Override
  public Unbinder bind(Finder finder, IDOcrResultActivity target, Object source) {
    return new IDOcrResultActivity_ViewBinding<>(target, finder, source);
  }
}
