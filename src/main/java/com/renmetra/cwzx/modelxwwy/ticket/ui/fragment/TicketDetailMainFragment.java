/*
 * Loads a company's months and shows each one as a pager page. loadTopDates sends a
 * TicketMainRequest built from the "extra_proid" and "extra_corpk_id" arguments. showTopDates
 * takes the resulting list, creates one TicketDetailContentFragment per date with the date and its
 * index as arguments, colors each tab by prop, and selects the month flagged by isselect. The
 * inner adapter serves these prebuilt fragments and takes each tab title from its date.
 */
package com.renmetra.cwzx.modelxwwy.ticket.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseFragment;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelxwwy.ticket.request.TicketMainRequest;
import com.renmetra.cwzx.modelxwwy.ticket.model.TopDateModel;
import com.renmetra.cwzx.view.TabTopLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 发票授收详细页面
 */

public class TicketDetailMainFragment extends AbsBaseFragment {

    //extra 日期属性名
    public static final String TOP_MODEL_EXTRA = "extra_top_model";
    /**
     * Holds the page index that TicketDetailContentFragment compares with the data of code 30008
     * events.
     */
    public static final String PAGER_POSITION_EXTRA = "extra_pager_position";

    //日期模型属性
    public static final int PROP_RED = 1;
    public static final int PROP_BLUE = 2;
    /**
     * Grey months get a grey tab, and their content page shows a message instead of details.
     */
    public static final int PROP_GREY = 0;

    //标签view
    private TabTopLayout tabLayout;
    //左右滑动view
    private ViewPager viewPager;
    //viewpager左右滑动的数据源
    private ArrayList<Fragment> pageFragments;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_ticket_detail_main;
    }

    @Override
    protected void onContentReady(Bundle savedInstanceState, View rootView) {
        tabLayout = (TabTopLayout) rootView.findViewById(R.id.tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

        loadTopDates();
    }


    @Override
    protected void onNoNetworkClick(View view) {
        super.onNoNetworkClick(view);
        loadTopDates();
    }

    @Override
    protected void onErrorRetry(View view) {
        super.onErrorRetry(view);
        loadTopDates();
    }

    private void loadTopDates() {
        // Without arguments no request is sent.
        if (getArguments() != null) {
            String proId = getArguments().getString("extra_proid");
            String corpkId = getArguments().getString("extra_corpk_id");
            //发起请求获取数据
            RequestManager.send(new TicketMainRequest(this, corpkId, proId));
        }

    }

    public void showTopDates(List<TopDateModel> dates) {
        setState(3);

        //存放viewpager的每页的数据
        pageFragments = new ArrayList<>();

        //每个标签的颜色
        ArrayList<Integer> colors = new ArrayList<>();
        //默认选中的项
        int defaultCurrentItem = -1;
        for (int i = 0; i < dates.size(); i++) {
            //日期属性
            Bundle args = new Bundle();
            args.putSerializable(TOP_MODEL_EXTRA, dates.get(i));
            args.putSerializable(TOP_MODEL_EXTRA, dates.get(i));
            // The index is stored as a Serializable Integer; the content fragment reads it back
            // with getInt.
            args.putSerializable(PAGER_POSITION_EXTRA, i);
            //新建Fragment并设置参数
            Fragment fragment = Fragment.instantiate(getContext(), TicketDetailContentFragment.class.getName(), args);
            pageFragments.add(fragment);

            //设置颜色
            int prop = dates.get(i).getProp();
            // A prop outside these three values adds no color entry.
            if (prop == PROP_GREY) {
                colors.add(getResources().getColor(R.color.color_c1c1c1));
            } else if (PROP_RED == prop) {
                colors.add(getResources().getColor(R.color.color_f04f4f));
            } else if (PROP_BLUE == prop) {
                colors.add(getResources().getColor(R.color.common_blue_dark_2249f3));
            }
            //是否默认选中
            if (1 == dates.get(i).getIsselect()) {
                defaultCurrentItem = i;
            }
        }
        tabLayout.setTabTopColors(colors);
        viewPager.setAdapter(new TicketDetailPagerAdapter(getChildFragmentManager(), dates));
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(defaultCurrentItem);
        // The limit equals the page count, so every page stays alive, keeps its unsaved edits and
        // can receive the submit event.
        viewPager.setOffscreenPageLimit(pageFragments.size());
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    //适配器
    public class TicketDetailPagerAdapter extends FragmentPagerAdapter {

        private List<TopDateModel> dates;

        TicketDetailPagerAdapter(FragmentManager fm, List<TopDateModel> dates) {
            super(fm);
            this.dates = dates;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment instead of creating one; FragmentPagerAdapter calls
            // this only when no fragment exists yet for the position.
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the date's getSpriod value.
            return dates.get(position).getSpriod();
        }
    }
}
