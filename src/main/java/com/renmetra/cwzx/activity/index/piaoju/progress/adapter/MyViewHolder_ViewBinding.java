/*
 * Binds eleven views of one row of the approval timeline: a first-row line and ball, a normal-row
 * top line, ball and bottom line, and four texts for time, name, state and detail. Every view is
 * required, so each row layout must contain both the first-row and the normal-row parts. unbind
 * nulls all of them once and throws on any later call.
 */
package com.renmetra.cwzx.activity.index.piaoju.progress.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of PJprogressRecordAdapter.MyViewHolder, as ButterKnife 8.2.1 generates it.
 */
public class MyViewHolder_ViewBinding<T extends PJprogressRecordAdapter.MyViewHolder> implements Unbinder {
  /**
   * The bound holder; null after unbind.
   */
  protected T target;

  /**
   * Lookups throw when an id is missing or the view has another class, and the error names the
   * field.
   */
  public MyViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLineFirstLine = finder.findRequiredViewAsType(source, R.id.line_first_line, "field 'mLineFirstLine'", View.class);
    target.mLlFirstBallContainer = finder.findRequiredViewAsType(source, R.id.ll_first_ball_container, "field 'mLlFirstBallContainer'", LinearLayout.class);
    target.mIvFirstBall = finder.findRequiredViewAsType(source, R.id.iv_first_ball, "field 'mIvFirstBall'", ImageView.class);
    target.mLineNormalTop = finder.findRequiredViewAsType(source, R.id.line_normal_top, "field 'mLineNormalTop'", View.class);
    target.mLlNormalBallContainer = finder.findRequiredViewAsType(source, R.id.ll_normal_ball_container, "field 'mLlNormalBallContainer'", LinearLayout.class);
    target.mIvNormalBall = finder.findRequiredViewAsType(source, R.id.iv_normal_ball, "field 'mIvNormalBall'", ImageView.class);
    target.mLineNormalBottom = finder.findRequiredViewAsType(source, R.id.line_normal_bottom, "field 'mLineNormalBottom'", View.class);
    // The four texts follow the timeline views; the order has no effect, because each lookup is
    // independent.
    target.mTvProgressTime = finder.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'mTvProgressTime'", TextView.class);
    target.mTvProgressName = finder.findRequiredViewAsType(source, R.id.tv_progress_name, "field 'mTvProgressName'", TextView.class);
    target.mTvProgressState = finder.findRequiredViewAsType(source, R.id.tv_progress_state, "field 'mTvProgressState'", TextView.class);
    target.mTvProgressDetail = finder.findRequiredViewAsType(source, R.id.tv_progress_detail, "field 'mTvProgressDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently redoing the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLineFirstLine = null;
    target.mLlFirstBallContainer = null;
    target.mIvFirstBall = null;
    target.mLineNormalTop = null;
    target.mLlNormalBallContainer = null;
    target.mIvNormalBall = null;
    target.mLineNormalBottom = null;
    target.mTvProgressTime = null;
    target.mTvProgressName = null;
    target.mTvProgressState = null;
    target.mTvProgressDetail = null;

    // Releasing target lets the holder's views be collected.
    this.target = null;
  }
}
