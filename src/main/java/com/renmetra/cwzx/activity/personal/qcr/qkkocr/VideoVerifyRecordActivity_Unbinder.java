/*
 * Wires VideoVerifyRecordActivity's title, right image, time text, start image and SurfaceView to
 * its fields. Taps on the start image and the right image go to one onViewClicked, which receives
 * the tapped view. unbind removes both listeners, nulls the fields and may be called only once.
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
 * Binds the views and clicks of VideoVerifyRecordActivity, as ButterKnife 8.2.1 generates it.
 */
public class VideoVerifyRecordActivity_Unbinder<T extends VideoVerifyRecordActivity> implements Unbinder {
  protected T target;

  /**
   * The same views as imageStart and rightImg, held so that unbind can detach their listeners.
   */
  private View viewimage_start;

  private View viewrightImg;

  public VideoVerifyRecordActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.rightImg = finder.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.recordTime = finder.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", TextView.class);
    target.imageStart = finder.findRequiredViewAsType(source, R.id.image_start, "field 'imageStart'", ImageView.class);
    // The SurfaceView is bound like any other view; nothing here waits for its surface to be
    // created.
    target.mSurfaceView = finder.findRequiredViewAsType(source, R.id.record_surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    view = finder.findRequiredView(source, R.id.image_start, "method 'onViewClicked'");
    viewimage_start = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rightImg, "method 'onViewClicked'");
    viewrightImg = view;
    // rightImg shares its handler with image_start, so the view passed in is what decides which
    // action runs.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.rightImg = null;
    target.recordTime = null;
    target.imageStart = null;
    target.mSurfaceView = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the activity can be
    // released.
    viewimage_start.setOnClickListener(null);
    viewimage_start = null;
    viewrightImg.setOnClickListener(null);
    viewrightImg = null;

    this.target = null;
  }
}
