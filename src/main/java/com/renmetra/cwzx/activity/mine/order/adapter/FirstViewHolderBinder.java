/*
 * Fills the views of the first row of the order progress list, its text, time, divider and two
 * line pieces, then nulls them on unbind. Unlike the normal row it binds no top line, middle line
 * or dot, and adds view_line instead.
 */
package com.renmetra.cwzx.activity.mine.order.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of OrderProgressAdapter.FirstViewHolder, as ButterKnife 8.2.1 generates it.
 */
public class FirstViewHolderBinder<T extends OrderProgressAdapter.FirstViewHolder> implements Unbinder {
  protected T target;

  public FirstViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvProgressContent = finder.findRequiredViewAsType(source, R.id.tv_progress_content, "field 'mTvProgressContent'", TextView.class);
    target.mTvProgressTime = finder.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'mTvProgressTime'", TextView.class);
    target.mViewDivideLine = finder.findRequiredViewAsType(source, R.id.view_divide_line, "field 'mViewDivideLine'", View.class);
    // line_bottom is bound as a RelativeLayout here, while the other line views are plain View.
    target.mLineBottom = finder.findRequiredViewAsType(source, R.id.line_bottom, "field 'mLineBottom'", RelativeLayout.class);
    target.mViewLine = finder.findRequiredViewAsType(source, R.id.view_line, "field 'mViewLine'", View.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvProgressContent = null;
    target.mTvProgressTime = null;
    target.mViewDivideLine = null;
    target.mLineBottom = null;
    target.mViewLine = null;

    // Clearing the target turns any later unbind into an IllegalStateException.
    this.target = null;
  }
}
