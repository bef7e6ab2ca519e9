/*
 * Hosts the detail-ledger screen: five report fragments in a ViewPager tied to a TabLayout.
 * Selecting a page calls that fragment's loadData, so each selection re-requests its data. The
 * activity is subscribed on EventBus and keeps the most recent MessageEvent, the chosen date
 * range, which every fragment reads in loadData. A range picked in one tab is therefore applied by
 * the others the next time they are selected. The first fragment can also ask for its own reload
 * through a listener.
 */
package com.renmetra.cwzx.activity.report.detail;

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
import com.renmetra.cwzx.dao.MessageEvent;
import com.renmetra.cwzx.util.AnalyticsUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc: 明细账页面
 */
public class MXActivity extends SuperActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.title_textView)
    TextView titleTextView;
    /**
     * Order sets the tab order, and onPageSelected indexes this list by page position, so both
     * must stay aligned.
     */
    private ArrayList<BaseFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mx_);
        AnalyticsUtil.onEvent("mxz_click_");

        // Registration here is paired with the unregister in onDestroy; without that pairing, the
        // bus would keep a reference to a destroyed activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        fragments = new ArrayList<>();
        fragments.add(new ZC_Fragment());
        fragments.add(new FZ_Fragment());
        fragments.add(new QY_Fragment());
        fragments.add(new SY_Fragment());
        fragments.add(new CB_Fragment());


        FragmentListAdapter fragmentAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewpager);

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // loadData runs on every selection, including a return to a tab already shown, so
                // the tab picks up any range stored since.
                fragments.get(position).loadData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ((ZC_Fragment) fragments.get(0)).setReloadListener(new ZC_Fragment.OnReloadListener() {
            @Override
            public void onReload() {
                // ZC_Fragment signals a reload through this listener, and the activity answers by
                // reloading page 0.
                fragments.get(0).loadData();
            }
        });

        titleTextView.setText("明细账");
    }

    @Override
    public void back(View view) {
        super.back(view);
    }

    /**
     * Null until the first MessageEvent arrives; fragments then fall back to today's date.
     */
    private MessageEvent messageEvent;

    /**
     * MAIN mode delivers on the main thread, and a post from a main-thread click is delivered
     * before post returns, so the field is already set when the fragment's request starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        this.messageEvent = event;
    }

    public MessageEvent getMessageEvent() {
        return messageEvent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
