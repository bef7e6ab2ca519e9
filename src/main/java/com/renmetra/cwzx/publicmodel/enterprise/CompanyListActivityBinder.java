/*
 * Wires the company list screen's list, content layout, title, add button and refresh layout into
 * its fields when built. It nulls them on unbind, so the binder stops holding the views once the
 * screen is done.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and clicks of CompanyListActivity_, as ButterKnife 8.2.1 generates it.
 */
public class CompanyListActivityBinder<T extends CompanyListActivity_> implements Unbinder {
  protected T target;

  public CompanyListActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup needs the id present with the named type; otherwise construction stops with an
    // error naming the field.
    target.selectCompanyListView = finder.findRequiredViewAsType(source, R.id.select_listView, "field 'selectCompanyListView'", ListView.class);
    target.commonLayout = finder.findRequiredViewAsType(source, R.id.common_content, "field 'commonLayout'", RelativeLayout.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.addCompanyTv = finder.findRequiredViewAsType(source, R.id.tv_add_company, "field 'addCompanyTv'", TextView.class);
    target.smartrefresh = finder.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once only; the guard throws on a repeat because target is null after the
    // first run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectCompanyListView = null;
    target.commonLayout = null;
    target.titleTextView = null;
    target.addCompanyTv = null;
    target.smartrefresh = null;

    // Clearing target last keeps the guard above effective for any later call.
    this.target = null;
  }
}
