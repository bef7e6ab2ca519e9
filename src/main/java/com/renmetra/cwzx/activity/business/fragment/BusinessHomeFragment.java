/*
 * Builds the business home screen: a scrolling page with a company-name title bar, a top banner, a
 * loan banner, a function grid and a tabbed news list. Pull-to-refresh and loadData issue the same
 * pair of HomeDataRequest calls plus, until tabs exist, a NewTypeRequest, each given this
 * fragment. The public setters take parsed banner, tab and news data and bind it to the views.
 * setNewsTabs builds the tabs, sets newsLoaded and loads the first tab's news, and the shared tab
 * click listener loads news for a tapped tab through tabIds. Scrolling drives updateTitleAlpha,
 * and onResume rebinds the grid, the company name and the unread count.
 */
package com.renmetra.cwzx.activity.business.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.adapter.FunGridAdapter;
import com.renmetra.cwzx.activity.business.adapter.NewsListAdapter;
import com.renmetra.cwzx.activity.business.fragment.request.HomeDataRequest;
import com.renmetra.cwzx.activity.business.fragment.request.NewTypeRequest;
import com.renmetra.cwzx.activity.business.fragment.request.NewsListRequest;
import com.renmetra.cwzx.activity.business.fragment.dao.HomeDataDao;
import com.renmetra.cwzx.activity.business.fragment.dao.NewTypeDao;
import com.renmetra.cwzx.activity.business.fragment.dao.NewsListDao;
import com.renmetra.cwzx.activity.index.piaoju.scan.ScanActivity;
import com.renmetra.cwzx.activity.loan.request.LoanDetailRequest;
import com.renmetra.cwzx.activity.personal.fragment.NewsDetialActivity;
import com.renmetra.cwzx.base.BaseShowFragment;
import com.renmetra.cwzx.dao.model.ModelItemDao;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.enterprise.CompanyListActivity_;
import com.renmetra.cwzx.publicmodel.message.MessageActivity;
import com.renmetra.cwzx.publicmodel.message.request.UnreadMsgRequest;
import com.renmetra.cwzx.util.AnalyticsUtil;
import com.renmetra.cwzx.util.ImageLoader;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.util.assets.AssetsUtil;
import com.renmetra.cwzx.util.listener.OnScrollChangedListener;
import com.renmetra.cwzx.view.ExpandGridView;
import com.renmetra.cwzx.view.ListViewForScrollView;
import com.renmetra.cwzx.view.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.socialize.utils.ContextUtil;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class BusinessHomeFragment extends BaseShowFragment implements View.OnClickListener{

    private TextView unreadMsgNumberTv;
    private RelativeLayout topRightLayout;
    private XBanner homeBanner;
    private RelativeLayout topRightMessageLayout;
    private TabLayout newsTabLayout;
    private ImageView mainChangeIcon;
    private ImageView indexRightIcon;
    private ImageView messageIcon;
    private TextView companyNameTv;
    private RelativeLayout topLayoutPanel;
    private NewsListAdapter businessAdapter;
    private XBanner loanBanner;
    private FunGridAdapter funAdapter;
    private ExpandGridView funGridView;

    /**
     * Server ids of the news tabs in tab order; each tab view's tag is its index into this list,
     * so setNewsTabs clears and refills it together with the tabs.
     */
    private List<String> tabIds=new ArrayList<>();
    private ArrayList<Fragment> fragments=new ArrayList<>();
    /**
     * Set by setNewsTabs; once true, loadData and pull-to-refresh stop requesting the tab types,
     * so the tabs are built only once per fragment instance.
     */
    private boolean newsLoaded=false;
    /**
     * Image sources that the placeholder banner adapter reads by position; setHomeBanner empties
     * it when server banners replace that adapter.
     */
    private ArrayList<String> bannerUrls=new ArrayList<>();


    @Override
    public View createView() {
        View view=View.inflate(activity,R.layout.business_home_fragment,null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

    SmartRefreshLayout smartRefresh= (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        topLayoutPanel=(RelativeLayout) view.findViewById(R.id.toplayoutPanel);
        mainChangeIcon = (ImageView) view.findViewById(R.id.main_chageIcon);
        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar.
        topLayoutPanel.setPadding(0, ResourceUtils.getStatusBarHeight(getActivity()), 0, 0);
        LinearLayout topViewCorp = (LinearLayout) view.findViewById(R.id.top_view_corp);
        topViewCorp.setOnClickListener(this);
        companyNameTv = (TextView) view.findViewById(R.id.top_view_tv_cname);
        // onResume sets this again from SpUtil, so a company change made on another screen shows
        // on return.
        companyNameTv.setText(SpUtil.getCompanyName());

        topRightMessageLayout = (RelativeLayout) view.findViewById(R.id.top_right_message);
        unreadMsgNumberTv = (TextView) view.findViewById(R.id.unread_msg_number);
        // The unread badge starts hidden; onEmptyAction shows or hides it later.
        unreadMsgNumberTv.setVisibility(View.GONE);
        messageIcon = (ImageView) view.findViewById(R.id.image_message);
        topRightMessageLayout.setVisibility(View.VISIBLE);
        topRightMessageLayout.setOnClickListener(this);
        topRightLayout = (RelativeLayout) view.findViewById(R.id.topRightLayout1);
        topRightLayout.setVisibility(View.VISIBLE);
        topRightLayout.setOnClickListener(this);
        indexRightIcon = (ImageView) view.findViewById(R.id.indexRightImageView);
        homeBanner = (XBanner) view.findViewById(R.id.business_home_banner);
        // Local placeholder banners shown until the home data arrives
        bannerUrls.add("android.resource://" + ContextUtil.getPackageName() + "/2131099751");
        bannerUrls.add("android.resource://" + ContextUtil.getPackageName() + "/2131099751");
        homeBanner.setData(bannerUrls, null);

        homeBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The position indexes bannerUrls, the same list given to setData, so the two
                // always have the same size.
                Glide.with(getActivity()).load(bannerUrls.get(position)).into((ImageView) view);

            }
        });
        businessAdapter = new NewsListAdapter(getActivity());
        ListViewForScrollView list = (ListViewForScrollView) view.findViewById(R.id.business_list);
        list.setAdapter(businessAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The fast-click check only gates opening the detail page; the tracking call below
                // runs on every tap.
                if (!ResourceUtils.isFastClick()) {
                    Bundle bundle = new Bundle();

                    // The row is read from the adapter's own list, so the position matches what
                    // setNewsList last supplied; its durl goes to the detail page under the key
                    // durl.
                    bundle.putString("durl", businessAdapter.getList().get(i).getDurl());
                    openActivityWithBundle(NewsDetialActivity.class, bundle);
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView,view,i);
            }
        });
        loanBanner = (XBanner) view.findViewById(R.id.business_home_banner_loan);
        funGridView = (ExpandGridView) view.findViewById(R.id.indexGridView);
        newsTabLayout = (TabLayout) view.findViewById(R.id.tablayout_news);
        smartRefresh.setRefreshHeader((RefreshHeader) new ClassicsHeader(getActivity()));
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Same requests as loadData: two HomeDataRequest calls with 4 and 5, both with
                // bus, then the tab types only while no tabs have been built.
                RequestManager.getInstance().load(getActivity(), new HomeDataRequest(BusinessHomeFragment.this, "4", "bus"));
                RequestManager.getInstance().load(getActivity(), new HomeDataRequest(BusinessHomeFragment.this, "5", "bus"));
                if (!newsLoaded) {
                    RequestManager.getInstance().load(getActivity(), new NewTypeRequest(BusinessHomeFragment.this, "bus"));
                }

                // The header is closed right after the requests are handed to RequestManager, not
                // when their results are bound.
                smartRefresh.finishRefresh();

            }

        });
        ObservableScrollView observableScrollView = (ObservableScrollView) view.findViewById(R.id.indexScrollView);
        observableScrollView.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int y) {
                // Only the first value the listener reports is used to set the title bar fade.
                updateTitleAlpha(l);
            }
        });
        // Created here but filled and attached to the grid in onResume.
        funAdapter=new FunGridAdapter(getActivity());

    }
    @Override
    public void onResume() {
        super.onResume();
        companyNameTv.setText(SpUtil.getCompanyName());
        // The per-user function list comes first; when it is null or empty the bundled
        // funHomeList.json asset is used instead, and either way the adapter gets the list and is
        // reattached to the grid.
        List<ModelItemDao> modelItemList=AssetsUtil.getModelList(SpUtil.getUserId());
        if (modelItemList==null ||modelItemList.size()==0){
            modelItemList=AssetsUtil.getAssetsModelList("funHomeList.json");
            funAdapter.setList(modelItemList);
            funGridView.setAdapter(funAdapter);
        }else{
            funAdapter.setList(modelItemList);
            funGridView.setAdapter(funAdapter);
        }
        // Refreshes the unread message count each time the screen resumes.
        RequestManager.getInstance().send(getActivity(),new UnreadMsgRequest(this,false));
    }



    @Override
    protected void loadData() {
        // Issues the same requests as pull-to-refresh; the tab-type request is skipped once
        // setNewsTabs has run.
        RequestManager.getInstance().load(getActivity(), new HomeDataRequest(this, "4","bus"));
        RequestManager.getInstance().load(getActivity(), new HomeDataRequest(this, "5","bus"));
        if (!newsLoaded) {
            RequestManager.getInstance().load(getActivity(), new NewTypeRequest(this,"bus"));
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // In every case a detected fast click jumps to the tracking call after the switch, so the
        // tap is tracked but nothing opens.
        switch (view.getId()){
            case R.id.top_right_message:
                if (ResourceUtils.isFastClick()) {
                    break;
                }
                startActivity(new Intent(getActivity(),MessageActivity.class));
                break;
            case R.id.topRightLayout1:
                if (ResourceUtils.isFastClick()) {
                    break;
                }
                // The camera permission is requested with request code 2; the scanner opens only
                // on grant, and a denial shows a toast instead.
                PermissionUtil.requestPermission(getActivity(), 2, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        AnalyticsUtil.onEvent("index_scan_click");
                        ScanActivity.Companion.start(BusinessHomeFragment.this.getActivity(),1);

                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        ToastUtils.show(R.string.no_camera_read_write_permission_str);
                    }
                }, ResourceUtils.getString(R.string.you_need_open_camera_str),
                        Manifest.permission.CAMERA);
                break;
            case R.id.top_view_corp:
                if (ResourceUtils.isFastClick()) {
                    break;
                }
                AnalyticsUtil.onEvent("gsmc_qh_click_");

                Intent intent = new Intent(getActivity(), CompanyListActivity_.class);
                startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Fades the title bar from transparent/white to solid white/dark over the first 350px of scrolling
    private void updateTitleAlpha(int translationY) {

        // Three bands of offset: at zero or below the bar is transparent with white text and
        // icons; from 1 to 349 the alpha is offset/350*255, truncated, so 70 gives 51 and 175
        // gives 127; at 350 or more the bar is opaque white with 0x33 gray text and icons.
        if (translationY<=0){

            companyNameTv.setTextColor(Color.WHITE);
            mainChangeIcon.setColorFilter(Color.WHITE);
            messageIcon.setColorFilter(Color.WHITE);
            indexRightIcon.setColorFilter(Color.WHITE);

            topLayoutPanel.setBackgroundColor(Color.argb((int)0, 255, 255, 255));
        }
        else if (translationY>0&&translationY<350) {
            // In this band the icons and text stay white and only their alpha grows, using the
            // same alpha as the background set below.
            mainChangeIcon.setColorFilter(Color.argb((int) (((double)translationY/350) * 255), 255, 255, 255));
            messageIcon.setColorFilter(Color.argb((int) (((double)translationY/350) * 255), 255, 255, 255));
            indexRightIcon.setColorFilter(Color.argb((int) (((double)translationY/350) * 255), 255, 255, 255));

            companyNameTv.setTextColor(Color.argb((int) (((double)translationY/350) * 255), 255, 255, 255));
            topLayoutPanel.setBackgroundColor(Color.argb((int) (((double)translationY/350) * 255), 255, 255, 255));

        }else {
            topLayoutPanel.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
            mainChangeIcon.setColorFilter(Color.argb((int) 255, 0x33, 0x33, 0x33));
            messageIcon.setColorFilter(Color.argb((int) 255, 0x33, 0x33, 0x33));
            indexRightIcon.setColorFilter(Color.argb((int) 255, 0x33, 0x33, 0x33));
            companyNameTv.setTextColor(Color.argb((int) 255, 0x33, 0x33, 0x33));

        }
    }


    /**
     * Replaces the placeholder banners with the server rows: bannerUrls is emptied, the rows
     * become the banner data, and a new adapter loads each image from imageBaseUrl plus the row's
     * phone image path, showing the default gray color while loading and on error.
     */
    public void setHomeBanner(final String imageBaseUrl, final List<HomeDataDao.RowsBean> banners) {
        bannerUrls.clear();
        homeBanner.setData(banners, null);
        homeBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageLoader.loadImage(imageBaseUrl + banners.get(position).getPhoneimageurl(), (ImageView) view, R.color.color_gray_default, R.color.color_gray_default);
            }
        });
        // A tap opens the row's telvurl in the detail page; a row with an empty telvurl does
        // nothing.
        homeBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                if (ResourceUtils.isFastClick()) {
                    return;
                }
                String vContent = banners.get(position).getTelvurl();
                if (TextUtils.isEmpty(vContent)){
                    return;
                }

                if (!TextUtils.isEmpty(vContent)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("durl", vContent);
                    openActivityWithBundle(NewsDetialActivity.class, bundle);
                }
            }
        });


    }

    /**
     * An empty list hides the loan banner; otherwise it is bound like the top banner, but taps are
     * routed by the form of the row's link.
     */
    public void setLoanBanner(final String imageBaseUrl, final List<HomeDataDao.RowsBean> banners) {

        if (banners.size() == 0) {

            loanBanner.setVisibility(View.GONE);
        } else {

            loanBanner.setData(banners, null);
            loanBanner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ImageLoader.loadImage(imageBaseUrl + banners.get(position).getPhoneimageurl(), (ImageView) view, R.color.color_gray_default, R.color.color_gray_default);
                }
            });
            loanBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, int position) {
                    if (ResourceUtils.isFastClick()) {
                        return;
                    }
                    String vContent = banners.get(position).getTelvurl();
                    // The prefix check that follows is case-sensitive, so only a lower-case http:
                    // or https: start counts as a web link.
                    if (TextUtils.isEmpty(vContent)){
                        return;
                    }

                    // Web links open in the detail page, anything else is a loan product id
                    if (vContent.startsWith("http:") || vContent.startsWith("https:")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("durl", vContent);
                        openActivityWithBundle(NewsDetialActivity.class, bundle);
                    } else if (!TextUtils.isEmpty(vContent)) {
                        // A row without a vtitle gets a fixed default title; the link value and
                        // title go to LoanDetailRequest, which also receives this fragment.
                        String vTitle = TextUtils.isEmpty(banners.get(position).getVtitle()) ? "金融产品" : banners.get(position).getVtitle();
                        RequestManager.getInstance().send(getContext(), new LoanDetailRequest(BusinessHomeFragment.this, vContent, vTitle));
                    }

                }
            });

        }


    }

    /**
     * Rebuilds the news tabs from rows: old tabs and ids are cleared, and each row gets a tab
     * using the tab_layout view, its name, an index tag for tabClickListener, and its id appended
     * to tabIds. Expects at least one row, because the first row's news is requested at the end.
     */
    public void setNewsTabs(final List<NewTypeDao.RowsBean> rows) {
        // Set first so any later loadData or refresh call skips the tab-type request.
        newsLoaded = true;
        newsTabLayout.removeAllTabs();
        tabIds.clear();
        for (int j = 0; j < rows.size(); j++) {
            newsTabLayout.addTab(newsTabLayout.newTab());
            TabLayout.Tab tabAt = newsTabLayout.getTabAt(j);
            if (tabAt == null) {
                continue;
            }
            tabAt.setCustomView(R.layout.tab_layout);
            View tabView = tabAt.getCustomView();
            final TextView TvTab = (TextView) tabView.findViewById(R.id.tv_txt);
            final TextView tv_tab = (TextView) tabView.findViewById(R.id.tv_tab);
            tabView.setTag(j);
            tabView.setOnClickListener(tabClickListener);
            // Only the first tab starts with its marker shown and 16sp text, the same look
            // updateTabStyle gives a selected tab.
            if (j == 0) {
                tv_tab.setVisibility(View.VISIBLE);
                TvTab.setTextSize(16);
            }
            TvTab.setText(rows.get(j).getName());
            tabIds.add(rows.get(j).getId());
           }
        // Registers the listener that restyles tabs when the selection changes.
        loadIfPending();

        // Loads news for the first row's id, matching the first tab's initial selected look.
        RequestManager.getInstance().load(getActivity(), new NewsListRequest(this, "" + rows.get(0).getId(),"bus"));

    }


    @Override
    public void onEmptyAction(int type) {
        // A non-zero value is shown as the badge text, for example 3 shows "3"; zero hides the
        // badge and clears its text.
        if (type!=0){
            unreadMsgNumberTv.setVisibility(View.VISIBLE);
            unreadMsgNumberTv.setText(""+type);
        }else{
            unreadMsgNumberTv.setVisibility(View.GONE);
            unreadMsgNumberTv.setText("");

        }
    }

    /**
     * Shared by every tab view: the tag set in setNewsTabs is the tab's index, used both to select
     * the tab and to look up its id in tabIds.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            int tag = (int) view.getTag();
            // Selecting a tab that is not already selected fires the listener added in
            // loadIfPending, which restyles the old and new tabs.
            newsTabLayout.getTabAt(tag).select();
            RequestManager.getInstance().load(getActivity(),
                    new NewsListRequest(BusinessHomeFragment.this, tabIds.get(tag), "bus"));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };
    /**
     * Adds a listener that restyles a tab on selection and unselection; reselecting a tab does
     * nothing.
     */
    private void loadIfPending() {
        newsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @SensorsDataInstrumented
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab!=null){
                    updateTabStyle(tab,true);
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab!=null){
                    updateTabStyle(tab,false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }
    /**
     * Expects a tab whose custom view was inflated from tab_layout. A selected tab is marked
     * selected, shows its marker and uses 16sp text; otherwise the text is 14sp and the marker is
     * INVISIBLE, which keeps its space so the tab width does not change.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean select) {
        final TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tv_txt);
        TextView tabTag = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        if (select) {
            tabText.setSelected(true);
            tabTag.setVisibility(View.VISIBLE);
            tabText.setTextSize(16);
        } else {
            tabText.setSelected(false);
            tabTag.setVisibility(View.INVISIBLE);
            tabText.setTextSize(14);
        }

    }


    /**
     * Replaces the news rows; the item click handler reads from this same list by position.
     */
    public void setNewsList(List<NewsListDao.RowsBean> rows) {
        businessAdapter.setList(rows);

    }



}
