/*
 * Wires IdCardUpdataActivity's title, the two card frames, the upload text and the two preview
 * images to its fields. Taps on both frames and on the upload text all go to one onViewClicked,
 * which receives the tapped view. unbind clears the six fields and the three listeners and may be
 * called only once; after it the activity's fields are null.
 */
package com.renmetra.cwzx.activity.personal.qcr.qkkocr;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of IdCardUpdataActivity, as ButterKnife 8.2.1 generates it.
 */
public class IdCardUpdataUnbinder<T extends IdCardUpdataActivity> implements Unbinder {
  protected T target;

  /**
   * These three hold the click targets so that unbind can detach their listeners. They are the
   * same views as frontFrame, frontBack and tvUpdata.
   */
  private View viewfront_frame;

  private View viewfront_back;

  private View viewtv_updata;

  public IdCardUpdataUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    // Each required lookup throws if the id is missing from the layout, so the layout and these
    // fields must change together.
    target.frontFrame = finder.findRequiredViewAsType(source, R.id.front_frame, "field 'frontFrame'", FrameLayout.class);
    target.frontBack = finder.findRequiredViewAsType(source, R.id.front_back, "field 'frontBack'", FrameLayout.class);
    target.tvUpdata = finder.findRequiredViewAsType(source, R.id.tv_updata, "field 'tvUpdata'", TextView.class);
    target.imageFront = finder.findRequiredViewAsType(source, R.id.image_front, "field 'imageFront'", ImageView.class);
    target.imageBack = finder.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    view = finder.findRequiredView(source, R.id.front_frame, "method 'onViewClicked'");
    viewfront_frame = view;
    // All three listeners call the same method with the tapped view. That view argument is the
    // only thing that tells the three taps apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.front_back, "method 'onViewClicked'");
    viewfront_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_updata, "method 'onViewClicked'");
    viewtv_updata = view;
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
    // Guards against a second call, which would otherwise reach the view fields that the first
    // call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.frontFrame = null;
    target.frontBack = null;
    target.tvUpdata = null;
    target.imageFront = null;
    target.imageBack = null;

    // Removing the listeners lets the views drop the anonymous classes, which hold the final
    // target.
    viewfront_frame.setOnClickListener(null);
    viewfront_frame = null;
    viewfront_back.setOnClickListener(null);
    viewfront_back = null;
    viewtv_updata.setOnClickListener(null);
    viewtv_updata = null;

    this.target = null;
  }
}
