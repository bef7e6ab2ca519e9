/*
 * ButterKnife ViewBinder for FinancialImageReUploadILoacltem: bind forwards to createBinding,
 * which constructs a FinancialImageReUploadILoacltemBinding from the target, Finder and source and
 * returns it as the Unbinder.
 */
package com.renmetra.cwzx.modelxwwy.financial.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinancialImageReUploadILoacltem_ViewBinder implements ViewBinder<FinancialImageReUploadILoacltem> {
  @Override
  public Unbinder bind(Finder finder, FinancialImageReUploadILoacltem target, Object source) {
    return createBinding(finder, target, source);
  }

  /** Creates a binding for {@code target} and {@code source}. */
  public Unbinder createBinding(Finder finder, FinancialImageReUploadILoacltem target,
      Object source) {
    // This object holds the bound views until its unbind is called.
    return new FinancialImageReUploadILoacltemBinding<>(target, finder, source);
  }
}
