/*
 * ButterKnife ViewBinder for FinancialImageReUploadItem: bind delegates to createBinding, which
 * builds a FinancialImageReUploadItemBinding for the target and source with the Finder.
 */
package com.renmetra.cwzx.modelxwwy.financial.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinancialImageReUploadItem_ViewBinder implements ViewBinder<FinancialImageReUploadItem> {
  @Override
  public Unbinder bind(Finder finder, FinancialImageReUploadItem target, Object source) {
    return createBinding(finder, target, source);
  }

  /** Creates a binding for {@code target} and {@code source}. */
  public Unbinder createBinding(Finder finder, FinancialImageReUploadItem target, Object source) {
    // The returned binding is the Unbinder used to release the item's views.
    return new FinancialImageReUploadItemBinding<>(target, finder, source);
  }
}
