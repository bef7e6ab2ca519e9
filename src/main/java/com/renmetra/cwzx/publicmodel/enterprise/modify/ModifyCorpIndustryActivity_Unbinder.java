/*
 * Binds six views of a ModifyCorpIndustryActivity: the industry list, title, save button,
 * pull-refresh list, industry layout and search panel. The constructor sets the fields, and unbind
 * clears them together and then drops the target.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ModifyCorpIndustryActivity, as ButterKnife 8.2.1 generates it.
 */
public class ModifyCorpIndustryActivity_Unbinder<T extends ModifyCorpIndustryActivity> implements Unbinder {
  protected T target;

  public ModifyCorpIndustryActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout.
    target.corpIndustryListView = finder.findRequiredViewAsType(source, R.id.corp_industryListView, "field 'corpIndustryListView'", ListView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.saveBtn = finder.findRequiredViewAsType(source, R.id.saveBtn, "field 'saveBtn'", TextView.class);
    // The pull-refresh list is checked against the app's own PullRefreshListView class, written
    // out in full because it is not imported.
    target.mPullRefreshListView = finder.findRequiredViewAsType(source, R.id.ahp_pullListView, "field 'mPullRefreshListView'", com.renmetra.cwzx.view.PullRefreshListView.class);
    target.industryLayout = finder.findRequiredViewAsType(source, R.id.industryLayout, "field 'industryLayout'", LinearLayout.class);
    target.searchPanel = finder.findRequiredViewAsType(source, R.id.searchPanel, "field 'searchPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target gone and throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.corpIndustryListView = null;
    target.titleTv = null;
    target.saveBtn = null;
    target.mPullRefreshListView = null;
    target.industryLayout = null;
    target.searchPanel = null;

    this.target = null;
  }
}
