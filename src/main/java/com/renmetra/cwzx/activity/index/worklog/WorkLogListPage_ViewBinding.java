/*
 * Fills eight view fields of a WorkLogListPage from the given source and nulls them again on
 * unbind. Every lookup is required, so a layout that lacks any of these ids makes the constructor
 * throw before the later fields are set. The field rightBtn comes from the id rightImageBtn and
 * listView from worklogListView, so field and id names differ there. No listeners are bound, so
 * unbind only clears fields.
 */
package com.renmetra.cwzx.activity.index.worklog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.PullRefreshListView;

/**
 * Binds the views and clicks of WorkLogListPage, as ButterKnife 8.2.1 generates it.
 */
public class WorkLogListPage_ViewBinding<T extends WorkLogListPage> implements Unbinder {
  protected T target;

  public WorkLogListPage_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A typed lookup: the view must be an ImageView, or the cast fails with the field name in the
    // message.
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightImageBtn, "field 'rightBtn'", ImageView.class);
    target.dayReportTv = finder.findRequiredViewAsType(source, R.id.dayReportTv, "field 'dayReportTv'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.worklogListView, "field 'listView'", PullRefreshListView.class);
    target.weekReportLine = finder.findRequiredViewAsType(source, R.id.weekReportLine, "field 'weekReportLine'", TextView.class);
    target.dayReportLine = finder.findRequiredViewAsType(source, R.id.dayReportLine, "field 'dayReportLine'", TextView.class);
    target.worklogImage = finder.findRequiredViewAsType(source, R.id.worklog_image, "field 'worklogImage'", ImageView.class);
    target.weekReportTv = finder.findRequiredViewAsType(source, R.id.weekReportTv, "field 'weekReportTv'", TextView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightBtn = null;
    target.dayReportTv = null;
    target.listView = null;
    target.weekReportLine = null;
    target.dayReportLine = null;
    target.worklogImage = null;
    target.weekReportTv = null;
    target.titleTv = null;

    // Drops this binding's reference to the page; after this, only the null check at the top runs.
    this.target = null;
  }
}
