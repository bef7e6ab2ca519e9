/*
 * Wires FaceVerifyRecordActivity's fields to views found in source, routes taps on image_start to
 * its onViewClicked, and undoes both in unbind. The constructor must run after the layout exists,
 * because each lookup is required and fails if the id is absent. unbind may run only once and
 * leaves the fields null, so the activity must not touch them afterwards.
 */
package com.renmetra.cwzx.activity.personal.qcr.qkkocr;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of FaceVerifyRecordActivity, as ButterKnife 8.2.1 generates it.
 */
public class FaceVerifyRecordUnbinder<T extends FaceVerifyRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View viewimage_start;

  public FaceVerifyRecordUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error raised when the view is missing from the
    // layout.
    target.tvReadNum = finder.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.imageStart = finder.findRequiredViewAsType(source, R.id.image_start, "field 'imageStart'", ImageView.class);
    target.recordTime = finder.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", TextView.class);
    target.mSurfaceView = finder.findRequiredViewAsType(source, R.id.record_surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    // image_start is looked up a second time as the click target; it is the same view already
    // bound to imageStart above.
    view = finder.findRequiredView(source, R.id.image_start, "method 'onViewClicked'");
    viewimage_start = view;
    // The debouncing listener drops a tap that arrives before the previous tap has been handled,
    // so a fast double tap calls onViewClicked once.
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
    // A second unbind fails here, instead of going on to use view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReadNum = null;
    target.imageStart = null;
    target.recordTime = null;
    target.mSurfaceView = null;
    target.titleTextView = null;

    viewimage_start.setOnClickListener(null);
    viewimage_start = null;

    this.target = null;
  }
}
