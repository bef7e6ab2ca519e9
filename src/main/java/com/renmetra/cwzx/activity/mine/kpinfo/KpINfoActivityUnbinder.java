/*
 * Wires KpINfoActivity's views into its fields and routes three button clicks to its methods, then
 * undoes all of it in unbind. The constructor looks up each view in source through finder. It
 * keeps each clicked view in a private field so unbind can clear its listener later. unbind may
 * run only once: a second call finds target null and throws.
 */
package com.renmetra.cwzx.activity.mine.kpinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of KpINfoActivity, as ButterKnife 8.2.1 generates it.
 */
public class KpINfoActivityUnbinder<T extends KpINfoActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on this view; the same holds for the two share
   * views below.
   */
  private View viewdone_tv;

  private View viewbtn_share_QQ;

  private View viewbtn_share_WX;

  public KpINfoActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.shareLayout = finder.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", LinearLayout.class);
    target.saveDoneBtn = finder.findRequiredViewAsType(source, R.id.done_tv, "field 'saveDoneBtn'", TextView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleTv'", TextView.class);
    // done_tv is looked up twice, once typed as TextView for saveDoneBtn and once as a plain View
    // that carries the saveDone listener.
    view = finder.findRequiredView(source, R.id.done_tv, "method 'saveDone'");
    viewdone_tv = view;
    // Debouncing drops a tap that lands before the previous one is handled, so a quick double tap
    // calls saveDone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDone();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_QQ, "method 'shareQQ'");
    viewbtn_share_QQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_WX, "method 'shareWX'");
    viewbtn_share_WX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWX();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shareLayout = null;
    target.saveDoneBtn = null;
    target.titleTv = null;

    // The anonymous listeners capture target, so they are removed before the view references are
    // dropped; otherwise the views would keep the activity reachable.
    viewdone_tv.setOnClickListener(null);
    viewdone_tv = null;
    viewbtn_share_QQ.setOnClickListener(null);
    viewbtn_share_QQ = null;
    viewbtn_share_WX.setOnClickListener(null);
    viewbtn_share_WX = null;

    this.target = null;
  }
}
