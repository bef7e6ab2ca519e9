/*
 * Sets the activity's title text and PDF viewer fields from the source on construction and clears
 * them on unbind. With the target nulled last, a second unbind throws.
 */
package com.renmetra.cwzx.activity.personal.qcr;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.github.barteksc.pdfviewer.PDFView;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of OfficeDetailActicity, as ButterKnife 8.2.1 generates it.
 */
public class OfficeDetailActicity_ViewBinding<T extends OfficeDetailActicity> implements Unbinder {
  protected T target;

  public OfficeDetailActicity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // The view at pdfView must be that library's PDFView class. Another class there makes the
    // lookup fail with the field's name.
    target.pdfView = finder.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.pdfView = null;

    this.target = null;
  }
}
