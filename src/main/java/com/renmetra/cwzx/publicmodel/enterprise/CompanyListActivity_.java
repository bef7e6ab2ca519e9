/*
 * Shows the user's companies in a pull-to-refresh list that loads further pages on demand, and
 * lets the user switch to another company. Each page is requested through RequestManager with a
 * CompanyListRequest. showCompanies takes each returned list and either rebuilds the adapter data
 * on page 1 or appends to it on later pages. The refresh and load-more handlers share page and
 * lastCount: refresh and retry restart at page 1, and load-more only moves on when the previous
 * page held at least 20 rows.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.enterprise.adapter.CompanyListAdapter;
import com.renmetra.cwzx.publicmodel.enterprise.request.CompanyListRequest;
import com.renmetra.cwzx.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.cwzx.publicmodel.enterprise.dao.EnterpriseListDao;
import com.renmetra.cwzx.publicmodel.login.request.CompanyLoginRequest;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.util.log.Logger;
import com.google.gson.Gson;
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

import java.util.ArrayList;
import java.util.List;

public class CompanyListActivity_ extends AbsBaseActivity implements OnLoadMoreListener,
        OnRefreshListener {
    @BindView(R.id.select_listView)
    ListView selectCompanyListView;
    @BindView(R.id.common_content)
    RelativeLayout commonLayout;
    @BindView(R.id.tv_title)
    TextView titleTextView;

    @BindView(R.id.tv_add_company)
    TextView addCompanyTv;

    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;

    private CompanyListAdapter companyAdapter;
    /**
     * 1-based page number of the latest request; refresh and retry reset it to 1.
     */
    private int page = 1;
    /**
     * Row count of the last non-empty page; onLoadMore treats fewer than 20 as the end of the
     * list.
     */
    private int lastCount = 0;
    /**
     * Backing list for the page-1 rebuild; later pages go straight into the adapter.
     */
    private List<EnterpriseItemDao> items = new ArrayList<>();

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        titleTextView.setText(R.string.wdgs_str);
        smartrefresh.setRefreshHeader((RefreshHeader) new ClassicsHeader(this));
        smartrefresh.setRefreshFooter((RefreshFooter) new ClassicsFooter(this));
        smartrefresh.setOnRefreshListener((OnRefreshListener) this);
        smartrefresh.setOnLoadMoreListener((OnLoadMoreListener) this);

        companyAdapter = new CompanyListAdapter(this);
        selectCompanyListView.setAdapter(companyAdapter);
        // Opens the company management screen and closes this one.
        addCompanyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openActivity(MyComapnyListActivity.class);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The first load, page 1, is part of initViews.
        loadCompanies(page);
    }

    @Override
    public View getStatusTargetView() {
        return commonLayout;
    }

    /**
     * Hands a list request for the given page to the shared RequestManager; nothing here handles
     * the reply.
     */
    private void loadCompanies(final int page) {
        CompanyListRequest enterpriseListRequest = new CompanyListRequest(this,
                "", 2, page, "select", true);
        RequestManager.getInstance().execute(this, enterpriseListRequest);
    }

    /**
     * Logs into the tapped company (its busiInfo holds the login's corp and tcorp); the answer
     * keeps its session and calls changeOver.
     */
    public void changeCompany(EnterpriseItemDao item) {
        EnterpriseItemDao.BusiInfoBean busi = item.getBusiInfo();
        RequestManager.getInstance().execute(this, new CompanyLoginRequest(this,
                TextUtils.isEmpty(busi.getTcorp()) ? busi.getCorp() : busi.getTcorp(), item.getEntName()));
    }

    /** Closes the list; the home and finance tabs reread the company when they resume. */
    public void changeOver() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_list_;
    }

    @Override
    public void onRetry() {
        showError();
        page = 1;
        loadCompanies(page);
    }

    /**
     * Restarts at page 1 and ends the refresh animation at once, without waiting for the reply.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadCompanies(page);
        smartrefresh.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, a last page of 20 rows moves page from 1 to 2 and requests it. A page of 13
        // rows, or no page yet (lastCount 0), turns load-more off instead.
        if (lastCount < 20) {
            smartrefresh.setEnableLoadMore(false);
        } else {
            smartrefresh.setEnableLoadMore(true);
            page++;
            loadCompanies(page);
        }
        smartrefresh.finishLoadMore();
    }


    /**
     * Merges one page of results into the list. An empty page shows the content view on page 1 and
     * a no-more-data toast on later pages. When the reply names a current company, page 1 puts it
     * first and adds the other rows without it, and later pages append every row whose id differs
     * from it. Without a current company, page 1 replaces the data and later pages are appended
     * whole.
     */
    public void showCompanies(EnterpriseListDao enterpriseListDao) {
        if (enterpriseListDao.getData() == null || enterpriseListDao.getData().size() == 0) {
            if (page == 1) {
                showContent();
            } else {
                ToastUtil.show("没有更多数据了");

            }
            return;
        }
        if (enterpriseListDao.getCurrent() != null) {
            //将选中的企业放首位
            EnterpriseItemDao itemCurrent = enterpriseListDao.getCurrent();  //选中的企业
            List<EnterpriseItemDao> enterpriseDaos = enterpriseListDao.getData();   //取得请求到的企业列表
            // Recorded before the page-1 check so onLoadMore sees the size of every non-empty
            // page.
            lastCount = enterpriseDaos.size();
            if (page == 1) {
                Logger.log("DMZ", new Gson().toJson(items));
                items.clear();
                items.add(0, itemCurrent);
            } else {
                Logger.log("DMZ", new Gson().toJson(items));
                for (int i = 0; i < enterpriseDaos.size(); i++) {
                    if (enterpriseDaos.get(i).getId() != itemCurrent.getId()) {
                        companyAdapter.addItem(enterpriseDaos.get(i));
                    }
                }
                // Later pages return here so the page-1 rebuild below is skipped.
                return;
            }

            for (int i = 0; i < enterpriseDaos.size(); i++) {
                if (enterpriseDaos.get(i).getId() != itemCurrent.getId()) {
                    items.add(enterpriseDaos.get(i));
                }
            }
            companyAdapter.setData(items);

        } else {
            List<EnterpriseItemDao> enterpriseDaos = enterpriseListDao.getData();
            lastCount = enterpriseDaos.size();
            if (page == 1) {
                Logger.log("DMZ", new Gson().toJson(items));
                items.clear();
                items.addAll(enterpriseDaos);
                companyAdapter.setData(items);
            } else {
                companyAdapter.addItems(enterpriseDaos);
            }
        }
    }
}
