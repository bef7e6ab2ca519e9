/*
 * Connects PicturesActivity to its layout: the title text, the picture pager and the right button
 * are looked up by id and stored in the activity's fields. No click listener is set here. unbind
 * nulls the three fields and then target, and throws if called a second time.
 */
package com.renmetra.cwzx.modelxwwy.financial.ui;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.HackyViewPager;

/**
 * Binds the views and clicks of PicturesActivity, as ButterKnife 8.2.1 generates it.
 */
public class PicturesActivityUnbinder<T extends PicturesActivity> implements Unbinder {
  protected T target;

  public PicturesActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id, or a view of another class, throws
    // IllegalStateException naming the field.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    // The pager must be a HackyViewPager in the layout, because a plain ViewPager at this id would
    // fail the cast.
    target.picturesGalleryHvp = finder.findRequiredViewAsType(source, R.id.pictures_gallery_hvp, "field 'picturesGalleryHvp'", HackyViewPager.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a finished unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.picturesGalleryHvp = null;
    target.rightBtn = null;

    this.target = null;
  }
}
