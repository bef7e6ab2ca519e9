/*
 * Binds the title and the XRecyclerView of the system-account screen into its fields and clears
 * both on unbind. After unbind the binding holds no target, and a second unbind throws.
 */
package com.renmetra.cwzx.publicmodel.sysaccount;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;

/**
 * Binds the views and clicks of SystemAccountManageActivity, as ButterKnife 8.2.1 generates it.
 */
public class SystemAccountManageActivityUnbinder<T extends SystemAccountManageActivity> implements Unbinder {
  protected T target;

  public SystemAccountManageActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTextView'", TextView.class);
    // The list is looked up as XRecyclerView, so the layout's view with this id must be that type
    // or the lookup throws.
    target.mXRecyclerView = finder.findRequiredViewAsType(source, R.id.mXRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.mXRecyclerView = null;

    this.target = null;
  }
}
