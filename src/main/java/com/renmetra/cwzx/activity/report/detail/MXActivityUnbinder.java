/*
 * Assigns the tab bar, pager and title views of an MXActivity from its layout, and clears those
 * fields in unbind so no views are held after teardown. Every lookup is required, so a layout
 * without one of these ids fails in the constructor.
 */
package com.renmetra.cwzx.activity.report.detail;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of MXActivity, as ButterKnife 8.2.1 generates it.
 */
public class MXActivityUnbinder<T extends MXActivity> implements Unbinder {
  protected T target;

  public MXActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewpager = null;
    target.titleTextView = null;

    this.target = null;
  }
}
