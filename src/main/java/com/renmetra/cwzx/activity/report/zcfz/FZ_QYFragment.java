/*
 * Shows the liabilities-and-equity report as an expandable list for a chosen period, inside
 * ZCFZ_Activity. Each time it becomes visible it takes the activity's period, or today's date if
 * none is set, and posts a signed request. A successful reply fills itemList and shows the list; a
 * failure, an error code or an empty result shows the no-data layout. Picking a new date reports
 * it to the activity through PeriodChangeListener, clears the old rows and loads again. Group
 * clicks are handled here so that at most one group is open at a time.
 */
package com.renmetra.cwzx.activity.report.zcfz;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.a.ZcfzAdapter;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.dao.ZCFZInfo;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResponseParser;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.util.JsonUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.dialog.DatePickerDialog;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 负债和权益 界面
 */
public class FZ_QYFragment extends BaseFragment implements View.OnClickListener {

    private ExpandableListView listView; // 资产负债表的主要显示控件
    private TextView timeTextView;
    private RelativeLayout timeLayout;

    /**
     * Created lazily in onVisible, which must run before a reply arrives, since handleResponse
     * writes into it. The adapter holds this same instance.
     */
    private ArrayList<ZCFZInfo.FzresmsgBean> itemList;
    private ZcfzAdapter adapter;
    private RelativeLayout noDataLayout;
    private LinearLayout containerLayout;

    private TextView reportNameTextView;

    /**
     * 监控expanablelistview展开栏位的变量
     */
    private int expandedGroupPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        return super.onCreateView(inflater, parent, savedInstanceState);
    }

    @Override
    public <T> T findView(int viewId) {
        return super.findView(viewId);
    }


    @Override
    public void initView() {
        super.initView();
        timeTextView = (TextView) rootView.findViewById(R.id.time_selectBtn);
        timeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_report_time);
        listView = (ExpandableListView) rootView.findViewById(R.id.zcListview);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.report_nodataLayout);

        reportNameTextView = findView(R.id.tv_report_name);
    }


    @Override
    public void onVisible() {
        super.onVisible();

        // Kept across visits so the adapter, which holds this list, keeps seeing the same
        // instance.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        String period = ((ZCFZ_Activity) getActivity()).getPeriod();

        // With no period from the activity, for example before any date has been picked, today's
        // date formatted by DateFormats.dateFormat is used.
        if (TextUtils.isEmpty(period)) {
            period = DateFormats.dateFormat.format(new Date());
        }
        timeTextView.setText(period);
        reportNameTextView.setText(SpUtil.getString("cname", null));
        requestData(period);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        timeLayout.setOnClickListener(this);

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // 同一时间只展开一组
                if (listView.isGroupExpanded(groupPosition)) {
                    listView.collapseGroup(groupPosition);
                } else {
                    // Closes the previously opened group before opening the new one; on the first
                    // expand the stored position is still -1.
                    listView.collapseGroup(expandedGroupPosition);
                    listView.expandGroup(groupPosition, false);
                    expandedGroupPosition = groupPosition;
                }
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                // Returning true consumes the click, so the list's default toggle does not run and
                // undo the collapse or expand done above.
                return true;
            }
        });
    }

    @Override
    public String getTitle() {
        return "负债和权益";
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_zcfz_;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.rl_report_time) {
            new DatePickerDialog(getActivity()).show(new DatePickerDialog.DateSelectedListener() {
                @Override
                public void onDateSelected(String date1, String date2) {
                    // Old rows are cleared and redrawn before the request, so the previous
                    // period's data is not left on screen while the new one loads.
                    timeTextView.setText(date1);
                    if (periodListener != null) {
                        periodListener.onPeriodChanged(date1);
                    }
                    if (itemList != null) {
                        itemList.clear();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    requestData(date1);
                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 上传期间和账套参数请求服务器获取数据
     *
     * @param period 期间
     */
    private void requestData(String period) {
        RequestParams params = buildParams(period);
        RequestManager.getInstance().post(getActivity(), "https://appapi.example" + ApiUrls.ZCFZ_REPORT, params, new JsonResponseHandler(getActivity(), true) {
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                super.onFailure(i, headers, bytes, throwable);
                // On a network failure the no-data layout is shown, and any rows already in the
                // list are left in place.
                noDataLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                super.onSuccess(i, headers, bytes);
                handleResponse(ResponseParser.parse(bytes));
            }
        });
    }

    /**
     * 构建请求参数
     *
     * @param period 期间
     * @return 处理后的请求参数
     */
    private RequestParams buildParams(String period) {
        // The parameters are passed through RequestSigner.sign, and its result is what gets sent.
        RequestParams params = new RequestParams();
        params.put("account", SpUtil.getAccount());
        params.put("cname", SpUtil.getCname());
        params.put("period", period);
        params.put("operate", "2");
        return RequestSigner.sign(params);
    }

    /**
     * 服务器响应处理
     *
     * @param parser 解析后的响应
     */
    private void handleResponse(ApiResponse parser) {
        try {
            String msg = parser.getMsg();
            // On the success code, msg holds the report JSON; on any other code it is the text
            // shown to the user, with a default message when it is the empty string.
            if (ResultCodes.SUCCESS.equals(parser.getCode())) {
                ZCFZInfo info = JsonUtils.fromJson(msg, ZCFZInfo.class);
                List<ZCFZInfo.FzresmsgBean> list = info.getFzresmsg();
                if (list != null && list.size() > 0) {
                    // Contents are replaced in place so the adapter, which holds itemList, shows
                    // the new rows.
                    itemList.clear();
                    itemList.addAll(list);
                    showList();
                } else {
                    ((ZCFZ_Activity) getActivity()).showToast("未获取到数据");
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } else {
                ((ZCFZ_Activity) getActivity()).showToast(msg.equals("") ? "未获取到数据" : msg);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示列表的方法
     */
    private void showList() {
        noDataLayout.setVisibility(View.GONE);
        if (adapter == null) {

            // Built only once; later replies redraw the same adapter and then collapse every
            // group.
            adapter = new ZcfzAdapter(getActivity(), itemList);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            collapseAll();
        }
    }

    /**
     * 折叠全部的方法
     */
    private void collapseAll() {

        // One group per entry in itemList, so every open group is closed; the list then scrolls
        // back to the top.
        for (int i = 0; i < itemList.size(); i++) {

            if (listView.isGroupExpanded(i)) {

                listView.collapseGroup(i);

            }

        }
        listView.setSelection(0);
    }

    private PeriodChangeListener extraPeriodListener;
    private PeriodChangeListener periodListener;

    /**
     * The activity uses this listener to record the period picked here.
     */
    public void setPeriodListener(PeriodChangeListener periodListener) {
        this.periodListener = periodListener;
    }

    public interface PeriodChangeListener {
        void onPeriodChanged(String period);
    }
}
