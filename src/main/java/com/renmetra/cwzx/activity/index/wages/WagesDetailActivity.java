/*
 * Shows one wage record in detail. Callers open it through start with a record id, and onCreate
 * closes the screen at once if that id is null or empty. Otherwise it sends one request handled by
 * WagesDetailCallback, which is given this activity. Results are shown through showHeader, which
 * adds a summary header above the list, showDetailList, which sets the item adapter, and
 * showNoData for the empty state.
 */
package com.renmetra.cwzx.activity.index.wages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.wages.adapter.WagesDetailAdapter;
import com.renmetra.cwzx.activity.index.wages.callback.WagesDetailCallback;
import com.renmetra.cwzx.activity.index.wages.dao.WagesDao;
import com.renmetra.cwzx.activity.index.wages.dao.WagesTypeDao;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.ResourceUtils;

import java.util.List;

public class WagesDetailActivity extends AbsBaseActivity {

    @BindView(R.id.wagesDetailListView)
    public ListView wagesDetailListView;

    /**
     * Read from the "id" extra before the request is sent. The callback constructor receives only
     * the activity, so this public field is the only way the id can reach the request.
     */
    public String wagesId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_wages_detail;
    }

    @Override
    public View getStatusTargetView() {
        return wagesDetailLayout;
    }

    @BindView(R.id.wagesDetailLayout)
    LinearLayout wagesDetailLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTv.setText(R.string.mine_wages_str);
        wagesId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(wagesId)) {
            finish();
            // finish alone does not stop the rest of onCreate, so this return keeps the request
            // from going out without an id.
            return;
        }
        RequestManager.getInstance().request(this, new WagesDetailCallback(this));
    }

    @BindView(R.id.tax_title)
    TextView titleTv;

    /**
     * Stores the id under the same "id" key that onCreate reads. A null or empty id makes the new
     * screen close immediately.
     */
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, WagesDetailActivity.class).putExtra("id", id));
    }

    public void showHeader(WagesDao dao) {
        View headView = ResourceUtils.inflate(R.layout.wages_info_headview);
        TextView sfgzTv = (TextView) headView.findViewById(R.id.detail_sfgzTv);
        TextView monthsfgzTv = (TextView) headView.findViewById(R.id.detailMonthsfgzTv);

        sfgzTv.setText(dao.getSfgz());
        monthsfgzTv.setText(dao.getTitle());

        // On older platform versions ListView accepts header views only before setAdapter, so call
        // this before showDetailList. Each call adds one more header.
        wagesDetailListView.addHeaderView(headView);
    }

    public void showDetailList(List<WagesTypeDao> items) {
        wagesDetailListView.setAdapter(new WagesDetailAdapter(this, items));
    }

    public void showNoData() {
        showStatusWithMessage(R.mipmap.report_no_data_, ResourceUtils.getString(R.string.no_wagesdata_str));
        showEmpty();
    }
}
