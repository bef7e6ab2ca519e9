/*
 * Binds the search layout, result list, finish button and search field of an
 * IndustrySearchActivity. The constructor assigns every field before returning, so the activity
 * can use them right after binding. unbind sets them back to null and drops the target.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify.list;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of IndustrySearchActivity, as ButterKnife 8.2.1 generates it.
 */
public class IndustrySearchActivity_ViewBinding<T extends IndustrySearchActivity> implements Unbinder {
  protected T target;

  public IndustrySearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.searchIndustryLayout = finder.findRequiredViewAsType(source, R.id.searchIndustryLayout, "field 'searchIndustryLayout'", LinearLayout.class);
    // The result list uses the common_search_listView id, so the layout must contain that id.
    target.searchListView = finder.findRequiredViewAsType(source, R.id.common_search_listView, "field 'searchListView'", ListView.class);
    target.finishBtn = finder.findRequiredViewAsType(source, R.id.finishBtn, "field 'finishBtn'", TextView.class);
    target.searchEdit = finder.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchIndustryLayout = null;
    target.searchListView = null;
    target.finishBtn = null;
    target.searchEdit = null;

    this.target = null;
  }
}
