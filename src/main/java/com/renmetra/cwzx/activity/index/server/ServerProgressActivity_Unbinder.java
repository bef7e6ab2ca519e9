/*
 * Fills the list screen's expandable list, title and refresh layout fields from the source view
 * tree and nulls them on unbind, so the activity stops holding views after teardown.
 */
package com.renmetra.cwzx.activity.index.server;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and clicks of ServerProgressActivity, as ButterKnife 8.2.1 generates it.
 */
public class ServerProgressActivity_Unbinder<T extends ServerProgressActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id, or a view of another class, fails here before the
   * activity uses any field.
   */
  public ServerProgressActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.zcListview = finder.findRequiredViewAsType(source, R.id.zcListview, "field 'zcListview'", ExpandableListView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTextView'", TextView.class);
    target.smartrefresh = finder.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zcListview = null;
    target.titleTextView = null;
    target.smartrefresh = null;

    // Dropping target is what makes a later unbind throw, and it also releases the activity.
    this.target = null;
  }
}
