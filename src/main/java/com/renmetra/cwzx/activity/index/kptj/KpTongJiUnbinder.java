/*
 * Binds four views of the invoice statistics screen, plus a click on the add area that calls the
 * target's toAddKpActivity. Unbind clears the fields, removes that click listener and drops the
 * target. It may run only once.
 */
package com.renmetra.cwzx.activity.index.kptj;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.PullRefreshListView;

/**
 * Binds the views and clicks of KpTongJiActivity, as ButterKnife 8.2.1 generates it.
 */
public class KpTongJiUnbinder<T extends KpTongJiActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View viewaddKpLayout;

  public KpTongJiUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.kptjLayout = finder.findRequiredViewAsType(source, R.id.kptjLayout, "field 'kptjLayout'", LinearLayout.class);
    target.pjtongjiListView = finder.findRequiredViewAsType(source, R.id.pjtongjiListView, "field 'pjtongjiListView'", PullRefreshListView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // The field rightImage is bound from the id rightImageBtn as an ImageView.
    target.rightImage = finder.findRequiredViewAsType(source, R.id.rightImageBtn, "field 'rightImage'", ImageView.class);
    // The quoted text names the method in the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.addKpLayout, "method 'toAddKpActivity'");
    viewaddKpLayout = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been handled,
    // so a fast double tap calls toAddKpActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddKpActivity();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kptjLayout = null;
    target.pjtongjiListView = null;
    target.titleTextView = null;
    target.rightImage = null;

    // The listener refers to the target, so it is removed to stop the view reaching the activity
    // after unbind.
    viewaddKpLayout.setOnClickListener(null);
    viewaddKpLayout = null;

    this.target = null;
  }
}
