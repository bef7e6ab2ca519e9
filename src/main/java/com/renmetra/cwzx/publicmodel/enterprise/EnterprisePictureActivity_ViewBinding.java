/*
 * Fills the title and picture-list fields of an EnterprisePictureActivity from its layout when
 * constructed, and clears them again in unbind. The binding keeps its target until unbind, which
 * may run only once.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of EnterprisePictureActivity, as ButterKnife 8.2.1 generates it.
 */
public class EnterprisePictureActivity_ViewBinding<T extends EnterprisePictureActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is absent or the view has another type.
   */
  public EnterprisePictureActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
    target.listPic = finder.findRequiredViewAsType(source, R.id.list_pic, "field 'listPic'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.listPic = null;

    // Dropping the target is what makes a second unbind fail the null check.
    this.target = null;
  }
}
