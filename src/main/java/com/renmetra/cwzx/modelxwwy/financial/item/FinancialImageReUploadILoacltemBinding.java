/*
 * Connects FinancialImageReUploadILoacltem to its view in the same way as
 * FinancialImageItemBinding. It binds the picture and delete icon and sends delete clicks to
 * onClickEvent. The delete view is held privately so that unbind can detach its listener. unbind
 * may run only once, and later calls throw.
 */
package com.renmetra.cwzx.modelxwwy.financial.item;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of FinancialImageReUploadILoacltem, as ButterKnife 8.2.1 generates it.
 */
public class FinancialImageReUploadILoacltemBinding<T extends FinancialImageReUploadILoacltem> implements Unbinder {
  protected T target;

  private View viewfinancial_detail_image_delete;

  /**
   * Both lookups are required, so the layout must contain both ids with these view classes or
   * construction throws IllegalStateException.
   */
  public FinancialImageReUploadILoacltemBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.financialDetailImage = finder.findRequiredViewAsType(source, R.id.financial_detail_image, "field 'financialDetailImage'", ImageView.class);
    target.financialDetailImageDelete = finder.findRequiredViewAsType(source, R.id.financial_detail_image_delete, "field 'financialDetailImageDelete'", ImageView.class);
    view = finder.findRequiredView(source, R.id.financial_detail_image_delete, "method 'onClickEvent'");
    viewfinancial_detail_image_delete = view;
    // Debounced, so repeated taps on the delete icon within one main-thread pass reach
    // onClickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.financialDetailImage = null;
    target.financialDetailImageDelete = null;

    // Clearing the listener first matters: otherwise the view would keep the item alive through
    // the anonymous class that captures target.
    viewfinancial_detail_image_delete.setOnClickListener(null);
    viewfinancial_detail_image_delete = null;

    this.target = null;
  }
}
