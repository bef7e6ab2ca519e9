/*
 * Hosts five order-list fragments in a swipeable ViewPager with a linked TabLayout, and opens on
 * the tab index passed as the "fragment_position" intent extra. onCreate binds the views first,
 * then reads the index, then builds the pager. The home/up menu item closes the screen. Every menu
 * selection is reported to Sensors Data analytics after normal handling.
 */
package com.renmetra.cwzx.activity.mine.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.mine.order.fragment.AllOrderFragment;
import com.renmetra.cwzx.activity.mine.order.fragment.CompletedFragment;
import com.renmetra.cwzx.activity.mine.order.fragment.MoneyBackFragment;
import com.renmetra.cwzx.activity.mine.order.fragment.PayedFragment;
import com.renmetra.cwzx.activity.mine.order.fragment.WaitPayFragment;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.base.FragmentListAdapter;
import com.renmetra.cwzx.base.SuperActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class MineOrderActivity extends SuperActivity {
    @BindView(R.id.vp_mine_order)
    ViewPager mVpMineOrder;
    /**
     * Initial tab index, or 0 when the extra is absent; it is read only once, in setupViewPager.
     */
    private int fragmentPosition;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order);
        ButterKnife.bind(this);
        fragmentPosition = getIntent().getIntExtra("fragment_position", 0);
        setupViewPager();
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Runs even after finish(), so the default menu handling and the tracking call below still
        // see the home item.
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    private void setupViewPager() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new AllOrderFragment());
        fragments.add(new WaitPayFragment());
        fragments.add(new PayedFragment());
        fragments.add(new CompletedFragment());
        fragments.add(new MoneyBackFragment());
        // The order of adding fixes the tab order: index 0 is the first fragment added and 4 is
        // the last.
        FragmentListAdapter mAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        mVpMineOrder.setAdapter(mAdapter);
        // Selecting the page before setupWithViewPager lets the TabLayout pick up the current page
        // when it syncs. ViewPager clamps an out-of-range index into 0–4.
        mVpMineOrder.setCurrentItem(fragmentPosition);
        mTabLayout.setupWithViewPager(mVpMineOrder);
    }
}
