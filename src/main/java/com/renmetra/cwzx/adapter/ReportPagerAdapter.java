package com.renmetra.cwzx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renmetra.cwzx.activity.report.boss.BaseReportFragment;

import java.util.List;

/**
 * Pages of the boss report screen; each tab is titled with its fragment's report name.
 */
public class ReportPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseReportFragment> fragments;

    public ReportPagerAdapter(FragmentManager fm, List<BaseReportFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getReportName();
    }
}
