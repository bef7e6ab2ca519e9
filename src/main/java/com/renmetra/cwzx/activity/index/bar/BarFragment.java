/*
 * Builds an advert carousel from JSON saved in preferences under "advertvos" and shows it in a
 * looping ViewPager with dot indicators and timed auto-scroll. loadPages runs on every resume: it
 * parses the adverts and builds one page per advert, or a single contact-info page when there are
 * none. It then sets up the dots and installs an adapter whose huge virtual count and modulo
 * mapping let the user swipe endlessly from a middle start. A Handler message advances the pager
 * every 3 seconds; dragging cancels it, idle reschedules it and onPause removes it.
 */
package com.renmetra.cwzx.activity.index.bar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.dao.BarDao;
import com.renmetra.cwzx.util.CompanyUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ViewPager.
 */
public class BarFragment extends Fragment {
    /**
     * Virtual page count given to the adapter: the page count times 100000 when there are at least
     * two pages, otherwise the real count.
     */
    private int pageCount;

    /**
     * Pages built by loadPages; its size is the modulo base that maps virtual positions back to
     * real pages.
     */
    private List<View> pageViews;
    private List<BarDao> adverts;
    /**
     * 小圆点.
     **/
    @BindView(R.id.viewGroup)
    LinearLayout pointLayout;
    /**
     * 小圆点的位置.
     **/
    private int currentPosition = 0;

    /**
     * Auto scroll ViewPager, use it's handler.
     */
    private static final int WHAT_AUTO_SCROLL = 101;
    @BindView(R.id.viewPager)
    ViewPager barviewPager;
    /**
     * ViewPager Auto scroll.
     **/
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the auto-scroll message advances the pager; any other message is ignored.
            if (msg.what == WHAT_AUTO_SCROLL) {
                scrollToNext();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bar_layout_, null);
        // Binding must happen here, before onResume calls loadPages, which uses pointLayout and
        // barviewPager.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume so newly saved adverts or contact details show up.
        loadPages();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending message stops auto-scroll while paused; the next loadPages restarts
        // it.
        autoScrollHandler.removeMessages(WHAT_AUTO_SCROLL);
    }

    public void loadPages() {
        pageViews = new ArrayList<>();

        //获取图片路径
        adverts = new ArrayList<>();
        // An empty string means no saved adverts; a malformed array is printed and leaves the list
        // empty, which gives the contact-info page.
        String advertstext = SpUtil.getString("advertvos", "");
        if (!TextUtils.isEmpty(advertstext)) {
            try {
                JSONArray advertarray = new JSONArray(advertstext);
                for (int i = 0; i < advertarray.length(); i++) {
                    JSONObject o = advertarray.optJSONObject(i);
                    BarDao advert = new BarDao();
                    // optString yields an empty string for a missing key, so a missing file path
                    // later skips the image load.
                    advert.setIconUrl(o.optString("vfilepath"));
                    advert.setIconLink(o.optString("vurllink"));
                    advert.setTitle(o.optString("title"));
                    adverts.add(advert);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 循环创建View，并添加到ViewPager中.
        int advertSize = adverts.size();

        // With no adverts, a single page shows contact details instead of images, and no dots are
        // drawn.
        if (advertSize == 0) {
            //未获取到图片地址
            View barAddrErrorView = ResourceUtils.inflate(R.layout.nodata_adver);
            TextView fname = (TextView) barAddrErrorView.findViewById(R.id.round_adver_tv_fname);
            TextView tv_userphone = (TextView) barAddrErrorView.findViewById(R.id.round_adver_tv_ftel);
            // Logged-in, non-guest users see their saved name and phone, and a tap dials the shown
            // number; everyone else sees the platform name and the fixed hotline.
            if (CompanyUtil.isLoggedIn() && !CompanyUtil.isGuest()) {
                fname.setText(SpUtil.getString("fname", ""));
                tv_userphone.setText(SpUtil.getString("ftel", ""));
                tv_userphone.setOnClickListener(v -> dialSelectedPhone(tv_userphone, v));
            } else {
                fname.setText(R.string.cspt);
                tv_userphone.setText("官网电话：400-000-0000");
                tv_userphone.setOnClickListener(v -> dialHotline(v));
            }

            pageViews.add(barAddrErrorView);
            //移除原有圆点
            pointLayout.removeAllViews();
        } else {
            // Each advert gets its own page with the saved name and a dialable phone; the image
            // replaces the no-image placeholder only when the advert has a file path.
            for (int i = 0; i < advertSize; i++) {
                View barAddrErrorView = ResourceUtils.inflate(R.layout.round_adver);
                ImageView imageView = (ImageView) barAddrErrorView.findViewById(R.id.round_adver_iv);
                TextView fname = (TextView) barAddrErrorView.findViewById(R.id.round_adver_tv_fname);
                TextView tv_userphone = (TextView) barAddrErrorView.findViewById(R.id.round_adver_tv_ftel);
                LinearLayout noimageLayout = (LinearLayout) barAddrErrorView.findViewById(R.id.ll_no_img);
                fname.setText(SpUtil.getString("fname", ""));
                // Held final so the click listener dials the bare number, without the label prefix
                // shown in the text.
                final String phone = SpUtil.getString("ftel", "");
                tv_userphone.setText("电话：" + phone);
                tv_userphone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ResourceUtils.dialPhone(getActivity(), phone);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                //网络图片
                if (!TextUtils.isEmpty(adverts.get(i).getIconUrl())) {
                    // The saved path is appended to the shared file URL prefix.
                    String url = AppConfig.FILE_URL_PREFIX + adverts.get(i).getIconUrl();
                    Picasso.with(getActivity()).load(url).b(R.mipmap.index_ad_default_340).into(imageView);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    noimageLayout.setVisibility(View.GONE);
                }
                pageViews.add(barAddrErrorView);
            }
            updateIndicators(advertSize);
        }

        // Looping needs at least two pages; for example, 3 adverts give a count of 300000. Dots
        // exist here, because more than one page means at least two adverts, and dot 0 starts
        // selected to match the first page.
        if (pageViews.size() > 1) {
            pageCount = pageViews.size() * 1000 * 100;
            View leftView = pointLayout.getChildAt(0);
            leftView.setBackgroundResource(R.drawable.indicator_selected);
            currentPosition = 0;
        } else {
            // A single page has no loop, so the count is 1 and the start item below works out to
            // 0.
            pageCount = pageViews.size();
        }
        BarPagerAdapter pagerAdapter = new BarPagerAdapter();
        // Starting in the middle leaves room to swipe both ways. With 3 adverts, 300000 / 2 =
        // 150000 and 150000 % 3 = 0, so the first advert lines up with dot 0.
        barviewPager.setAdapter(pagerAdapter);
// 默认选中pageCount/2.
        barviewPager.setCurrentItem(pageCount / 2);
        // Keeps the dots in step with the page and pauses auto-scroll while the user drags.
        barviewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
// 更新小圆点位置
                int currentPage = position % pageViews.size();
                // For example, position 150004 with 3 pages gives page 1, so dot currentPosition
                // is cleared and dot 1 selected. The null checks cover layouts with no dots.
                View oldView = pointLayout.getChildAt(currentPosition);
                if (oldView != null) {
                    oldView.setBackgroundResource(R.drawable.indicator_normal);
                }
                View newView = pointLayout.getChildAt(currentPage);
                if (newView != null) {
                    newView.setBackgroundResource(R.drawable.indicator_selected);
                }
                currentPosition = currentPage;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
// Auto scroll.
                switch (state) {
                    // Each return to idle, after a swipe or a programmatic scroll, restarts the
                    // 3-second timer from zero.
                    case ViewPager.SCROLL_STATE_IDLE:
// Restart auto scroll when idle.
                        autoScrollHandler.removeMessages(WHAT_AUTO_SCROLL);
                        autoScrollHandler.sendEmptyMessageDelayed(WHAT_AUTO_SCROLL, 3000);
                        break;
                    // Dragging or settling cancels the pending advance so it cannot fire
                    // mid-swipe.
                    default:
// Cancel auto scroll when drag.
                        autoScrollHandler.removeMessages(WHAT_AUTO_SCROLL);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
// Auto scroll.
        autoScrollHandler.removeMessages(WHAT_AUTO_SCROLL);
        // Removing messages first keeps repeated loads from queuing several advances; a single
        // page never auto-scrolls.
        if (pageViews.size() > 1)
            autoScrollHandler.sendEmptyMessageDelayed(WHAT_AUTO_SCROLL, 3000);
    }

    @SensorsDataInstrumented
    private void dialSelectedPhone(TextView mPhone, View view) {
        // Dials whatever number the view currently shows.
        ResourceUtils.callPhone(getActivity(), mPhone.getText().toString());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void dialHotline(View view) {
        String phone = "400-000-0000";
        ResourceUtils.callPhone(getActivity(), phone);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Rebuilds the dots from scratch; fewer than two adverts leave the row empty. Each dot is a
     * 12x12 view with a 10 right margin, in raw pixels rather than dp.
     */
    private void updateIndicators(int advertSize) {
        pointLayout.removeAllViews();
        if (advertSize < 2) {
            return;
        }
// Add indicator.
        for (int i = 0; i < advertSize; i++) {
            View indiView = new View(getActivity());
            indiView.setBackgroundResource(R.drawable.indicator_normal);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(12, 12);
            layoutParams.setMargins(0, 0, 10, 0);
            pointLayout.addView(indiView, layoutParams);
        }
    }

    /**
     * Moves one page forward, wrapping to 0 only at the last virtual page, then reschedules itself
     * so the 3-second cycle continues.
     */
    private void scrollToNext() {
        int index = barviewPager.getCurrentItem();
        int counts = barviewPager.getAdapter().getCount();
        if (index == counts - 1) {
            index = 0;
        } else {
            index++;
        }
        barviewPager.setCurrentItem(index);// 切换到下一张.
        autoScrollHandler.removeMessages(WHAT_AUTO_SCROLL);
        autoScrollHandler.sendEmptyMessageDelayed(WHAT_AUTO_SCROLL, 3000);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Adapter over the virtual page range; each position maps to a real page by position modulo
     * the page count.
     */
    private class BarPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int pagerPosition = position % pageViews.size();
            // With more than one page, a fresh ImageView is created for each position, so the same
            // advert can sit at several positions without sharing a view; the prebuilt pages are
            // not used in this branch.
            if (getCount() > 1) {
                ImageView view = new ImageView(getContext());
                //网络图片
                if (adverts != null && adverts.size() > 0) {
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(getContext()).load(AppConfig.FILE_URL_PREFIX + adverts.get(pagerPosition).getIconUrl()).j(R.mipmap.index_ad_default_340).into(view);
                    bindAdvertClick(adverts, view, pagerPosition);
                }
                else {
                    Glide.with(getContext()).load(AppConfig.FILE_URL_PREFIX).j(R.mipmap.index_ad_default_340).into(view);
                }
                container.addView(view);
                return view;
            }
            // With a count of 1 only position 0 exists, so the single prebuilt page is added once
            // and gets an advert click only if an advert backs it.
            container.addView(pageViews.get(pagerPosition));
            View view = pageViews.get(pagerPosition);
            bindAdvertClick(adverts, view, pagerPosition);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }
    }

    /**
     * Does nothing for an empty advert list, so the contact-info page gets no advert click.
     * Otherwise a tap opens BarShowActivity with the advert's link and title.
     */
    private void bindAdvertClick(List<BarDao> adverts, View view, int position) {
        if (adverts == null || adverts.size() <= 0) {
            return;
        }
        final String link = adverts.get(position).getIconLink();
        final String title = adverts.get(position).getTitle();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                BarShowActivity.start(getActivity(), link, title);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
