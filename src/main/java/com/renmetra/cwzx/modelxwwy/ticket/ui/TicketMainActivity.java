/*
 * Ticket-collection home screen with two tabs in a ViewPager, each backed by its own list
 * fragment. initViews builds the fragments in the same order as TITLES, hands both lists to
 * TabPagerAdapter and links the TabLayout to the pager. As a result, tab index 0 is the
 * not-received list and index 1 the received list. Tapping the title bar opens
 * TicketMainSearchActivity with the index of the tab currently shown, then reports the click to
 * the analytics helper.
 */
package com.renmetra.cwzx.modelxwwy.ticket.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.base.TabPagerAdapter;
import com.renmetra.cwzx.modelxwwy.ticket.ui.fragment.TicketNoReceiveListFragment;
import com.renmetra.cwzx.modelxwwy.ticket.ui.fragment.TicketReceivedListFragment;
import com.renmetra.cwzx.util.TabLayoutIndicatorHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 抄票 主控类
 */

public class TicketMainActivity extends AbsBaseActivity implements View.OnClickListener {
    private ViewPager viewPager;

    /**
     * Order must match the fragments added in initViews, since the adapter pairs titles and
     * fragments by position.
     */
    private static final String[] TITLES = {"未收", "已收"};

    @Override
    public void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // Kept in a field because onClick reads its current page.
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        LinearLayout personTitleBar = (LinearLayout) findViewById(R.id.title_bar);
        personTitleBar.setOnClickListener(this);
        //设置标题
        tvTitle.setText(R.string.ticket_receive_title);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new TicketNoReceiveListFragment());
        fragments.add(new TicketReceivedListFragment());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(TITLES));
        viewPager.setAdapter(adapter);
        // Tabs are created from the adapter's titles, so the TabLayout always has the same two
        // entries as the pager.
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutIndicatorHelper.setIndicator(this, tabLayout, 16, 16);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // open the search for the currently shown tab
        switch (viewPager.getCurrentItem()) {
            case 0:
                // The pager has only pages 0 and 1, so one of these cases always runs; the
                // analytics call below runs either way.
                TicketMainSearchActivity.Companion.toStart(this, 0);
                break;
            case 1:
                TicketMainSearchActivity.Companion.toStart(this, 1);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_main;
    }
}
