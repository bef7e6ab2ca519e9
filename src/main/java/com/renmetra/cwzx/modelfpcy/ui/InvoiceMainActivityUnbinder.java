/*
 * Binds the invoice main screen. Eight views are stored on the activity's fields, and four of them
 * (rightBtn, tv_recharge, tv_scan, tv_picture) get a click listener that calls
 * target.onViewClicked with the clicked view, so that method must tell them apart by id. unbind
 * clears the fields, removes the listeners and drops target, in that order.
 */
package com.renmetra.cwzx.modelfpcy.ui;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of InvoiceMainActivity, as ButterKnife 8.2.1 generates it.
 */
public class InvoiceMainActivityUnbinder<T extends InvoiceMainActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are also kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View viewrightBtn;

  private View viewtv_recharge;

  private View viewtv_scan;

  private View viewtv_picture;

  public InvoiceMainActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.tvUsedTimes = finder.findRequiredViewAsType(source, R.id.tv_used_times, "field 'tvUsedTimes'", TextView.class);
    target.tvUnusedTimes = finder.findRequiredViewAsType(source, R.id.tv_unused_times, "field 'tvUnusedTimes'", TextView.class);
    target.tvTotleMoney = finder.findRequiredViewAsType(source, R.id.tv_totle_money, "field 'tvTotleMoney'", TextView.class);
    target.tvRecharge = finder.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvScan = finder.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.tvPicture = finder.findRequiredViewAsType(source, R.id.tv_picture, "field 'tvPicture'", TextView.class);
    // rightBtn is looked up a second time, as a plain View, to attach its listener.
    view = finder.findRequiredView(source, R.id.rightBtn, "method 'onViewClicked'");
    viewrightBtn = view;
    // DebouncingOnClickListener ignores further clicks on any such view until the current click
    // has been handled, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    viewtv_recharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    viewtv_scan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_picture, "method 'onViewClicked'");
    viewtv_picture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightBtn = null;
    target.titleTextView = null;
    target.tvUsedTimes = null;
    target.tvUnusedTimes = null;
    target.tvTotleMoney = null;
    target.tvRecharge = null;
    target.tvScan = null;
    target.tvPicture = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    viewrightBtn.setOnClickListener(null);
    viewrightBtn = null;
    viewtv_recharge.setOnClickListener(null);
    viewtv_recharge = null;
    viewtv_scan.setOnClickListener(null);
    viewtv_scan = null;
    viewtv_picture.setOnClickListener(null);
    viewtv_picture = null;

    this.target = null;
  }
}
