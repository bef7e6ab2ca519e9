/*
 * Fills the tab bar, title text and view pager fields of a BossReportActivity from its layout.
 * Unbind sets them back to null so the activity holds no views after teardown. A second unbind
 * throws, because target is already null.
 */
package com.renmetra.cwzx.activity.report.boss;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of BossReportActivity, as ButterKnife 8.2.1 generates it.
 */
public class BossReportActivity_ViewBinding<T extends BossReportActivity> implements Unbinder {
  protected T target;

  public BossReportActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The tab bar comes from the id tabs and the title from tv_boss_look, and a missing view fails
    // here rather than at first use.
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.tv_boss_look, "field 'titleTextView'", TextView.class);
    target.vpReportBoss = finder.findRequiredViewAsType(source, R.id.vp_report_boss, "field 'vpReportBoss'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.titleTextView = null;
    target.vpReportBoss = null;

    this.target = null;
  }
}
