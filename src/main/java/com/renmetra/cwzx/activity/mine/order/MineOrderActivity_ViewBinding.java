/*
 * Looks up the order ViewPager and TabLayout in the source and stores them in the target
 * activity's fields; unbind later sets those fields back to null. Each lookup is required, so a
 * layout without either id fails while the binding is being constructed.
 */
package com.renmetra.cwzx.activity.mine.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of MineOrderActivity, as ButterKnife 8.2.1 generates it.
 */
public class MineOrderActivity_ViewBinding<T extends MineOrderActivity> implements Unbinder {
  protected T target;

  public MineOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mVpMineOrder = finder.findRequiredViewAsType(source, R.id.vp_mine_order, "field 'mVpMineOrder'", ViewPager.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVpMineOrder = null;
    target.mTabLayout = null;

    // Dropping the target makes a second unbind throw instead of clearing the fields twice.
    this.target = null;
  }
}
