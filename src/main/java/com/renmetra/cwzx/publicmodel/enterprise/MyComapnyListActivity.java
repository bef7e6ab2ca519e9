/*
 * Manages the user's company list, which has three parts: a paged, pull-to-refresh ListView backed
 * by EnterpriseAdapter, a search bar that opens SearchCompanyActivity, and an add icon that asks
 * for a company code. Pages load through loadCompanies. onCompanyListLoaded replaces the adapter
 * contents for page 1 or appends for later pages, and records the page size in pageItemCount so
 * onLoadMore knows whether to fetch more. Retry, refresh, onRestart and onPostInit all reset
 * pageIndex to 1 and reload. Adding a company submits an AddCompanyRequest with the entered code.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.companylist.SearchCompanyActivity;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.enterprise.adapter.EnterpriseAdapter;
import com.renmetra.cwzx.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.cwzx.publicmodel.enterprise.dao.EnterpriseListDao;
import com.renmetra.cwzx.publicmodel.enterprise.request.AddCompanyRequest;
import com.renmetra.cwzx.publicmodel.enterprise.request.CompanyListRequest;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.util.AnalyticsUtil;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.dialog.InputCompanyCodeDialog;
import com.renmetra.cwzx.view.dialog.PromptDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 我的公司列表
 */
public class MyComapnyListActivity extends AbsBaseActivity implements View.OnClickListener,
        OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.active_company_listView)
    ListView selectComListView;
    @BindView(R.id.taskSearchEditText)
    TextView taskSearchEditText;
    @BindView(R.id.common_layout_rl_search)
    RelativeLayout commonLayoutRlSearch;
    @BindView(R.id.lin_state)
    LinearLayout linState;
    private EnterpriseAdapter companyAdapter;
    private int pageIndex = 1;
    private int pageItemCount = 0;

    @Override
    public void initViews() {
        // Keeps the soft keyboard hidden on entry, since the search field is a TextView that opens
        // another screen instead of taking input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        titleTv.setText(getString(R.string.gongsiguanli_str));
        taskSearchEditText.setText("请输入公司名称查询");
        // The text button is hidden and the add image takes its place. Both rightImg and the
        // search layout send their clicks to onClick.
        rightBtn.setVisibility(View.GONE);
        rightImg.setImageResource(R.drawable.add_comapny);
        rightImg.setOnClickListener(this);
        commonLayoutRlSearch.setOnClickListener(this);
        smartrefresh.setRefreshHeader((RefreshHeader) new ClassicsHeader(this));
        smartrefresh.setRefreshFooter((RefreshFooter) new ClassicsFooter(this));
        smartrefresh.setOnRefreshListener((OnRefreshListener) this);
        smartrefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        companyAdapter = new EnterpriseAdapter(this);
        selectComListView.setAdapter(companyAdapter);
        // The first load passes true as the request's last argument, and so do onRetry, onRefresh
        // and onPostInit; onRestart and onLoadMore pass false.
        loadCompanies(pageIndex, true);

    }

    @Override
    public View getStatusTargetView() {
        return linState;
    }

    @Override
    public void onRetry() {
        showError();
        pageIndex = 1;
        loadCompanies(pageIndex, true);
    }

    /**
     * The parameter shadows the field of the same name, and callers pass the field after updating
     * it. The fixed arguments are "", 1 and the "add" tag.
     */
    private void loadCompanies(int pageIndex, boolean isRefresh) {
        RequestManager.getInstance().sendRequest(this, new CompanyListRequest(this, "", 1, pageIndex, "add", isRefresh));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addcompany_;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightImg:
                // With no stored account, a PromptDialog appears instead of code entry. Otherwise,
                // the InputCompanyCodeDialog's onConfirm passes the entered text to addCompany.
                AnalyticsUtil.onEvent("tjgs_tj_click_");
                if (TextUtils.isEmpty(SpUtil.getAccount())) {
                    PromptDialog dialog = new PromptDialog(this);
                    dialog.showDialog();
                } else {
                    new InputCompanyCodeDialog(this) {
                        @Override
                        public void onConfirm(String result) {
                            addCompany(result);
                        }
                    }.showDialog();
                }
                break;
            case R.id.common_layout_rl_search:
                openActivity(SearchCompanyActivity.class);
                break;
        }
        // Runs after the switch, so the click is tracked whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void addCompany(String code) {
        // An empty or null code is dropped with no request and no message.
        if (!TextUtils.isEmpty(code)) {
            RequestManager.getInstance().sendSubmitRequest(this, new AddCompanyRequest(this, code, false));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Every return to this activity from the background reloads page 1 with the flag set to
        // false.
        pageIndex = 1;
        loadCompanies(pageIndex, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageIndex = 1;
        loadCompanies(pageIndex, true);
        // Called right after the request is sent, so the refresh header closes without waiting for
        // the response.
        smartrefresh.finishRefresh();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Another page is requested only when the last page had 20 or more items. For example, 20
        // items move pageIndex from 1 to 2, while 7 items only close the footer.
        if (pageItemCount >= 20) {
            pageIndex++;
            loadCompanies(pageIndex, false);
        }
        smartrefresh.finishLoadMore();
    }

    public void onCompanyListLoaded(EnterpriseListDao result) {
        if (result.getData() == null || result.getData().size() == 0) {
            if (pageIndex == 1) {
                showContent();
            } else {
                ToastUtil.show("没有更多数据了");
            }
            return;
        }
        List<EnterpriseItemDao> lists = result.getData();
        pageItemCount = lists.size();
        if (pageIndex == 1) {
            // clear() runs before setData, so a reload of page 1 never keeps rows from earlier
            // pages.
            companyAdapter.clear();
            companyAdapter.setData(lists);
        } else {
            companyAdapter.addData(lists);
        }

    }

    @Override
    public void onPostInit() {
        pageIndex = 1;
        loadCompanies(pageIndex, true);
    }
}
