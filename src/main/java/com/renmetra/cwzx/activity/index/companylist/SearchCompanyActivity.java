/*
 * Searches companies by name and shows the results in a paged list with pull-down refresh and
 * pull-up load-more. Every search path (the keyboard search action, each text change, refresh and
 * load-more) sets or advances pageIndex and then calls searchCompany, which sends a
 * CompanyListRequest carrying that page. The reply comes back through showResult. showResult reads
 * the same pageIndex to decide whether to replace or append the adapter's rows, so pageIndex must
 * not change between sending a request and handling its result.
 */
package com.renmetra.cwzx.activity.index.companylist;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.enterprise.adapter.EnterpriseAdapter;
import com.renmetra.cwzx.publicmodel.enterprise.request.CompanyListRequest;
import com.renmetra.cwzx.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.cwzx.publicmodel.enterprise.dao.EnterpriseListDao;
import com.renmetra.cwzx.util.KeyboardUtil;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchCompanyActivity extends AbsBaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.active_company_listView)
    ListView activeCompanyListView;
    @BindView(R.id.et_common_search)
    EditText etCommonSearch;
    @BindView(R.id.iv_common_search_delete)
    ImageView ivCommonSearchDelete;
    @BindView(R.id.tv_common_search_to)
    TextView tvCommonSearchTo;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    /**
     * 1-based page of the current request. Each new query resets it to 1, and only load-more
     * increments it.
     */
    private int pageIndex = 1;
    private EnterpriseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.search_comoany_activity;
    }

    @Override
    public void initViews() {
        etCommonSearch.setHint("输入搜索的公司名称");
        etCommonSearch.setFocusable(true);
        etCommonSearch.setFocusableInTouchMode(true);
        etCommonSearch.requestFocus();
        // The keyboard is shown from a Timer thread after a 200 ms delay, which gives the focused
        // field time to attach before showSoftInput is called.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) SearchCompanyActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etCommonSearch, 0);
            }
        }, 200);
        smartrefresh.setRefreshHeader(new ClassicsHeader(this));
        smartrefresh.setRefreshFooter(new ClassicsFooter(this));
        smartrefresh.setOnRefreshListener(this);
        smartrefresh.setOnLoadMoreListener(this);
        adapter = new EnterpriseAdapter(this);
        activeCompanyListView.setAdapter(adapter);
        etCommonSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for any other action lets
                // the editor handle it normally. A blank query shows the hint toast instead of
                // sending a request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = etCommonSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        showToast("输入搜索的公司名称");
                        return true;
                    }
                    KeyboardUtil.hideSoftInput(etCommonSearch);
                    pageIndex = 1;
                    searchCompany(content);
                    return true;
                }
                return false;
            }
        });
        etCommonSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty edit starts a fresh page-1 search, so typing three characters
                // sends three requests. Clearing the field only hides the delete icon and leaves
                // the current list on screen.
                if (TextUtils.isEmpty(s)) {
                    ivCommonSearchDelete.setVisibility(View.GONE);
                } else {
                    ivCommonSearchDelete.setVisibility(View.VISIBLE);
                    pageIndex = 1;
                    searchCompany(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivCommonSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Setting empty text fires onTextChanged with an empty value, and that branch
                // hides this delete icon.
                etCommonSearch.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void searchCompany(String companyName) {
        // Any exception thrown while building or sending the request is reported with a generic
        // error toast instead of propagating.
        try {
            RequestManager.getInstance().request(this, new CompanyListRequest(this, companyName, 1, pageIndex, "search", true));
        } catch (Exception e) {
            ToastUtils.showError();
        }
    }

    /**
     * Called with a finished search. A null or empty data list leaves the adapter untouched. The
     * no-result toast appears only for page 1, so reaching the end of later pages is silent.
     */
    public void showResult(EnterpriseListDao enterpriseListDao) {
        if (enterpriseListDao.getData() == null || enterpriseListDao.getData().size() == 0) {
            if (pageIndex == 1) ToastUtil.show("没有搜索到相关公司");
            return;
        }
        List<EnterpriseItemDao> items = enterpriseListDao.getData();
        // Page 1 replaces the rows and any later page appends to them, so three pages of n rows
        // each end with 3n rows shown.
        if (pageIndex == 1) {
            adapter.setData(items);
        } else adapter.appendData(items);
    }

    // 下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The current field text, trimmed, is searched again from page 1. The refresh indicator is
        // closed at once rather than when the reply arrives.
        pageIndex = 1;
        searchCompany(etCommonSearch.getText().toString().trim());
        smartrefresh.finishRefresh();
    }

    // 上拉加载
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Another page is requested only when the adapter already holds at least a full page of
        // rows. With fewer rows, the gesture just closes the footer.
        if (adapter.items.size() >= CompanyListRequest.PAGE_SIZE) {
            pageIndex++;
            searchCompany(etCommonSearch.getText().toString().trim());
        }
        smartrefresh.finishLoadMore();
    }

}
