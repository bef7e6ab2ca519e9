/*
 * Connects FinancialImageReadItem to its view. It binds only the picture and the error text, with
 * no delete icon and no click handling, and unbind nulls both fields once.
 */
package com.renmetra.cwzx.modelxwwy.financial.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of FinancialImageReadItem, as ButterKnife 8.2.1 generates it.
 */
public class FinancialImageReadItemBinding<T extends FinancialImageReadItem> implements Unbinder {
  protected T target;

  public FinancialImageReadItemBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.financialDetailImage = finder.findRequiredViewAsType(source, R.id.financial_detail_image, "field 'financialDetailImage'", ImageView.class);
    // The error view must be a TextView at this id; any other class makes the required lookup
    // throw IllegalStateException.
    target.financialDetailImageErrorIv = finder.findRequiredViewAsType(source, R.id.financial_detail_image_error_iv, "field 'financialDetailImageErrorIv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again after it has cleared target throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.financialDetailImage = null;
    target.financialDetailImageErrorIv = null;

    this.target = null;
  }
}
