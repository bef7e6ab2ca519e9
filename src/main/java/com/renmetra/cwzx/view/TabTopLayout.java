/*
 * Builds one TextView tab per adapter page inside a horizontal strip, which can scroll when the
 * tabs are wider than the view. setViewPager creates the tabs and hooks a page-change listener.
 * Taps only move the pager, and the bold marking then follows from the pager's onPageSelected
 * through select. The pager must already have its adapter, and setTabTopColors must be called
 * before setViewPager, because colours are applied only while tabs are built.
 */
package com.renmetra.cwzx.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs over a ViewPager, one per page title, each drawn in its own colour; the selected
 * tab is drawn in bold. Tapping a tab shows its page.
 */
public class TabTopLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private List<Integer> tabTopColors = new ArrayList<>();
    private ViewPager viewPager;

    public TabTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** The colours of the tabs, in page order. */
    public void setTabTopColors(ArrayList<Integer> colors) {
        this.tabTopColors = colors;
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        // The tabs are recreated on every call, so a changed page count needs setViewPager again.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Tabs past the end of the colour list keep the TextView's default colour.
            if (i < tabTopColors.size()) {
                tab.setTextColor(tabTopColors.get(i));
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting the page already shown fires no onPageSelected, so a tap on the
                    // current tab changes nothing.
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            // Fake bold only changes the paint, so invalidate is needed for the tab to redraw.
            tab.getPaint().setFakeBoldText(i == position);
            tab.invalidate();
        }
    }
}
