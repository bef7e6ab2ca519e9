/*
 * Hosts three report pages in a ViewPager with matching tabs, and loads a page's data each time
 * that page is selected. onCreate inflates the layout, binds the views, sets the title and records
 * an analytics event. It then builds the fragment list that both the adapter and the page listener
 * index by position. The first page can also ask to reload itself through a callback that runs its
 * initData again.
 */
package com.renmetra.cwzx.activity.report.finance_analysis;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.base.FragmentListAdapter;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.util.AnalyticsUtil;

import java.util.ArrayList;

public class FinanceAnalysisActivity extends SuperActivity {
    @BindView(R.id.title_textView)
    TextView titleTextView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Shared by the adapter, the page listener and the reload callback. The order of the add calls
     * is the tab order, so index 0 must stay the ZCBZ_Fragment that is cast below.
     */
    private ArrayList<BaseFragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_analysis_);
        ButterKnife.bind(this);
        titleTextView.setText(R.string.financial_analysis_str);
        AnalyticsUtil.onEvent("cwfx_click_");
        fragments = new ArrayList<>();
        fragments.add(new ZCBZ_Fragment());
        fragments.add(new LRZZ_Fragment());
        fragments.add(new SFYJ_Fragment());

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position matches the fragments index, so selecting the second tab calls
                // initData on the LRZZ_Fragment.
                fragments.get(position).initData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        ((ZCBZ_Fragment) fragments.get(0)).setReloadCallback(new ZCBZ_Fragment.ReloadCallback() {
            @Override
            public void onReload() {
                // Reads index 0 from the shared list, the same instance that registered this
                // callback.
                fragments.get(0).initData();
            }
        });
    }

    @Override
    public void back(View v) {
        super.back(v);
    }
}
