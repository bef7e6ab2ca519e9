/*
 * Assigns the title, pager and tab bar views of a FinanceAnalysisActivity from its layout, and
 * sets the same three fields back to null in unbind. Unbind may run only once, because it clears
 * target.
 */
package com.renmetra.cwzx.activity.report.finance_analysis;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of FinanceAnalysisActivity, as ButterKnife 8.2.1 generates it.
 */
public class FinanceAnalysisActivity_Unbinder<T extends FinanceAnalysisActivity> implements Unbinder {
  protected T target;

  /**
   * Must run after the activity's layout is set, since all three views are looked up in source at
   * once and each one is required.
   */
  public FinanceAnalysisActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.viewpager = null;
    target.tabLayout = null;

    this.target = null;
  }
}
