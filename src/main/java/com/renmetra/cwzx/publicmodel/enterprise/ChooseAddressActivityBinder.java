/*
 * Wires three views of the address screen into its fields at construction and clears them on
 * unbind. findRequiredViewAsType fails when a view is missing or of another type, so a layout
 * change must keep these ids and types.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ChooseAddressActivity, as ButterKnife 8.2.1 generates it.
 */
public class ChooseAddressActivityBinder<T extends ChooseAddressActivity> implements Unbinder {
  protected T target;

  public ChooseAddressActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.cityArealistView = finder.findRequiredViewAsType(source, R.id.cityareaListView, "field 'cityArealistView'", ListView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.commitBtn = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'commitBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityArealistView = null;
    target.titleTv = null;
    target.commitBtn = null;

    // Dropping target lets the screen be collected even if this binder is still referenced.
    this.target = null;
  }
}
