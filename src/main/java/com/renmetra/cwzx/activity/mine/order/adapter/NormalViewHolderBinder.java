/*
 * Fills the views of an ordinary order progress row: the top, middle and bottom line pieces, the
 * dot image, the text and time, and the divider. Unbind nulls all seven fields and then the
 * target, so it may run only once per binding.
 */
package com.renmetra.cwzx.activity.mine.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of OrderProgressAdapter.NormalViewHolder, as ButterKnife 8.2.1 generates it.
 */
public class NormalViewHolderBinder<T extends OrderProgressAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  public NormalViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The top and middle lines are looked up as plain View, so any widget class at those ids
    // passes; only line_bottom must be a RelativeLayout and iv_dot an ImageView.
    target.mLineTop = finder.findRequiredViewAsType(source, R.id.line_top, "field 'mLineTop'", View.class);
    target.mLineMiddle = finder.findRequiredViewAsType(source, R.id.line_middle, "field 'mLineMiddle'", View.class);
    target.mLineBottom = finder.findRequiredViewAsType(source, R.id.line_bottom, "field 'mLineBottom'", RelativeLayout.class);
    target.mIvDot = finder.findRequiredViewAsType(source, R.id.iv_dot, "field 'mIvDot'", ImageView.class);
    target.mTvProgressContent = finder.findRequiredViewAsType(source, R.id.tv_progress_content, "field 'mTvProgressContent'", TextView.class);
    target.mTvProgressTime = finder.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'mTvProgressTime'", TextView.class);
    target.mViewDivideLine = finder.findRequiredViewAsType(source, R.id.view_divide_line, "field 'mViewDivideLine'", View.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLineTop = null;
    target.mLineMiddle = null;
    target.mLineBottom = null;
    target.mIvDot = null;
    target.mTvProgressContent = null;
    target.mTvProgressTime = null;
    target.mViewDivideLine = null;

    // Without this, a second unbind would silently repeat instead of throwing.
    this.target = null;
  }
}
