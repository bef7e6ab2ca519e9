/*
 * Hosts the boss reports in a tabbed ViewPager. onCreate seeds period from today's formatted date,
 * derives the selected year and quarter from it, registers on EventBus and requests the report
 * type. onReportTypeReceived stores that type and builds the pages: a monthly or quarterly page
 * first, then the day page. Fragments read and write the public selectedYear, selectedQuarter and
 * period fields, and onEvent routes the integer codes they post to the matching fragment's
 * loadData.
 */
package com.renmetra.cwzx.activity.report.boss;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.ReportPagerAdapter;
import com.renmetra.cwzx.activity.report.boss.callback.ReportResponseCallback;
import com.renmetra.cwzx.activity.report.boss.month.MonthReportFragments;
import com.renmetra.cwzx.activity.report.boss.quarter.QuarterReportFragment;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.AnalyticsUtil;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.util.TabLayoutIndicatorHelper;
import com.renmetra.cwzx.util.log.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BossReportActivity extends SuperActivity implements View.OnClickListener {

    /**
     * Public so the fragments' pickers can read and overwrite the current selection directly.
     */
    public int selectedYear;
    public int selectedQuarter;
    public String period;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.tv_boss_look)
    TextView titleTextView;
    @BindView(R.id.vp_report_boss)
    ViewPager vpReportBoss;
    QuarterReportFragment quarterFragment;
    MonthReportFragments monthFragment;
    DayReportFragment dayFragment;
    private String reportType;
    private ArrayList<BaseReportFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_boss);
        AnalyticsUtil.onEvent("lbkz_click_");
        period = DateFormats.dateFormat.format(new Date());
        ButterKnife.bind(this);
        titleTextView.setText(R.string.boss_look_str);
        // The parsing assumes the formatted date has a four-digit year first and only the month
        // from index 5 onward; any other shape makes Integer.valueOf throw.
        selectedYear = Integer.valueOf(period.substring(0, 4));
        // For example, a month text of "07" becomes 7, and toQuarter gives quarter 3.
        selectedQuarter = toQuarter(Integer.valueOf(period.substring(5)));
        // Registration happens before any page exists; onEvent's null checks cover codes that
        // arrive before the pages are built.
        EventBus.getDefault().register(this);
        loadReportType();
    }

    private void loadReportType() {
        // The answer is handled by ReportResponseCallback, which is given this activity; the pages
        // are built only in onReportTypeReceived.
        RequestManager.getInstance().execute(this, new ReportResponseCallback(this));
    }

    private void setupFragments() {
        // Every call builds a new list, new fragments and a new adapter.
        fragments = new ArrayList<>();
        // "1" shows the monthly report, "0" the quarterly one
        if ("1".equals(reportType)) {
            monthFragment = new MonthReportFragments();
            fragments.add(monthFragment);
        } else if ("0".equals(reportType)) {
            quarterFragment = new QuarterReportFragment();
            fragments.add(quarterFragment);
        } else {
            monthFragment = new MonthReportFragments();
            fragments.add(monthFragment);
        }
        // The day page is always the second tab, whatever the report type.
        dayFragment = new DayReportFragment();
        fragments.add(dayFragment);

        ReportPagerAdapter pagerAdapter = new ReportPagerAdapter(getSupportFragmentManager(), fragments);
        vpReportBoss.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vpReportBoss);
        TabLayoutIndicatorHelper.setIndicator(this, tabLayout, 6, 6);
        // Each page selection calls loadData again, so switching tabs always refetches that
        // report.
        vpReportBoss.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                fragments.get(position).loadData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected does not fire for the initial page, so page 0 is loaded here, once the
        // pager has attached it (the answer can come before the pager's first layout).
        vpReportBoss.post(() -> fragments.get(0).loadData());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only tracks the click; there is no activity-specific handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Integer s) {
        if (s == 2003) {
            Logger.log(s);
            if (quarterFragment != null) {
                quarterFragment.loadData();
            }
        } else if (s == 2007) {
            if (dayFragment != null) {
                dayFragment.loadData();
            }
        } else if (s == 2008) {
            if (monthFragment != null) {
                monthFragment.loadData();
            }
        }
    }

    // Maps a month (1-12) to its quarter (1-4)
    private int toQuarter(int i) {
        // For example, i = 7 gives c = 1 and q = 2, so the result is 3; i = 6 gives c = 0, so the
        // result is 2; i = 12 gives 4. A zero input gives 0, and a negative input reaches the c <
        // 0 branch and also gives 0.
        int c = i % 3;
        int q = i / 3;
        if (c == 0) {
            return q;
        } else if (c > 0) {
            return q + 1;
        } else {
            return 0;
        }
    }

    /**
     * The entry point that creates the pages; until it runs, fragments is null and none of the
     * page fields are set.
     */
    public void onReportTypeReceived(String reportType) {
        this.reportType = reportType;
        setupFragments();
    }


}
