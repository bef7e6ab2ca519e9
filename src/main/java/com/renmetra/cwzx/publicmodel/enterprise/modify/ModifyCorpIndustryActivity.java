/*
 * Screen listing industries in a pull-to-refresh list backed by industryList and IndustryAdapter.
 * onCreate wires the list listeners, shows the loading state and fires the first
 * IndustryListRequest; refresh and load-more fire further requests and adjust page.
 * onIndustryLoaded shows the content, hands industryList to the adapter and stops both list
 * indicators. Tapping a row sends an IndustrySelectRequest with that row's name and id, while the
 * search panel opens IndustrySearchActivity, and a result code of 10 from it closes this screen
 * too.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.enterprise.modify.list.IndustrySearchActivity;
import com.renmetra.cwzx.publicmodel.enterprise.modify.list.adapter.IndustryAdapter;
import com.renmetra.cwzx.publicmodel.enterprise.modify.list.dao.IndustryDao;
import com.renmetra.cwzx.publicmodel.enterprise.modify.list.request.IndustryListRequest;
import com.renmetra.cwzx.publicmodel.enterprise.modify.list.request.IndustrySelectRequest;
import com.renmetra.cwzx.view.PullRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class ModifyCorpIndustryActivity extends AbsBaseActivity implements PullRefreshListView.OnRefreshListener, PullRefreshListView.OnLoadListener {

    @BindView(R.id.corp_industryListView)
    ListView corpIndustryListView;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.saveBtn)
    TextView saveBtn;
    @BindView(R.id.ahp_pullListView)
    com.renmetra.cwzx.view.PullRefreshListView mPullRefreshListView;
    @BindView(R.id.industryLayout)
    LinearLayout industryLayout;
    public IndustryAdapter industryAdapter;
    /**
     * Reset to 1 on refresh and raised by one on load-more; it is public and is not passed to the
     * requests, which receive the activity itself.
     */
    public int page = 1;
    public ArrayList<IndustryDao> industryList = new ArrayList<>();
    @BindView(R.id.searchPanel)
    LinearLayout searchPanel;

    @Override
    public View getStatusTargetView() {
        return industryLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_enterprise_industry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views; every field access below depends on this having run.
        ButterKnife.bind(this);
        titleTv.setText(R.string.industry_str);
        searchPanel.setOnClickListener(view -> onStatusLayoutClick(view));
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnLoadListener(this);
        // The footer starts hidden; setStatusBarTransparent is the only code here that shows it
        // again and enables load-more.
        mPullRefreshListView.setFooterVis(false);
        industryAdapter = new IndustryAdapter(industryList);
        mPullRefreshListView.setAdapter(industryAdapter);
        showLoading();
        // The initial load passes 1 as the request's int argument, refresh passes 0 and load-more
        // passes 2.
        RequestManager.getInstance().execute(this, new IndustryListRequest(this, 1));
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is read back from the list view and cast to IndustryDao, so every
                // item the adapter serves must be of that type.
                IndustryDao dao = (IndustryDao) parent.getItemAtPosition(position);
                RequestManager.getInstance().execute(ModifyCorpIndustryActivity.this, new IndustrySelectRequest(ModifyCorpIndustryActivity.this, "idustry", dao.getName(), dao.getId()));
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @SensorsDataInstrumented
    private void onStatusLayoutClick(View view) {
        // Request code 10 is matched again in onActivityResult below.
        startActivityForResult(new Intent(ModifyCorpIndustryActivity.this,
                IndustrySearchActivity.class), 10);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void onIndustryLoaded() {
        showContent();
        industryAdapter.setData(industryList);
        industryAdapter.notifyDataSetChanged();
        finishRefreshing();
    }

    @Override
    public void onRefresh() {
        page = 1;
        RequestManager.getInstance().execute(this, new IndustryListRequest(this, 0));
    }

    @Override
    public void onLoadMore() {
        page++;
        RequestManager.getInstance().execute(this, new IndustryListRequest(this, 2));

    }

    /**
     * Both indicators are stopped, so one call serves whichever of refresh or load-more was
     * running.
     */
    public void finishRefreshing() {
        mPullRefreshListView.onRefreshComplete();
        mPullRefreshListView.onLoadMoreComplete();
    }

    /**
     * Despite its name, this only toggles the list footer and whether load-more can fire, keeping
     * the two in step.
     */
    public void setStatusBarTransparent(boolean b) {
        mPullRefreshListView.setFooterVis(b);
        mPullRefreshListView.setCanLoadMore(b);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10: a result from the search screen with any other code leaves this
        // screen open.
        if (requestCode == 10 && resultCode == 10) {
            finish();
        }
    }

}
