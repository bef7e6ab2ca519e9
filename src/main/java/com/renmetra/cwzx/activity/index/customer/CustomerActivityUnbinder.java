/*
 * Binds the customer screen's title text and right image button to the activity's fields and
 * routes taps on both the right and left image buttons to its single onClick; unbind clears the
 * fields, then both listeners, then the target.
 */
package com.renmetra.cwzx.activity.index.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of CustomerActivity, as ButterKnife 8.2.1 generates it.
 */
public class CustomerActivityUnbinder<T extends CustomerActivity> implements Unbinder {
  protected T target;

  /**
   * Same view as target.rightImage, kept apart because unbind nulls that field before it removes
   * the listener.
   */
  private View viewrightImageBtn;

  /**
   * The left button has no field on the target, so this is the only handle unbind has to remove
   * its listener.
   */
  private View viewleftImageBtn;

  public CustomerActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rightImage = finder.findRequiredViewAsType(source, R.id.rightImageBtn, "field 'rightImage'", ImageView.class);
    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.tv_hometitle, "field 'mTitleTextView'", TextView.class);
    view = finder.findRequiredView(source, R.id.rightImageBtn, "method 'onClick'");
    viewrightImageBtn = view;
    // onClick receives the tapped view and must tell the two buttons apart by it, since both route
    // to the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.leftImageBtn, "method 'onClick'");
    viewleftImageBtn = view;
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

    target.rightImage = null;
    target.mTitleTextView = null;

    viewrightImageBtn.setOnClickListener(null);
    viewrightImageBtn = null;
    viewleftImageBtn.setOnClickListener(null);
    viewleftImageBtn = null;

    this.target = null;
  }
}
