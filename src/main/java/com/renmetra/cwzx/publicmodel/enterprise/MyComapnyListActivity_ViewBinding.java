/*
 * Wires eight views of a MyComapnyListActivity: the title bar's right button and image, the title,
 * the refresh layout, the company list, the search field and its container, and a state layout.
 * The constructor sets every field before returning. unbind nulls the fields and drops the target,
 * so a second unbind throws.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and clicks of MyComapnyListActivity, as ButterKnife 8.2.1 generates it.
 */
public class MyComapnyListActivity_ViewBinding<T extends MyComapnyListActivity> implements Unbinder {
  protected T target;

  public MyComapnyListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids fails here with the field
    // named in the message.
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.rightImg = finder.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.smartrefresh = finder.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.selectComListView = finder.findRequiredViewAsType(source, R.id.active_company_listView, "field 'selectComListView'", ListView.class);
    // The view is checked only as a TextView, so an EditText in the layout also passes because it
    // extends TextView.
    target.taskSearchEditText = finder.findRequiredViewAsType(source, R.id.taskSearchEditText, "field 'taskSearchEditText'", TextView.class);
    target.commonLayoutRlSearch = finder.findRequiredViewAsType(source, R.id.common_layout_rl_search, "field 'commonLayoutRlSearch'", RelativeLayout.class);
    target.linState = finder.findRequiredViewAsType(source, R.id.lin_state, "field 'linState'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guards against a second unbind, after which the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightBtn = null;
    target.rightImg = null;
    target.titleTv = null;
    target.smartrefresh = null;
    target.selectComListView = null;
    target.taskSearchEditText = null;
    target.commonLayoutRlSearch = null;
    target.linState = null;

    this.target = null;
  }
}
