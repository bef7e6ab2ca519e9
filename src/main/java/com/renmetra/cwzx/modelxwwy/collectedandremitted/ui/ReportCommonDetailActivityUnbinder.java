/*
 * Binds the activity's title text view on construction and clears it on unbind. A second unbind
 * throws.
 */
package com.renmetra.cwzx.modelxwwy.collectedandremitted.ui;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ReportCommonDetailActivity, as ButterKnife 8.2.1 generates it.
 */
public class ReportCommonDetailActivityUnbinder<T extends ReportCommonDetailActivity> implements Unbinder {
  protected T target;

  public ReportCommonDetailActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // This lookup is required, so the activity's layout must contain tv_module_title or binding
    // fails.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.tv_module_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;

    // After this the binding is spent.
    this.target = null;
  }
}
