/*
 * Gives SearchCompanyActivity its list, search field, clear icon, search button text and refresh
 * layout, looked up by id from source, and takes them back on unbind. The lookups run in the
 * constructor, so all five fields are set once binding returns. unbind must come exactly once,
 * when the views are released.
 */
package com.renmetra.cwzx.activity.index.companylist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and clicks of SearchCompanyActivity, as ButterKnife 8.2.1 generates it.
 */
public class SearchCompanyActivity_ViewBinding<T extends SearchCompanyActivity> implements Unbinder {
  protected T target;

  public SearchCompanyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.activeCompanyListView = finder.findRequiredViewAsType(source, R.id.active_company_listView, "field 'activeCompanyListView'", ListView.class);
    target.etCommonSearch = finder.findRequiredViewAsType(source, R.id.et_common_search, "field 'etCommonSearch'", EditText.class);
    target.ivCommonSearchDelete = finder.findRequiredViewAsType(source, R.id.iv_common_search_delete, "field 'ivCommonSearchDelete'", ImageView.class);
    target.tvCommonSearchTo = finder.findRequiredViewAsType(source, R.id.tv_common_search_to, "field 'tvCommonSearchTo'", TextView.class);
    // The refresh layout comes from the SmartRefreshLayout library and is checked by type just
    // like the platform views.
    target.smartrefresh = finder.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activeCompanyListView = null;
    target.etCommonSearch = null;
    target.ivCommonSearchDelete = null;
    target.tvCommonSearchTo = null;
    target.smartrefresh = null;

    this.target = null;
  }
}
