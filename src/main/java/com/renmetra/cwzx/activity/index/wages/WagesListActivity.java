/*
 * Shows the user's wage records as a paged list that supports pull-to-refresh and automatic
 * load-more. All requests go through loadPage, where the type decides the page sent and how
 * success or failure is handled. The page counter and the accumulated wagesList are shared between
 * requests, and the inner adapter holds that same list, so it is changed in place and the adapter
 * is notified. Tapping a row opens WagesDetailActivity for that record's id.
 */
package com.renmetra.cwzx.activity.index.wages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.wages.dao.WagesDao;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.AnalyticsUtil;
import com.renmetra.cwzx.util.JsonUtils;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.PullRefreshListView;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class WagesListActivity extends AbsBaseActivity implements PullRefreshListView.OnRefreshListener,
        PullRefreshListView.OnLoadListener {


    @BindView(R.id.tax_title)
    TextView titleTv;
    @BindView(R.id.wagesLayout)
    LinearLayout wagesLayout;
    @BindView(R.id.pullRefreshListView)
    PullRefreshListView mPullRefreshListView;
    /**
     * A 1-based page number. onLoadMore raises it before its request, while onRefresh and initList
     * set it back to 1. A failed load-more, or one answered with an error status, lowers it again
     * so the same page is asked for next time.
     */
    private int page;
    /**
     * Sent as the rows parameter. handleResponse compares page sizes against the literal 10, so
     * changing this means changing that too.
     */
    private String pageSize = "10";
    /**
     * The same instance is held by WagesAdapter, so it is cleared and filled in place, never
     * reassigned.
     */
    private List<WagesDao> wagesList;
    /**
     * Stays null until the first response that has rows. It is then set on the list once and
     * reused.
     */
    private WagesAdapter wagesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTv.setText(R.string.mine_wages_str);

        AnalyticsUtil.onEvent("wdgz_click_");

        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnLoadListener(this);
        mPullRefreshListView.setAutoLoadMore(true);
        // The footer stays hidden until a full page shows that more rows may exist.
        mPullRefreshListView.setFooterVis(false);

        initList();

    }

    private void initList() {
        wagesList = new ArrayList<>();
        page = 1;
        loadPage(1);
    }

    // type: 0 = refresh, 1 = first load, 2 = load more
    private void loadPage(final int type) {
        // Only the first load passes true as the handler's second argument.
        boolean cancel = type == 1;
        RequestManager.getInstance().request(this, "https://dc.report-host.example/app/reportsvlt!doReport.action",
                buildParams(type), new JsonResponseHandler(this, cancel) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        // type is captured by the closure, so the response is handled the way its
                        // request was made, even if another load starts meanwhile.
                        WagesListActivity.this.handleResponse(WagesListActivity.this.parseResponse(responseBody), type);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        // The first load shows the empty state only if the activity is still valid
                        // when the failure arrives.
                        if (type == 1) {
                            if (ResourceUtils.isActivityValid(WagesListActivity.this)) {
                                WagesListActivity.this.showStatusWithMessage(R.mipmap.report_no_data_, WagesListActivity.this.getString(R.string.no_wagesdata_str));
                                WagesListActivity.this.showEmpty();
                            }
                        } else if (type == 0) {
                            mPullRefreshListView.stopRefresh();
                        } else if (type == 2) {
                            mPullRefreshListView.stopLoadMore();
                            // Undoes onLoadMore's increment, with 1 as the floor. For example,
                            // page 3 after the increment fails, so it drops back to 2 and the next
                            // scroll asks for page 3 again.
                            if (page >= 2) {
                                page--;
                            }
                        }
                    }
                });
    }

    private RequestParams buildParams(int type) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("operate", "16");
        // This puts the field's value first. For a refresh, the put just below replaces it with
        // "1" under the same key.
        requestParams.put("page", page + "");
        if (type == 0) {
            requestParams.put("page", "1");
        }
        requestParams.put("rows", pageSize);
        requestParams.put("cname", SpUtil.getCname());
        // Signing runs after every put, so it receives the full set of parameters.
        return RequestSigner.sign(requestParams);
    }

    private void handleResponse(ApiResponse response, int type) {
        try {
            // A refresh or first load empties the shared list in place and notifies the adapter
            // before new rows are added, so old rows never mix with the new first page.
            if (type == 0 || 1 == type) {
                wagesList.clear();
                if (wagesAdapter != null) {
                    wagesAdapter.notifyDataSetChanged();
                }
            }
            if (ResultCodes.SUCCESS.equals(response.getStatus())) {
                JSONArray array = response.getJson().optJSONArray("resmsg");
                int length = array.length();
                List<WagesDao> wagesDaos = new ArrayList<>();
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        // String concatenation turns each element into its JSON text for JsonUtils
                        // to read into a WagesDao.
                        String json = array.optJSONObject(i) + "";

                        WagesDao dao = JsonUtils.fromJson(json, WagesDao.class);

                        wagesDaos.add(dao);
                    }
                    if (wagesDaos.size() == 0 && 2 == type) {
                        page--;
                    } else if (wagesDaos.size() < 10) {
                        mPullRefreshListView.setFooterVis(false);
                        mPullRefreshListView.setCanLoadMore(false);
                    } else {
                        mPullRefreshListView.setFooterVis(true);
                        mPullRefreshListView.setCanLoadMore(true);
                    }
                    // For refresh and first load the list was just cleared, so it now holds only
                    // this page. For load-more the rows are appended.
                    wagesList.addAll(wagesDaos);
                    if (wagesList != null && wagesList.size() > 0) {
                        showContent();
                        // One adapter over the whole accumulated list is set once, then notified.
                        if (wagesAdapter == null) {
                            wagesAdapter = new WagesAdapter(wagesList, this);
                            mPullRefreshListView.setAdapter(wagesAdapter);
                        } else {
                            wagesAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showError();
                    }
                } else if (type == 1) {
                    showStatusWithMessage(R.mipmap.report_no_data_, getString(R.string.no_wagesdata_str));
                    showEmpty();
                }
            } else {
                // The server's message is shown as a toast unless it is the literal text "[]".
                if (!"[]".equals(response.getMessage())) {
                    showToast(response.getMessage());
                }
                if (2 == type) {
                    page--;
                }
            }
            // Both are stopped whatever the type, so whichever indicator is running ends.
            mPullRefreshListView.stopRefresh();
            mPullRefreshListView.stopLoadMore();
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_wages;
    }

    @Override
    public View getStatusTargetView() {
        return wagesLayout;
    }

    @Override
    public void onLoadMore() {
        // The increment comes first so buildParams sends the next page number.
        page++;
        loadPage(2);
    }

    @Override
    public void onRefresh() {
        // Resetting here means the next load-more asks for page 2.
        page = 1;
        loadPage(0);
    }

    /**
     * Holds the activity's own wagesList, not a copy, so appends show after the adapter is
     * notified.
     */
    class WagesAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<WagesDao> items;

        public WagesAdapter(List<WagesDao> items, Context context) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Rows have no stable ids, so the position is used.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in its tag, so findViewById runs only when the
            // row is first inflated.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_wages_list, null);
                holder.payableTv = (TextView) view.findViewById(R.id.yfgzTv);
                holder.actualTv = (TextView) view.findViewById(R.id.sfgzTv);
                holder.monthTv = (TextView) view.findViewById(R.id.gzyfTv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            WagesDao dao = items.get(position);

            holder.payableTv.setText(dao.getYfgz());
            holder.actualTv.setText(dao.getSfgz());
            holder.monthTv.setText(dao.getQj());

            // The listener is replaced on each bind so it carries the current position. The record
            // is looked up when the row is clicked, not when it was bound.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    WagesDao dao = items.get(position);
                    WagesDetailActivity.start(v.getContext(), dao.getId());
                    // Reports the click to the Sensors Data analytics SDK after the detail screen
                    // has been started.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            return view;
        }

        class ViewHolder {
            TextView payableTv;
            TextView actualTv;
            TextView monthTv;
        }
    }
}
