/*
 * Binds six views of ApplyBackMoneyActivity into its fields and routes taps on rightBtn to its
 * no-argument onClick, then undoes both in unbind. rightBtn is looked up twice: once typed for
 * mRightBtn, and once as a plain View kept in viewrightBtn for the listener. unbind clears the
 * fields, detaches the listener and drops target, and throws if it is called again.
 */
package com.renmetra.cwzx.activity.mine.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ApplyBackMoneyActivity, as ButterKnife 8.2.1 generates it.
 */
public class ApplyBackMoneyActivity_ViewBinding<T extends ApplyBackMoneyActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener this view received.
   */
  private View viewrightBtn;

  public ApplyBackMoneyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", TextView.class);
    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTextView'", TextView.class);
    target.mEtBackMoney = finder.findRequiredViewAsType(source, R.id.et_back_money, "field 'mEtBackMoney'", EditText.class);
    target.mTvBackmoneyMax = finder.findRequiredViewAsType(source, R.id.tv_backmoney_max, "field 'mTvBackmoneyMax'", TextView.class);
    target.mEtBackMoneyReason = finder.findRequiredViewAsType(source, R.id.et_back_money_reason, "field 'mEtBackMoneyReason'", EditText.class);
    target.mTvNumCount = finder.findRequiredViewAsType(source, R.id.tv_num_count, "field 'mTvNumCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.rightBtn, "method 'onClick'");
    viewrightBtn = view;
    // Debouncing drops a repeated tap that lands before the first is handled, so a double tap on
    // rightBtn calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRightBtn = null;
    target.mTitleTextView = null;
    target.mEtBackMoney = null;
    target.mTvBackmoneyMax = null;
    target.mEtBackMoneyReason = null;
    target.mTvNumCount = null;

    // The listener captures target, so it is removed before the reference is dropped; otherwise
    // the view would keep the activity reachable.
    viewrightBtn.setOnClickListener(null);
    viewrightBtn = null;

    this.target = null;
  }
}
