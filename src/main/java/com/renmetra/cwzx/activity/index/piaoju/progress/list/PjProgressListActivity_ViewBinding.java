/*
 * Binds the title, the right title button and the progress container of the bill progress list
 * into target, and routes clicks on the right button to target.onClick. The right button serves as
 * selectDateBtn, so it is both a field and a click source. unbind nulls the fields, detaches that
 * listener, and throws if it is run twice.
 */
package com.renmetra.cwzx.activity.index.piaoju.progress.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of PjProgressListActivity, as ButterKnife 8.2.1 generates it.
 */
public class PjProgressListActivity_ViewBinding<T extends PjProgressListActivity> implements Unbinder {
  protected T target;

  private View viewrightBtn;

  public PjProgressListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // selectDateBtn and the click view below are the same rightBtn view.
    target.selectDateBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'selectDateBtn'", TextView.class);
    target.flProgressContainer = finder.findRequiredViewAsType(source, R.id.fl_progress_container, "field 'flProgressContainer'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.rightBtn, "method 'onClick'");
    viewrightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.selectDateBtn = null;
    target.flProgressContainer = null;

    // The listener holds target, so it is removed before target is released.
    viewrightBtn.setOnClickListener(null);
    viewrightBtn = null;

    this.target = null;
  }
}
