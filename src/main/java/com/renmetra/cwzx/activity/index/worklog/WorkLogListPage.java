/*
 * Shows a paged list of work reports the user received or sent, with two tabs switching between
 * daily and weekly reports and a picker dialog that sets a start date filter. onCreate reads the
 * "fw" extra to choose received ("1") or sent ("2") and closes the page for any other value. Tab
 * switches, date choices, pull-to-refresh and load-more all call loadReports, which posts signed
 * parameters built from stored account values; handleResponse parses the JSON array for the
 * current mode into string maps and appends them to the shared items list that the inner adapter
 * renders. The fields pageNum, beginDate, isDayReport and items are shared by all these paths:
 * each reload resets pageNum to 1 and clears items first, and failed loads step pageNum back.
 */
package com.renmetra.cwzx.activity.index.worklog;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.ReceiverAdapter;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.util.dialog.DatePickerDialog2;
import com.renmetra.cwzx.util.dialog.DatePickerDialog3;
import com.renmetra.cwzx.util.dialog.WorkLogDetailPopup;
import com.renmetra.cwzx.customcontrol.CircleImageView;
import com.renmetra.cwzx.view.ExpandGridView;
import com.renmetra.cwzx.view.PullRefreshListView;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工作日志列表
 */
public class WorkLogListPage extends SuperActivity implements View.OnClickListener,
        PullRefreshListView.OnRefreshListener, PullRefreshListView.OnLoadListener {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.rightImageBtn)
    ImageView rightBtn;
    @BindView(R.id.dayReportTv)
    TextView dayReportTv;
    @BindView(R.id.worklogListView)
    PullRefreshListView listView;
    @BindView(R.id.weekReportLine)
    TextView weekReportLine;
    @BindView(R.id.dayReportLine)
    TextView dayReportLine;
    @BindView(R.id.worklog_image)
    ImageView worklogImage;
    @BindView(R.id.weekReportTv)
    TextView weekReportTv;
    @BindView(R.id.titleTv)
    TextView titleTv;


    /**
     * Comes from the "fw" intent extra; it picks the title, the request operate code, which keys
     * each row map stores and which avatar and recipient panel the adapter shows.
     */
    private String reportType;   //工作日志类型
    /**
     * Decides which JSON array handleResponse reads, which picker dialog opens and which texts the
     * rows show; buildRequestParams reads it, so it must be set before loadReports is called.
     */
    private boolean isDayReport = true;  // 是否为日报，默认显示日报

    private WorkLogListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here followed by
     * notifyDataSetChanged updates the visible rows.
     */
    private List<Map<String, String>> items;  //工作日志集合
    /**
     * One-based page sent as pagenum. onLoadMore raises it before the request, and failure paths
     * lower it by one when it is at least 2, so a failed load of page 3 leaves it at 2 and the
     * next load-more asks for page 3 again.
     */
    private int pageNum = 1;
    /**
     * Last start date chosen in a picker, reused by tab switches, refresh and load-more; the first
     * load in onCreate passes null instead.
     */
    private String beginDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worklog_list);
        ButterKnife.bind(this);
        reportType = getIntent().getStringExtra("fw");

        rightBtn.setImageResource(R.drawable.select_time_icon);
        rightBtn.setOnClickListener(this);
        dayReportTv.setOnClickListener(this);
        weekReportTv.setOnClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setAutoLoadMore(false);
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                showDetail(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // Any other fw value closes the page before items is created, so no request is sent.
        if ("1".equals(reportType)) {
            titleTv.setText("我收到的");
        } else if ("2".equals(reportType)) {
            titleTv.setText("我发出的");
        } else {
            finish();
            return;
        }

        items = new ArrayList<Map<String, String>>();
        // The first load asks for page 1 with no date filter and shows the loading dialog.
        loadReports(pageNum, null, true);

    }

    /**
     * 工作日志详情
     *
     * @param index 工作日志的位置
     */
    private void showDetail(int index) {
        // getItemAtPosition returns the row map the adapter holds; the popup also gets the current
        // mode and reportType.
        WorkLogDetailPopup popup = new WorkLogDetailPopup(this, (Map<String, String>) listView.getItemAtPosition(index), isDayReport, reportType);
        popup.showAtLocation((View) findViewById(R.id.worklogListPage), Gravity.CENTER, 0, 0);
    }

    /*
     * 点击事件.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.rightImageBtn) {
            showDatePicker();
        } else if (v.getId() == R.id.dayReportTv) {
            // A tab switch empties the list, hides both the list and the empty image, then reloads
            // page 1 with the retained beginDate; the weekly branch below does the same with the
            // tab colours swapped.
            clearList();
            isDayReport = true;
            // 日报选中
            dayReportTv.setTextColor(getResources().getColor(R.color.tab_color));
            dayReportLine.setBackgroundColor(getResources().getColor(R.color.tab_color));
            // 周报未选中
            weekReportTv.setTextColor(Color.parseColor("#31434b"));
            weekReportLine.setBackgroundColor(getResources().getColor(R.color.default_line_color));
            pageNum = 1;
            loadReports(pageNum, beginDate, true);
        } else if (v.getId() == R.id.weekReportTv) {
            clearList();
            isDayReport = false;
            // 日报未选中
            dayReportTv.setTextColor(Color.parseColor("#31434b"));
            dayReportLine.setBackgroundColor(getResources().getColor(R.color.default_line_color));
            // 周报选中
            weekReportTv.setTextColor(getResources().getColor(R.color.tab_color));
            weekReportLine.setBackgroundColor(getResources().getColor(R.color.tab_color));
            pageNum = 1;
            loadReports(pageNum, beginDate, true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 重选时间弹出框
     */
    private void showDatePicker() {
        // 日报的选择时间弹框
        if (isDayReport) {

            // The daily picker returns one date string; storing it in beginDate keeps the filter
            // for later refreshes and tab switches.
            DatePickerDialog2 datePickerDialog = new DatePickerDialog2(WorkLogListPage.this);
            datePickerDialog.show(new DatePickerDialog2.DateSelectCallback() {

                @Override
                public void regestTime(String millisSelectedDate) {
                    clearList();
                    pageNum = 1;
                    beginDate = millisSelectedDate;
                    loadReports(pageNum, millisSelectedDate, true);
                }
            });

        } else {// 周报的选择时间弹框
            // Only the start of the chosen weekly range is stored and sent as begindate.
            DatePickerDialog3 datePickerDialog3 = new DatePickerDialog3(WorkLogListPage.this);
            datePickerDialog3.show(new DatePickerDialog3.DateSelectListener() {

                @Override
                public void regestTime(String beginDate, String endDate) {
                    clearList();
                    pageNum = 1;
                    // The qualified name is needed because the callback parameter beginDate
                    // shadows the field.
                    WorkLogListPage.this.beginDate = beginDate;
                    loadReports(pageNum, beginDate, true);
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        beginDate = null;
        reportType = null;
        items = null;
        if (adapter != null) {
            adapter = null;
        }
    }

    /**
     * 清空数据
     */
    private void clearList() {
        // Both views are hidden so neither old rows nor the empty image show while the new request
        // runs; handleResponse makes the fitting one visible again.
        listView.setVisibility(View.GONE);
        worklogImage.setVisibility(View.GONE);
        items.clear();
        // The adapter is created only after the first successful response, so it may still be null
        // here.
        if (adapter != null) adapter.notifyDataSetChanged();

    }

    /**
     * 获取工作日志列表
     *
     * @param pageNum 当前页
     */
    private void loadReports(final int pageNum, String begindate, boolean showLoadingDialog) {
        final String url = "https://server.example/app/work_progress!workReport.action";
        RequestParams params = buildRequestParams(pageNum, begindate);
        // A handler is made per request and captures the requested page as the final pageNum,
        // which shadows the field; onFailure uses it to restore the field.
        JsonResponseHandler handler = new JsonResponseHandler(WorkLogListPage.this, showLoadingDialog) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // parseResponse turns the raw body into an ApiResponse; handleResponse then
                // appends rows and stops both indicators itself.
                ApiResponse response = WorkLogListPage.this.parseResponse(responseBody);
                handleResponse(response);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBody, throwable);
                // Both indicators are stopped because the request may have come from either
                // pull-to-refresh or load-more.
                listView.stopRefresh();
                listView.stopLoadMore();
                if (pageNum >= 2) {
                    WorkLogListPage.this.pageNum = pageNum - 1;
                }
                // The empty image shows only when no rows were loaded before, so a failed
                // load-more keeps the existing rows on screen.
                if (items.size() == 0) worklogImage.setVisibility(View.VISIBLE);
            }
        };
        RequestManager.getInstance().sendRequest(this, url, params, handler);
    }

    /**
     * 构造请求参数
     *
     * @param pageNum 当前页数
     * @return 请求参数
     */
    private RequestParams buildRequestParams(int pageNum, String begindate) {
        // Account values come from stored preferences; account_id is sent twice, as account_id and
        // userid, with different defaults when the key is missing.
        SharedPreferences sp = SpUtil.getPreferences();

        RequestParams rq = new RequestParams();
        rq.put("account_id", sp.getString("account_id", ""));
        rq.put("tcorp", sp.getString("tcorp", null));
        rq.put("corp", sp.getString("corp", null));
        rq.put("userid", sp.getString("account_id", null));
        rq.put("readed", "Y");

        // operate encodes mode and direction: daily sent is 4, daily received 3, weekly sent 2,
        // weekly received 1; any reportType other than "2" is treated as received.
        if (isDayReport) {
            if ("2".equals(reportType)) { // 我发出的日报
                rq.put("operate", "4");
            } else {
                rq.put("operate", "3");  //我收到的
            }
        } else {
            if ("2".equals(reportType)) { // 我发出的周报
                rq.put("operate", "2");
            } else {
                rq.put("operate", "1");  //我收到的
            }
        }
        rq.put("begindate", begindate);
        // Pages hold 10 rows; showList uses the same 10 to decide whether more pages exist.
        rq.put("rownum", "10");  // 个数是10
        rq.put("pagenum", pageNum + "");  // 页数是当前页数
        // Signing runs after every parameter is set, and the object it returns is what gets sent.
        rq = RequestSigner.sign(rq);
        return rq;
    }

    /**
     * 处理响应参数
     *
     * @param response 返回json数据
     */
    private void handleResponse(ApiResponse response) {
        try {
            // Only a SUCCESS code parses data. Rows are appended, not replaced, so callers clear
            // items before a page-1 load and load-more adds to what is there.
            if (ResultCodes.SUCCESS.equals(response.getCode())) {
                if (isDayReport) {
                    // getJSONArray throws a JSONException when the key is absent, which lands in
                    // the catch below, shows the error toast and steps the page back.
                    JSONArray dailyList = response.getData().getJSONArray("dailyList");
                    if (dailyList.length() > 0) listView.setVisibility(View.VISIBLE);

                    for (int i = 0; i < dailyList.length(); i++) {
                        JSONObject o = dailyList.getJSONObject(i);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("corp", o.optString("corp"));// 公司ID
                        map.put("creattime", o.optString("creattime"));// 日报创建时间
                        // Only received daily rows store pk_daily and primaryKey.
                        if ("1".equals(reportType)) {
                            map.put("pk_daily", o.optString("pk_daily"));// 日报主键id
                            map.put("primaryKey", o.optString("primaryKey"));
                        }
                        map.put("recipient", o.optString("recipient"));// 接受人
                        map.put("todaycompleted", o.optString("todaycompleted"));// 今日完成工作
                        map.put("undone", o.optString("undone")); // 未完成工作
                        map.put("userid", o.optString("userid"));
                        map.put("username", o.optString("username"));// 写日报的人名
                        map.put("photopath", o.optString("photopath"));// 写日报的人的头像路径
                        items.add(map);
                    }
                    // items holds every page loaded so far, so this is true only when nothing has
                    // loaded at all; the page then steps back if it is at least 2 and the empty
                    // image shows.
                    if (items.size() == 0) {
                        if (pageNum >= 2) {
                            pageNum -= 1;

                        }

                        worklogImage.setVisibility(View.VISIBLE);
                    }
                    // showList runs even for an empty result so the footer and adapter reflect the
                    // current list.
                    showList(items);

                } else {
                    JSONArray weeklyList = response.getData().getJSONArray("weeklyList");
                    if (weeklyList.length() > 0) listView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < weeklyList.length(); i++) {
                        JSONObject object = weeklyList.getJSONObject(i);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("corp", object.optString("corp"));// 公司ID
                        map.put("creattime", object.optString("creattime")); //周报创建时间
                        map.put("nextweek", object.optString("nextweek")); // 下周工作计划
                        map.put("primaryKey", object.optString("primaryKey")); // 周报主键id
                        map.put("recipient", object.optString("recipient"));// 收件人
                        map.put("thisweek", object.optString("thisweek"));// 本周完成工作
                        map.put("userid", object.optString("userid"));
                        map.put("username", object.optString("username"));
                        map.put("photopath", object.optString("photopath"));
                        // Only sent weekly rows store pk_weekly; primaryKey is stored for both
                        // directions.
                        if ("2".equals(reportType)) {
                            map.put("pk_weekly", object.optString("pk_weekly"));
                        }
                        items.add(map);
                    }
                    if (items.size() == 0) {
                        if (pageNum >= 2) {
                            pageNum -= 1;

                        }
                        worklogImage.setVisibility(View.VISIBLE);
                    }
                    showList(items);
                }
            } else {
                // On a non-success code the server message is shown; existing rows stay, and an
                // empty list is replaced by the empty image.
                showToast(response.getMessage());
                if (items.size() == 0) {
                    worklogImage.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                if (pageNum >= 2) {
                    pageNum -= 1;
                }
            }
        } catch (Exception e) {
            // Any exception while reading the data shows a generic error and steps the page back,
            // then falls through to stop the indicators.
            ToastUtils.showError();
            if (pageNum >= 2) pageNum -= 1;
        }
        // Reached on every path, including the catch, so a refresh or load-more spinner never
        // stays running after a response.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    private void showList(List<Map<String, String>> items) {
        if (items != null) {
            int itemsSize = items.size();
            // The footer is hidden when fewer rows exist than full pages would hold: on page 2
            // with 15 rows, 15 < 20 so no further load is offered; with exactly 20 rows the footer
            // stays.
            if (itemsSize < pageNum * 10) {
                listView.setFooterVis(false);
            }
        }

        // The adapter is created once and keeps a reference to the items list, so later calls only
        // need to notify it.
        if (adapter == null) {
            adapter = new WorkLogListAdapter(items);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /*
     * 返回事件
     */
    @Override
    public void back(View view) {
        super.back(view);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1 with the stored date and no loading dialog; unlike
        // clearList it leaves the list view visible.
        pageNum = 1;
        items.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        loadReports(pageNum, beginDate, false);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; onFailure or a failed handleResponse lowers it
        // again so the next load-more retries the same page.
        pageNum += 1;
        loadReports(pageNum, beginDate, false);
    }

    /**
     * 分割收件人列表
     *
     * @param recipientList 逗号分隔的收件人
     * @return 返回拆成数组的收件人列表
     */
    private List<String> splitRecipients(String recipientList) {
        // Null or empty input yields an empty list; otherwise each comma-separated piece is added
        // untrimmed, so "a, b" gives "a" and " b", and trailing empty pieces are dropped by split.
        List<String> reicipients = new ArrayList<String>();
        if (!TextUtils.isEmpty(recipientList)) {
            String[] array = recipientList.split(",");
            for (int j = 0; j < array.length; j++) {
                reicipients.add(array[j]);
            }
        }
        return reicipients;
    }

    /**
     * 工作日志列表适配器
     */
    class WorkLogListAdapter extends BaseAdapter {

        /**
         * The same list instance the activity fills, so calling notifyDataSetChanged on this
         * adapter is enough to show activity changes.
         */
        private List<Map<String, String>> items;
        private LayoutInflater inflater;


        public WorkLogListAdapter(List<Map<String, String>> items) {
            this.items = items;
            inflater = LayoutInflater.from(WorkLogListPage.this);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // Child views are looked up once per inflated row and cached as its tag; recycled rows
            // reuse that holder and keep the texts set for their previous position until
            // overwritten below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_worklog_list, null);
                holder = new ViewHolder();
                holder.userIcon = convertView.findViewById(R.id.userIcon);
                holder.userName = convertView.findViewById(R.id.userNameTV);
                holder.finishTitle = convertView.findViewById(R.id.worklog_finish_title_tv);
                holder.finishContent = convertView.findViewById(R.id.worklog_finish_content_tv);
                holder.unfinishTitle = convertView.findViewById(R.id.worklog_unfinish_title_tv);
                holder.unfinishContent = convertView.findViewById(R.id.worklog_unfinish_content_tv);
                holder.recipientPanel = convertView.findViewById(R.id.mysend_worklog_revicerpanel);
                holder.recipientGrid = convertView.findViewById(R.id.mysend_worklogGridView);
                holder.dateTv = convertView.findViewById(R.id.worklog_timeTv1);
                holder.timeTv = convertView.findViewById(R.id.worklog_timeTv2);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Map<String, String> map = items.get(position);

            // creattime is split on spaces: the first part goes to dateTv and the second to
            // timeTv, so the value is expected to contain a space; an empty value leaves the texts
            // unchanged.
            String creattime = map.get("creattime");
            if (!TextUtils.isEmpty(creattime)) {
                String[] time = creattime.split(" ");
                holder.dateTv.setText(time[0]); // 日期(公用)
                holder.timeTv.setText(time[1]); // 时间(公用)
            }
            holder.userName.setText(map.get("username")); // 发件人或收件人姓名

            // 收到的工作日志
            if ("1".equals(reportType)) {
                Picasso.with(WorkLogListPage.this).load(AppConfig.PHOTO_BASE_URL + map.get("photopath"))
                        .error(R.mipmap.user_icon).into(holder.userIcon);
            } else if ("2".equals(reportType)) { // 我发出的日志
                // Sent rows show the user's own avatar from the stored photourl and reveal the
                // recipient panel.
                holder.recipientPanel.setVisibility(View.VISIBLE);
                Picasso.with(WorkLogListPage.this).load(AppConfig.PHOTO_BASE_URL + SpUtil.getString("photourl", "")).error(R.mipmap.user_icon).into(holder.userIcon);
                String recipientList = items.get(position).get("recipient");
                if (!TextUtils.isEmpty(recipientList)) {
                    // A new ReceiverAdapter is built for each bound row from the split recipient
                    // names.
                    holder.recipientGrid.setAdapter(new ReceiverAdapter(splitRecipients(recipientList), WorkLogListPage.this));
                }
            }

            // Daily rows keep the layout's own titles; the weekly branch replaces both titles and
            // fills them from thisweek and nextweek.
            if (isDayReport) { // 日报
                // 完成情况
                holder.finishContent.setText(map.get("todaycompleted"));
                // 未完成情况
                holder.unfinishContent.setText(map.get("undone"));
            } else { // 周报
                holder.finishTitle.setText("本周完成工作"); // 完成
                holder.unfinishTitle.setText("下周工作计划"); // 未完成
                holder.finishContent.setText(map.get("thisweek"));
                holder.unfinishContent.setText(map.get("nextweek"));
            }

            return convertView;

        }

        /**
         * Cached child views of one row, stored as that row's tag.
         */
        class ViewHolder {
            private CircleImageView userIcon;
            private TextView userName;
            private TextView finishTitle;
            private TextView finishContent;
            private TextView unfinishTitle;
            private TextView unfinishContent;
            private LinearLayout recipientPanel;
            private ExpandGridView recipientGrid;
            private TextView dateTv;
            private TextView timeTv;
        }

    }

}
