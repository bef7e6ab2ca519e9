/*
 * Builds the tab titles from the report fragments before handing both lists to TabPagerAdapter, so
 * tab i always carries fragment i's report name.
 */
package com.renmetra.cwzx.adapter;

import android.support.v4.app.FragmentManager;

import com.renmetra.cwzx.activity.report.boss.BaseReportFragment;
import com.renmetra.cwzx.base.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the boss report screen; each tab is titled with its fragment's report name.
 */
public class ReportPagerAdapter extends TabPagerAdapter {

    public ReportPagerAdapter(FragmentManager fm, List<BaseReportFragment> fragments) {
        super(fm, fragments, reportNames(fragments));
    }

    /**
     * Names are read once, at construction; a report name that changes later does not reach the
     * tabs.
     */
    private static List<String> reportNames(List<BaseReportFragment> fragments) {
        List<String> names = new ArrayList<>();
        for (BaseReportFragment fragment : fragments) {
            names.add(fragment.getReportName());
        }
        return names;
    }
}
