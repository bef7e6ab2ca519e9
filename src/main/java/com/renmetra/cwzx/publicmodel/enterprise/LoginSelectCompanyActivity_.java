/*
 * Shows a paged, pull-to-refresh list of companies to choose from at login. initViews binds the
 * views, sets up the SmartRefreshLayout and a LoginCompanyAdapter, and requests page 1.
 * onCompanyListLoaded takes each page result and replaces the adapter data on page 1 or appends it
 * on later pages. onRefresh, onRetry, b and that callback share pageIndex and pageItemCount, and b
 * asks for the next page only after a full page of 20.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.enterprise.adapter.LoginCompanyAdapter;
import com.renmetra.cwzx.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.cwzx.publicmodel.enterprise.dao.EnterpriseListDao;
import com.renmetra.cwzx.publicmodel.enterprise.request.CompanyListRequest;
import com.renmetra.cwzx.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 登录时选择公司
 */

public class LoginSelectCompanyActivity_ extends AbsBaseActivity implements com.scwang.smartrefresh.layout.b.b_2, OnRefreshListener {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.select_company_listView)
    ListView selectComListView;
    @BindView(R.id.states)
    RelativeLayout states;

    private LoginCompanyAdapter companyAdapter;
    private int pageIndex = 1;
    private int pageItemCount = 0;

    @Override
    public void initViews() {
        // Binds the @BindView fields before any of them is used below.
        ButterKnife.bind(this);
        titleTv.setText(R.string.please_select_login_company_str);
        smartrefresh.setRefreshHeader((RefreshHeader) new ClassicsHeader(this));
        smartrefresh.setRefreshFooter((RefreshFooter) new ClassicsFooter(this));
        smartrefresh.setOnRefreshListener((OnRefreshListener) this);
        smartrefresh.a((com.scwang.smartrefresh.layout.b.b_2) this);
        companyAdapter = new LoginCompanyAdapter(this);
        selectComListView.setAdapter(companyAdapter);
        loadCompanyList(pageIndex);
    }

    @Override
    public View getStatusTargetView() {
        return states;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activiy_login_select_company;
    }

    private void loadCompanyList(int index) {
        // Only the page number varies. The other arguments are "", 2, "login" and true, while
        // MyComapnyListActivity sends 1, "add" and a changing flag.
        RequestManager.getInstance().sendRequest(this, new CompanyListRequest(this, "", 2, index, "login", true));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRetry() {
        // Restarts from page 1 so that the reload replaces the adapter contents instead of
        // appending to them.
        showError();
        pageIndex = 1;
        loadCompanyList(pageIndex);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageIndex = 1;
        loadCompanyList(pageIndex);
        smartrefresh.e();
    }

    @Override
    public void b(@NonNull RefreshLayout refreshlayout) {
        // A request is sent only when the previous page had 20 or more items. After a 20-item
        // page, pageIndex goes from 1 to 2 and page 2 loads; after a 13-item page nothing is sent.
        if (pageItemCount >= 20) {
            pageIndex++;
            loadCompanyList(pageIndex);
        }
        smartrefresh.f();
    }

    public void onCompanyListLoaded(EnterpriseListDao result) {
        // For an empty result on page 1, only the content state is shown and the adapter keeps its
        // data. On later pages, a toast says there is no more data.
        if (result.getData() == null || result.getData().size() == 0) {
            if (pageIndex == 1) {
                showContent();
            } else {
                ToastUtil.show("没有更多数据了");
            }
            return;
        }
        List<EnterpriseItemDao> lists = result.getData();
        // b reads this value to decide whether another page may exist.
        pageItemCount = lists.size();
        if (pageIndex == 1) {
            companyAdapter.setData(lists);
        } else {
            companyAdapter.addData(lists);
        }

    }
}
