/*
 * Looks up four required views of the material detail screen by id and stores them in the target's
 * fields, then clears those fields again on unbind. The constructor must run after the layout is
 * in place, because each lookup fails on a missing id or a view of another class. Unbind may run
 * only once.
 */
package com.renmetra.cwzx.activity.index.server;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.github.barteksc.pdfviewer.PDFView;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of MakeDataDetailAcyivity, as ButterKnife 8.2.1 generates it.
 */
public class MakeDataDetailAcyivity_Unbinder<T extends MakeDataDetailAcyivity> implements Unbinder {
  protected T target;

  public MakeDataDetailAcyivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTextView'", TextView.class);
    target.imageMakeData = finder.findRequiredViewAsType(source, R.id.image_make_data, "field 'imageMakeData'", ImageView.class);
    target.pdfView = finder.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.imageMakeData = null;
    target.pdfView = null;
    target.rightBtn = null;

    this.target = null;
  }
}
