/*
 * Binds the zoomable big image, the title and the title bar's right button of a
 * ShowBigImageActivity, and releases them in unbind.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.photoview.PhotoView;

/**
 * Binds the views and clicks of ShowBigImageActivity, as ButterKnife 8.2.1 generates it.
 */
public class ShowBigImageActivity_Unbinder<T extends ShowBigImageActivity> implements Unbinder {
  protected T target;

  public ShowBigImageActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.bigView = finder.findRequiredViewAsType(source, R.id.big_image, "field 'bigView'", PhotoView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // changeBtn is looked up under R.id.rightBtn, not under an id of its own name.
    target.changeBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'changeBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once, because this null check turns a repeat call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bigView = null;
    target.titleTv = null;
    target.changeBtn = null;

    this.target = null;
  }
}
