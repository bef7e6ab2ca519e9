/*
 * Pages a list of BaseFragment pages, taking each tab title from the page's getTitle, which is
 * empty unless the page overrides it.
 */
package com.renmetra.cwzx.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed screen; each tab is titled with its fragment's title.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {

    private final List<? extends BaseFragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<? extends BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list shows no pages, so getItem and getPageTitle, which read the list without a
        // check, are never asked for one.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
