/*
 * Builds one equal-width text tab per adapter page inside a horizontally scrolling strip. It
 * registers itself as the pager's page-change listener, so it can recolour the tabs and pass every
 * callback on to one delegate. setViewPager and setOnPageChangeListener may be called in either
 * order: whichever comes second triggers the one-time posted onPageSelected for the current page.
 * Tabs come from the adapter's count at the moment setViewPager runs, so a later change in page
 * count shows only after setViewPager is called again.
 */
package com.renmetra.cwzx.customcontrol;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tabs over a ViewPager: one title per page (the adapter's page titles); a tap turns to the
 * page, the selected one is highlighted, and the pager's page changes go on to the listener set,
 * which also hears of the first page once it is laid out.
 */
public class PagerTab extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The scroll view's only child. Fill-viewport makes it at least as wide as the strip, so the
     * weighted tabs can share that width.
     */
    private final LinearLayout tabs;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener delegate;
    /**
     * Guards selectFirst, so the delegate gets the first onPageSelected at most once per PagerTab,
     * even across repeated setViewPager calls.
     */
    private boolean firstSelected;

    public PagerTab(Context context) {
        this(context, null);
    }

    public PagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Copied into a final local so that each click lambda captures its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(20, 10, 20, 10);
            // Reads the field instead of the parameter, so a tap always goes to the pager that was
            // set last.
            tab.setOnClickListener(v -> this.viewPager.setCurrentItem(position));
            // Width 0 with weight 1 splits the row equally. With four tabs, each takes a quarter.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Colours the tabs for the pager's current item at once, since onPageSelected fires only
        // when the page changes.
        highlight(viewPager.getCurrentItem());
        selectFirst();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegate = listener;
        selectFirst();
    }

    private void selectFirst() {
        if (viewPager != null && delegate != null && !firstSelected) {
            firstSelected = true;
            // Posted, so the delegate hears of the selection after the current pass. It reads the
            // current item when the post runs, not when it was queued.
            post(() -> delegate.onPageSelected(viewPager.getCurrentItem()));
        }
    }

    private void highlight(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? Color.parseColor("#4BC0F2") : Color.DKGRAY);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (delegate != null) {
            delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Recolours before forwarding, so the delegate sees the tabs already updated.
        highlight(position);
        if (delegate != null) {
            delegate.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (delegate != null) {
            delegate.onPageScrollStateChanged(state);
        }
    }
}
