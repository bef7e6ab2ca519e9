package com.renmetra.cwzx.activity.personal.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.adapter.NewsListAdapter;
import com.renmetra.cwzx.activity.business.fragment.request.HomeDataRequest;
import com.renmetra.cwzx.activity.business.fragment.request.NewTypeRequest;
import com.renmetra.cwzx.activity.business.fragment.request.NewsListRequest;
import com.renmetra.cwzx.activity.business.fragment.dao.HomeDataDao;
import com.renmetra.cwzx.activity.business.fragment.dao.NewTypeDao;
import com.renmetra.cwzx.activity.business.fragment.dao.NewsListDao;
import com.renmetra.cwzx.activity.loan.request.LoanDetailRequest;
import com.renmetra.cwzx.activity.personal.adapter.PersonalMenuAdapter;
import com.renmetra.cwzx.base.BaseShowFragment;
import com.renmetra.cwzx.dao.model.ModelItemDao;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.message.MessageActivity;
import com.renmetra.cwzx.publicmodel.message.request.UnreadMsgRequest;
import com.renmetra.cwzx.util.assets.AssetsUtil;
import com.renmetra.cwzx.util.ImageLoader;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.listener.OnScrollChangedListener;
import com.renmetra.cwzx.view.ExpandGridView;
import com.renmetra.cwzx.view.ListViewForScrollView;
import com.renmetra.cwzx.view.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人模块首页
 */

public class PersonalHomeFragment extends BaseShowFragment {
    Unbinder unbinder, footerUnbinder, headerUnbinder;
    @BindView(R.id.business_list)
    ListViewForScrollView businessList;
    @BindView(R.id.indexGridView)
    ExpandGridView indexGridView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    private NewsListAdapter businessAdapter;
    private List<String> tabIds = new ArrayList<>();
    @BindView(R.id.tablayout_news)
    TabLayout tablayoutNews;
    @BindView(R.id.business_home_banner)
    XBanner businessHomeBanner;
    @BindView(R.id.business_home_banner_loan)
    XBanner businessHomeBannerLoan;
    @BindView(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    @BindView(R.id.indexScrollView)
    ObservableScrollView indexScrollView;
    @BindView(R.id.top_view_corp)
    LinearLayout topViewCorp;
    @BindView(R.id.top_right_message)
    RelativeLayout topRightMessage;
    @BindView(R.id.toplayoutPanel)
    RelativeLayout toplayoutPanel;
    private ArrayList<String> bannerUrls = new ArrayList<>();

    private boolean tabsLoaded = false;

    /**
     * Inflates the layout and binds views. The unread badge starts hidden, so it only appears once
     * onEmptyAction reports a non-zero count.
     */
    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.personal_home_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        unreadMsgNumber.setVisibility(View.GONE);
        topViewCorp.setVisibility(View.GONE);
        topRightMessage.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshHeader((RefreshHeader) new ClassicsHeader(getActivity()));
        businessAdapter = new NewsListAdapter(getActivity());
        businessList.setAdapter(businessAdapter);
        // Two placeholder entries keep the banner from being empty until showBanner replaces its
        // data and adapter.
        bannerUrls.add("android.resource://" + com.umeng.socialize.utils.ContextUtil.getPackageName() + "/2131099751");
        bannerUrls.add("android.resource://" + com.umeng.socialize.utils.ContextUtil.getPackageName() + "/2131099751");
        businessHomeBanner.setData(bannerUrls, null);
        // The adapter reads bannerUrls by position, so it must stay in step with the list passed
        // to setData.
        businessHomeBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(getActivity()).load(bannerUrls.get(position))
                        .into((ImageView) view);

            }
        });
        businessList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isFastClick drops repeated taps, so a double tap opens only one detail page.
                if (!ResourceUtils.isFastClick()) {
                    Bundle bundle = new Bundle();
                    // Rows in businessAdapter are expected to be NewsListDao.RowsBean. Their durl
                    // is passed under the "durl" key that NewsDetialActivity reads.
                    bundle.putString("durl", ((NewsListDao.RowsBean) businessAdapter.getData().get(position)).getDurl());
                    openActivityWithBundle(NewsDetialActivity.class, bundle);
                }
            }
        });
        topRightMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ResourceUtils.isFastClick()) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                }
            }
        });
        indexScrollView.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y) {
                updateTitleAlpha(x);
            }
        });
        return view;
    }

    /**
     * Styling of tabs selected later is done by this listener. It is attached only after showTabs
     * has built the tabs, so the first tab's selected look is set by hand there.
     */
    private void loadIfPending() {
        tablayoutNews.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Both views come from the R.layout.tab_layout custom view, so the tab needs that custom view
     * set first. Selected tabs show the tv_tab view and use 16 text; unselected tabs use 14 and
     * keep tv_tab's space with INVISIBLE.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        TextView txtTab = tab.getCustomView().findViewById(R.id.tv_txt);
        TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
        if (selected) {
            txtTab.setSelected(true);
            tvTab.setVisibility(View.VISIBLE);
            txtTab.setTextSize(16);
        } else {
            txtTab.setSelected(false);
            tvTab.setVisibility(View.INVISIBLE);
            txtTab.setTextSize(14);
        }
    }

    @Override
    protected void loadData() {
        // Two home data requests are sent, one per banner; the results arrive in showBanner and
        // showLoanBanner.
        RequestManager.getInstance().requestQuietly(getActivity(), new HomeDataRequest(this, "4", "per"));
        RequestManager.getInstance().requestQuietly(getActivity(), new HomeDataRequest(this, "5", "per"));
        RequestManager.getInstance().request(getActivity(), new UnreadMsgRequest(this, false));
        // Tabs are fetched only until showTabs first succeeds, so a later reload keeps the current
        // tabs and selection.
        if (!tabsLoaded) {
            RequestManager.getInstance().requestQuietly(getActivity(), new NewTypeRequest(this, "per"));
        }
        {//功能列表
            PersonalMenuAdapter menuAdapter = new PersonalMenuAdapter(getActivity());
            menuAdapter.setData(filterModelList(AssetsUtil.loadModelList("funPersonalList.json")));
            indexGridView.setAdapter(menuAdapter);
        }
    }

    /**
     * Drops the last asset entry unless the stored "modellist" string contains "金融服务". This relies
     * on that entry being last and the list being non-empty; remove(size() - 1) on an empty list
     * throws IndexOutOfBoundsException.
     */
    private List<ModelItemDao> filterModelList(List<ModelItemDao> modleLists) {
        String json = SpUtil.getString("modellist", "");
        if (!json.contains("金融服务")) {
            modleLists.remove(modleLists.size() - 1);
        }
        return modleLists;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound view fields are null.
        unbinder.unbind();
    }

    /**
     * Replaces the placeholder banner data. The image URL is baseUrl plus phoneimageurl. An item
     * with an empty telvurl does nothing when tapped.
     */
    public void showBanner(final String baseUrl, final List<HomeDataDao.RowsBean> banners) {
        businessHomeBanner.setData(banners, null);
        businessHomeBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, final View view, int position) {
                String url = baseUrl + banners.get(position).getPhoneimageurl();
                ImageLoader.loadImage(url, (ImageView) view, R.color.color_gray_default, R.color.color_gray_default);
            }
        });
        businessHomeBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                if (!ResourceUtils.isFastClick()) {
                    String url = banners.get(position).getTelvurl();
                    if (!TextUtils.isEmpty(url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("durl", url);
                        openActivityWithBundle(NewsDetialActivity.class, bundle);
                    }
                }
            }
        });

    }

    /**
     * An empty list hides the loan banner. Otherwise, http or https links open as a web page, and
     * any other non-empty telvurl is passed to LoanDetailRequest. A missing title falls back to
     * "金融产品".
     */
    public void showLoanBanner(final String baseUrl, final List<HomeDataDao.RowsBean> banners) {
        if (banners.size() == 0) {
            businessHomeBannerLoan.setVisibility(View.GONE);
        } else {
            businessHomeBannerLoan.setData(banners, null);
            businessHomeBannerLoan.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, final View view, int position) {
                    String url = baseUrl + banners.get(position).getPhoneimageurl();
                    ImageLoader.loadImage(url, (ImageView) view, R.color.color_gray_default, R.color.color_gray_default);
                }
            });
            businessHomeBannerLoan.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, int position) {
                    if (!ResourceUtils.isFastClick()) {
                        String url = banners.get(position).getTelvurl();
                        if (!TextUtils.isEmpty(url)) {
                            if (url.startsWith("http:") || url.startsWith("https:")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("durl", url);
                                openActivityWithBundle(NewsDetialActivity.class, bundle);
                            } else {
                                String title = TextUtils.isEmpty(banners.get(position).getVtitle()) ? "金融产品" : banners.get(position).getVtitle();
                                RequestManager.getInstance().request(getContext(), new LoanDetailRequest(PersonalHomeFragment.this, url, title));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Rebuilds all tabs. tabIds is kept parallel to the tab order, and each custom view is tagged
     * with its index so tabClickListener can find the matching id.
     */
    public void showTabs(List<NewTypeDao.RowsBean> list) {
        tabsLoaded = true;
        tablayoutNews.removeAllTabs();
        tabIds.clear();
        for (int i = 0; i < list.size(); i++) {
            tablayoutNews.addTab(tablayoutNews.newTab());
            TabLayout.Tab tab = tablayoutNews.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_layout);
                View tabView = tab.getCustomView();
                TextView txtTab = tabView.findViewById(R.id.tv_txt);
                TextView tvTab = tabView.findViewById(R.id.tv_tab);
                tabView.setTag(i);
                // The custom view takes the click itself, so tabClickListener must select the tab
                // and request its news.
                tabView.setOnClickListener(tabClickListener);
                // Tab 0 is selected by TabLayout when it is added, before any selection listener
                // is attached here, so its style is set directly.
                if (i == 0) {
                    tvTab.setVisibility(View.VISIBLE);
                    txtTab.setTextSize(16);
                }
                txtTab.setText(list.get(i).getName());
                tabIds.add(list.get(i).getId());
            }
        }
        loadIfPending();
        // Loads the first tab's news at once. This requires a non-empty list, since get(0) throws
        // otherwise.
        RequestManager.getInstance().requestQuietly(getActivity(), new NewsListRequest(this, list.get(0).getId(), "per"));
        //先加载第一个tab的数据
    }

    /**
     * tab的点击回调事件
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the index set in showTabs. It matches both the tab position and the
            // tabIds entry.
            int pos = (int) v.getTag();
            TabLayout.Tab tab = tablayoutNews.getTabAt(pos);
            tab.select();
            RequestManager.getInstance().requestQuietly(getActivity(), new NewsListRequest(PersonalHomeFragment.this, tabIds.get(pos), "per"));
        }
    };

    public void showNewsList(List<NewsListDao.RowsBean> rowsBeans) {
        businessAdapter.setData(rowsBeans);
    }

    @BindView(R.id.image_message)
    ImageView imageMessage;

    /**
     * 根据滚动距离改变标题栏背景透明度和图标颜色
     */
    private void updateTitleAlpha(int y) {
        if (y <= 0) {
            imageMessage.setColorFilter(Color.WHITE);
            imageMessage.setColorFilter(Color.WHITE);
            toplayoutPanel.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (y > 0 && y < 350) {
            int alpha = (int) (((double) y / 350) * 255);
            imageMessage.setColorFilter(Color.argb(alpha, 255, 255, 255));
            imageMessage.setColorFilter(Color.argb(alpha, 255, 255, 255));

            toplayoutPanel.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        } else {
            toplayoutPanel.setBackgroundColor(Color.argb(255, 255, 255, 255));
            imageMessage.setColorFilter(Color.argb(255, 51, 51, 51));
        }
    }


    @Override
    public void onEmptyAction(int totalCount) {
        //未读消息
        if (totalCount != 0) {
            unreadMsgNumber.setVisibility(View.VISIBLE);
            unreadMsgNumber.setText(totalCount + "");
        }
    }
}
