/*
 * Shows the ledger-flow report as tabbed pages. initView links a ViewPager and PagerTab through
 * MyPagerAdapter, which takes its titles from R.array.report_mx and its fragments from
 * FragmentFactoryMX, and the factory is given the date TextView. The search dialog passes a start,
 * end and duration to the factory for the adapter's i value and then asks the adapter to refresh.
 * The choose popup switches between report activities, and onDestroy clears the factory's static
 * fragment map.
 */
package com.renmetra.cwzx.ui.report;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseReportActitity;
import com.renmetra.cwzx.customcontrol.PagerTab;
import com.renmetra.cwzx.factory.FragmentFactoryMX;
import com.renmetra.cwzx.utils.MyPagerAdapter;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.ShowReportPop;
import com.renmetra.cwzx.utils.ShowWheelSE;
import com.renmetra.cwzx.utils.Utils;

/**
 * 账簿流水的Act
 */
public class ReportMX_Activity extends BaseReportActitity {


    private TextView reportmx_choose;
    private TextView reportmx_back;
    private TextView reportmx_date;
    private ImageView reportmx_search;
    public String date;

    private PagerTab report_pagerTab;
    private ViewPager report_viewpager;
    private FragmentFactoryMX factory;
    private MyPagerAdapter myPagerAdapter;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_reportmx);
        reportmx_date = (TextView) findViewById(R.id.reportmx_date);
        reportmx_choose = (TextView) findViewById(R.id.reportmx_choose);
        reportmx_search = (ImageView) findViewById(R.id.reportmx_search);
        reportmx_back = (TextView) findViewById(R.id.reportmx_back);
        report_pagerTab = (PagerTab) findViewById(R.id.report_pagerTab);
        report_viewpager = (ViewPager) findViewById(R.id.report_viewpager);

        TextView reportmx_corpname = (TextView) findViewById(R.id.reportmx_corpname);
        // The company name comes from SharedPreferencesUitl.getStringData, with an empty string
        // when none is stored.
        reportmx_corpname.setText(SharedPreferencesUitl.getStringData("cname", ""));

        // The factory is handed the date TextView itself; this activity never writes to that view
        // directly.
        factory = new FragmentFactoryMX(reportmx_date);
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), report_pagerTab, factory, Utils.getStringArray(R.array.report_mx));
        report_viewpager.setAdapter(myPagerAdapter);
        // setViewPager runs after setAdapter, so the tab strip is linked to a pager that already
        // has its pages and titles.
        report_pagerTab.setViewPager(report_viewpager);
    }

    @Override
    protected void initListener() {
        reportmx_back.setOnClickListener(this);
        reportmx_choose.setOnClickListener(this);
        reportmx_search.setOnClickListener(this);
    }

    /**
     * Nothing is requested from this class; loading is left to the adapter and factory set up in
     * initView.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.reportmx_back:
                finish();
                break;
            case R.id.reportmx_choose:
                showChoose();
                break;
            case R.id.reportmx_search:
                showSearch();
                break;
        }

    }

    private void showSearch() {
        ShowWheelSE showWheelSE = new ShowWheelSE(this);
        showWheelSE.setShowBottonDialog(new ShowWheelSE.SECallBack() {
            @Override
            public void regestTime(String start, String end, String duration) {
                // The new range is stored in the factory, keyed by the adapter's i value, before
                // searchView is called, so the refresh sees the updated times.
                factory.setTimePra(myPagerAdapter.i, start, end, duration);
                myPagerAdapter.searchView();
            }
        });
    }

    private void showChoose() {
        ShowReportPop showReportPop = new ShowReportPop(this, reportmx_choose);
        showReportPop.setReportPopListener(new ShowReportPop.ReportPopListener() {
            @Override
            public void callBack(int id) {
                // The ids follow the same order as on the other report screens. Id 3 is this
                // screen, so choosing it starts a fresh ReportMX_Activity and finishes this one,
                // whose onDestroy then clears the fragment map.
                switch (id) {
                    case 0:
                        enterActivity(ReportBoss_Activity.class);
                        finish();
                        break;
                    case 1:
                        enterActivity(ReportZJLS_Activity.class);
                        finish();
                        break;
                    case 2:
                        enterActivity(ReportZCFZ_Activity.class);
                        finish();
                        break;
                    case 3:
                        //账簿流水
                        enterActivity(ReportMX_Activity.class);
                        finish();
                        break;
                    case 4:
                        enterActivity(ReportLRB_Activity.class);
                        finish();
                        break;
                    case 5:
                        enterActivity(ReportCWFX_Activity.class);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // fragmentMap is accessed statically, so it outlives this activity. Clearing it before
        // super.onDestroy leaves the next instance with an empty map instead of entries from this
        // one.
        FragmentFactoryMX.fragmentMap.clear();
        super.onDestroy();
    }
}
