/*
 * Lists the service catalogue in a ListView. initViews sets the title and starts
 * MoreServiceListRequest, which calls back showList with the services or switches the screen to
 * the empty or error state. onRetry repeats the same request. A tapped row opens that service's
 * detail screen by its xlid.
 */
package com.renmetra.cwzx.activity.report.moreservice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.moreservice.dao.ServiceDetailDao;
import com.renmetra.cwzx.activity.report.moreservice.request.MoreServiceListRequest;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.ResourceUtils;

import java.util.List;

/**
 * The services on offer; a row opens its detail.
 */
public class MoreServiceActivity extends AbsBaseActivity {

    private ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_service;
    }

    @Override
    public View getStatusTargetView() {
        // Looks the list up once and caches it. initViews calls this before loading, so listView
        // is set before showList can use it.
        return listView == null ? listView = (ListView) findViewById(R.id.moreServiceListView) : listView;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.titleTv)).setText(R.string.more_service_str);
        getStatusTargetView();
        loadList();
    }

    private void loadList() {
        RequestManager.getInstance().execute(this, new MoreServiceListRequest(this));
    }

    @Override
    public void onRetry() {
        loadList();
    }

    public void showList(final List<ServiceDetailDao> services) {
        // Leaves the loading or error state before the adapter is attached.
        showContent();
        // Each call builds a new adapter over the given list, so a reload replaces the rows
        // entirely. The adapter reads the list by reference.
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return services.size();
            }

            @Override
            public Object getItem(int position) {
                return services.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView != null ? convertView : ResourceUtils.inflate(R.layout.item_more_service);
                ServiceDetailDao service = services.get(position);
                ((TextView) v.findViewById(R.id.moreServiceNameTv)).setText(service.getFwxm());
                ((TextView) v.findViewById(R.id.moreServicePriceTv)).setText(service.getJg() + getString(R.string.yuan_str));
                return v;
            }
        });
        // The listener reads the same list as the adapter, so a tapped position always matches the
        // row shown.
        listView.setOnItemClickListener((parent, view, position, id) ->
                ServiceDetailActivity.Companion.toServiceDetailActivity(this, services.get(position).getXlid()));
    }
}
