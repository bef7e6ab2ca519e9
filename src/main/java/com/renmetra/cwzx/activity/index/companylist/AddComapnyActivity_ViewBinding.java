/*
 * Fills AddComapnyActivity's seven view fields from source in the constructor and empties them on
 * unbind. Every lookup is required and checked against the field's type, so the layout must hold
 * each id with a matching view, and taskSearchEditText is received as a TextView.
 */
package com.renmetra.cwzx.activity.index.companylist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of AddComapnyActivity, as ButterKnife 8.2.1 generates it.
 */
public class AddComapnyActivity_ViewBinding<T extends AddComapnyActivity> implements Unbinder {
  protected T target;

  public AddComapnyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each found view is stored straight into the activity's field, so the activity must declare
    // these fields with types that accept the classes named here.
    target.selectComListView = finder.findRequiredViewAsType(source, R.id.active_company_listView, "field 'selectComListView'", ListView.class);
    target.taskSearchEditText = finder.findRequiredViewAsType(source, R.id.taskSearchEditText, "field 'taskSearchEditText'", TextView.class);
    target.commonLayoutRlSearch = finder.findRequiredViewAsType(source, 2131296621, "field 'commonLayoutRlSearch'", RelativeLayout.class);
    target.linState = finder.findRequiredViewAsType(source, R.id.lin_state, "field 'linState'", LinearLayout.class);
    target.titleTv = finder.findRequiredViewAsType(source, 2131297983, "field 'titleTv'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, 2131297756, "field 'rightBtn'", TextView.class);
    target.rightImg = finder.findRequiredViewAsType(source, 2131297759, "field 'rightImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectComListView = null;
    target.taskSearchEditText = null;
    target.commonLayoutRlSearch = null;
    target.linState = null;
    target.titleTv = null;
    target.rightBtn = null;
    target.rightImg = null;

    // Dropping the target last ends the binding; after this, only the exception above is
    // reachable.
    this.target = null;
  }
}
