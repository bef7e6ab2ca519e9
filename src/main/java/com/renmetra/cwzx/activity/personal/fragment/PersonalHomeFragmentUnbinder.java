/*
 * Looks up twelve views of the personal home fragment in the source and writes them into the
 * fragment's fields, then nulls the same fields on unbind. Only fields are bound, with no
 * listeners, so unbind just clears references and then the target. Because the target is cleared
 * last, a second unbind throws instead of running twice.
 */
package com.renmetra.cwzx.activity.personal.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.ExpandGridView;
import com.renmetra.cwzx.view.ListViewForScrollView;
import com.renmetra.cwzx.view.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

/**
 * Binds the views and clicks of PersonalHomeFragment, as ButterKnife 8.2.1 generates it.
 */
public class PersonalHomeFragmentUnbinder<T extends PersonalHomeFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails on a missing id or a view of another class, and names the field in the
   * error. The classes here come from several libraries (TabLayout, SmartRefreshLayout, XBanner)
   * and from the app's own views, and the layout must use exactly those classes.
   */
  public PersonalHomeFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.businessList = finder.findRequiredViewAsType(source, R.id.business_list, "field 'businessList'", ListViewForScrollView.class);
    target.indexGridView = finder.findRequiredViewAsType(source, R.id.indexGridView, "field 'indexGridView'", ExpandGridView.class);
    // swipeRefreshLayout is a SmartRefreshLayout, not the support SwipeRefreshLayout its name
    // suggests. Code calling it must use that library's methods.
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.tablayoutNews = finder.findRequiredViewAsType(source, R.id.tablayout_news, "field 'tablayoutNews'", TabLayout.class);
    // The two banners are separate XBanner views with their own ids. Swapping the ids swaps which
    // field each banner lands in.
    target.businessHomeBanner = finder.findRequiredViewAsType(source, R.id.business_home_banner, "field 'businessHomeBanner'", XBanner.class);
    target.businessHomeBannerLoan = finder.findRequiredViewAsType(source, R.id.business_home_banner_loan, "field 'businessHomeBannerLoan'", XBanner.class);
    target.unreadMsgNumber = finder.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.indexScrollView = finder.findRequiredViewAsType(source, R.id.indexScrollView, "field 'indexScrollView'", ObservableScrollView.class);
    target.topViewCorp = finder.findRequiredViewAsType(source, R.id.top_view_corp, "field 'topViewCorp'", LinearLayout.class);
    target.topRightMessage = finder.findRequiredViewAsType(source, R.id.top_right_message, "field 'topRightMessage'", RelativeLayout.class);
    target.toplayoutPanel = finder.findRequiredViewAsType(source, R.id.toplayoutPanel, "field 'toplayoutPanel'", RelativeLayout.class);
    target.imageMessage = finder.findRequiredViewAsType(source, R.id.image_message, "field 'imageMessage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check comes before any write, so a repeated unbind changes nothing before it
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.businessList = null;
    target.indexGridView = null;
    target.swipeRefreshLayout = null;
    target.tablayoutNews = null;
    target.businessHomeBanner = null;
    target.businessHomeBannerLoan = null;
    target.unreadMsgNumber = null;
    target.indexScrollView = null;
    target.topViewCorp = null;
    target.topRightMessage = null;
    target.toplayoutPanel = null;
    target.imageMessage = null;

    this.target = null;
  }
}
