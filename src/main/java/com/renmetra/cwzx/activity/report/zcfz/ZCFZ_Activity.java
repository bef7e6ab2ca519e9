/*
 * Hosts the balance-sheet tabs: a ViewPager with ZCFragment at index 0 and FZ_QYFragment at index
 * 1, linked to a TabLayout. Selecting a page calls that fragment's onVisible, so each switch
 * reloads it. Both fragments report a newly picked period through callbacks into the shared period
 * field. FZ_QYFragment reads that field back through getPeriod.
 */
package com.renmetra.cwzx.activity.report.zcfz;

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

/**
 * 资产负债表和负债权益表的界面
 */
public class ZCFZ_Activity extends SuperActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private ArrayList<BaseFragment> fragments; //详情界面的碎片
    @BindView(R.id.title_content_text)
    TextView titleTextView;

    private String period;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zcfz_);
        // Binding must follow setContentView so the annotated views exist when they are looked up.
        ButterKnife.bind(this);

        titleTextView.setText(R.string.asset_fz_str);
        AnalyticsUtil.onEvent("zcfz_click_");

        fragments = new ArrayList<>();
        ZCFragment zcFragment = new ZCFragment();
        fragments.add(zcFragment);

        FZ_QYFragment fz_qyFragment = new FZ_QYFragment();
        fragments.add(fz_qyFragment);

        FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(fragmentListAdapter);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position matches the order fragments were added: 0 is ZCFragment and 1 is
                // FZ_QYFragment.
                fragments.get(position).onVisible();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        zcFragment.setCallback(new ZCFragment.Callback() {
            @Override
            public void onNeedLoad() {
                // Reloads the first tab by running its onVisible again.
                fragments.get(0).onVisible();
            }

            @Override
            public void onPeriodChanged(String period) {
                ZCFZ_Activity.this.period = period;
            }
        });

        fz_qyFragment.setPeriodListener(new FZ_QYFragment.PeriodChangeListener() {
            @Override
            public void onPeriodChanged(String period) {
                ZCFZ_Activity.this.period = period;
            }
        });

    }

    @Override
    public void back(View v) {
        super.back(v);
    }

    /**
     * Stays null until a fragment reports a period; FZ_QYFragment then falls back to today's date.
     */
    public String getPeriod() {
        return period;
    }
}
