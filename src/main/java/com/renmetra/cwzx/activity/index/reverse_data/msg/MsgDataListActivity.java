/*
 * Shows a paged, pull-to-refresh list of notices for one message type and lets pending rows be
 * confirmed in place. Every load goes through loadPage with a type code: 0 for pull refresh and
 * restart, 1 for the first load and the reload after a confirm, and 2 for load-more.
 * handleListResult uses that code to decide whether to clear the rows, whether to roll page back
 * and which spinner to stop. The page field and dataList are shared by the request builder, the
 * result handler and MsgListAdapter, which reads dataList directly. Tapping a row opens
 * MsgDataInfoActivity with that row's id and source id.
 */
package com.renmetra.cwzx.activity.index.reverse_data.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.dao.NoticeDao;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.DateUtils;
import com.renmetra.cwzx.util.JsonUtils;
import com.renmetra.cwzx.view.PullRefreshListView;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.json.JSONArray;

public class MsgDataListActivity extends SuperActivity implements PullRefreshListView.OnRefreshListener, PullRefreshListView.OnLoadListener {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.lv_msg)
    PullRefreshListView lvMsg;
    /**
     * Page number sent with list requests. onLoadMore raises it before the request, and each
     * failed or empty load-more lowers it again, so it tracks the last page that actually loaded.
     */
    private int page = 1;
    /**
     * Rows per page as sent to the server. handleListResult compares reply sizes against a literal
     * 10, not against this value.
     */
    private String pageSize = "10";
    private MsgListAdapter adapter;
    /**
     * Rows shown by MsgListAdapter. Types 0 and 1 clear it, and type 2 appends to it.
     */
    private ArrayList<NoticeDao> dataList;
    /**
     * Message type taken from the type_id extra, -1 when the extra is absent. It is sent as
     * msgtype.
     */
    private int typeId;
    private String typeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_notice);
        ButterKnife.bind(this);
        Intent it = getIntent();
        typeId = it.getIntExtra("type_id", -1);
        typeName = it.getStringExtra("typename");
        titleTv.setText(typeName);
        lvMsg.setOnRefreshListener(this);
        lvMsg.setAutoLoadMore(true);
        lvMsg.setOnLoadListener(this);
        // The footer starts hidden. handleListResult shows it only after a full page arrives.
        lvMsg.setFooterVis(false);
        setItemClickListener();
        loadFirstPage();
    }


    private void setItemClickListener() {
        lvMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
                // getItemAtPosition goes through the list's adapter, so it returns the clicked
                // row's NoticeDao. The row's id is used as the message id and its source id as the
                // record id for the detail screen.
                NoticeDao dataDao = (NoticeDao) parent.getItemAtPosition(position);
                MsgDataInfoActivity.start(view.getContext(), dataDao.getId(), dataDao.getSourid());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }


    private void loadFirstPage() {
        // A fresh list replaces any earlier one. The adapter reads the dataList field on every
        // call, so it follows the new list.
        dataList = new ArrayList<>();
        page = 1;
        loadPage(1, true);
    }

    public static void start(Context mContext, int typeid, String typename) {
        Intent intent = new Intent(mContext, MsgDataListActivity.class)
                .putExtra("type_id", typeid)
                .putExtra("typename", typename);
        mContext.startActivity(intent);
    }

    /**
     * type selects the load mode and is captured by both callbacks. vis is passed straight to
     * JsonResponseHandler.
     */
    private void loadPage(final int type, boolean vis) {
        RequestManager.getInstance().sendRequest(this, "https://dc.service.example/app/msghandlesvlt!doMsgAction.action", buildListParams(type),
                new JsonResponseHandler(this, vis) {
                    @Override
                    public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        handleListResult(MsgDataListActivity.this.parseResponse(responseBody), type);
                    }

                    @Override
                    public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        // On failure the matching spinner stops, and for load-more the page raised
                        // by onLoadMore is lowered again but never below 1. For example, if a page
                        // 3 request fails, page returns to 2 and the next load-more asks for page
                        // 3 again. A type 1 failure leaves the list and page as they were.
                        if (type == 0) {
                            lvMsg.onRefreshComplete();
                        }
                        if (type == 2) {
                            lvMsg.onLoadMoreComplete();
                            if (page >= 2) {
                                page = page - 1;
                            }
                        }
                    }
                });
    }

    private void handleListResult(ApiResponse listResponse, int type) {
        try {
            // Refresh and first load clear the rows before checking the reply, so an error or an
            // empty reply leaves an empty list rather than the old rows. Notifying the adapter
            // here makes the list redraw empty.
            if (type == 0 || 1 == type) {
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            String code = listResponse.getCode();
            String msg = listResponse.getMessage();


            if (ResultCodes.SUCCESS.equals(code)) {
                // getJSONArray throws when resmsg is missing or is not an array. The catch then
                // rolls back a load-more page.
                JSONArray jsonArray = listResponse.getData().getJSONArray("resmsg");
                ArrayList< NoticeDao > newList = new ArrayList<>();
                int length = jsonArray.length();
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        NoticeDao item = JsonUtils.fromJson("" + jsonArray.getJSONObject(i), NoticeDao.class);
                        newList.add(item);
                    }

                    if (newList.size() == 0 && 2 == type) {
                        page = page - 1;
                    } else if (newList.size() < 10) {
                        lvMsg.setFooterVis(false);
                        lvMsg.setCanLoadMore(false);
                    } else if (newList.size() >= 10) {
                        lvMsg.setFooterVis(true);
                        lvMsg.setCanLoadMore(true);
                    }

                    dataList.addAll(newList);
                    // A successful refresh restarts paging at 1, matching the page=1 that
                    // buildListParams forced for type 0.
                    if (type == 0) {
                        page = 1;
                    }
                    //根据获取到的数据更新列表

                    if (dataList != null && dataList.size() > 0) {
                        refreshAdapter();
                    }

                } else {
                    // An empty array is reported with the server message unless that message is
                    // the literal "[]". A load-more that returns nothing lowers page back.
                    if (!"[]".equals(msg)) {
                        showToast(msg);
                    }
                    if (2 == type) {
                        page = page - 1;
                    }
                }
            } else {
                // A non-success code shows the message and, for load-more, undoes the page
                // increment.
                showToast(msg);
                if (2 == type) {
                    page = page - 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (2 == type) {
                page = page - 1;
            }
        }
        // These calls run after every outcome of the block above, including caught exceptions, so
        // the refresh or load-more spinner stops once any reply arrives.
        if (type == 0) {
            lvMsg.onRefreshComplete();
        }
        if (type == 2) {
            lvMsg.onLoadMoreComplete();
        }
    }


    /**
     * Creates and attaches the adapter on first use and afterwards only notifies it. It is called
     * only when dataList has rows, so the adapter is attached only once some load returns data.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new MsgListAdapter();
            lvMsg.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Non-static, so it reads the activity's dataList and page and calls loadPage directly. Row
     * positions map one-to-one onto dataList, and getItemId returns the position.
     */
    class MsgListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder holder;
            // Rows are inflated once and then reused. The ViewHolder stored as the view's tag
            // saves repeated findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(MsgDataListActivity.this).inflate(R.layout.item_msg_data_list_, null);
                holder.contentTv = (TextView) view.findViewById(R.id.tv_newnotice_content);
                holder.timeTv = (TextView) view.findViewById(R.id.itemTimeTv);
                holder.titleTv = (TextView) view.findViewById(R.id.itemTitleTv);
                holder.rightBtn = (TextView) view.findViewById(R.id.itemRightBtn);
                holder.rightDoBtn = (TextView) view.findViewById(R.id.itemRightDoBtn);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            final NoticeDao notice = dataList.get(position);

            holder.contentTv.setText(notice.getContent());

            String v_date = notice.getVdate();
            if (!TextUtils.isEmpty(v_date)) {
                // Server dates are parsed with the pattern yyyy-MM-dd HH:mm:ss and reformatted by
                // DateUtils. An empty date clears the text so a recycled row does not keep an old
                // time.
                holder.timeTv.setText(DateUtils.formatDate(DateUtils.parseDate(v_date, "yyyy-MM-dd HH:mm:ss")));
            } else {
                holder.timeTv.setText("");
            }

            String status = notice.getIstatus();
            String title = notice.getTitle();
            // With a title, the content is capped at two lines with an end ellipsis. Without one,
            // both settings are reset, which recycled rows need because either case may have set
            // them before.
            if (!TextUtils.isEmpty(title)) {
                holder.titleTv.setText(title);
                holder.contentTv.setMaxLines(2);
                holder.contentTv.setEllipsize(TextUtils.TruncateAt.END);

            } else {
                holder.titleTv.setText("");
                holder.contentTv.setMaxLines(Integer.MAX_VALUE);
                holder.contentTv.setEllipsize(null);
            }

            if ("1".equals(status)) {//1：待确认2：已借款3：已收回
                // Pending rows hide the label and show the action button. The listener captures
                // this row's notice, so a recycled view gets a new listener bound to the current
                // row.
                holder.rightBtn.setVisibility(View.GONE);
                holder.rightDoBtn.setVisibility(View.VISIBLE);
                holder.rightDoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MsgListAdapter.this.sendConfirm(notice.getSourid());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else if ("2".equals(status)) {
                // Statuses 2 and 3 show a text label instead of the button, each with its own
                // string.
                holder.rightBtn.setVisibility(View.VISIBLE);
                holder.rightDoBtn.setVisibility(View.GONE);
                holder.rightBtn.setText(R.string.lended_str);
            } else if ("3".equals(status)) {
                holder.rightBtn.setVisibility(View.VISIBLE);
                holder.rightDoBtn.setVisibility(View.GONE);
                holder.rightBtn.setText(R.string.shoudaoed_str);
            }

            return view;
        }

        /**
         * Sends the operate 10 confirm for a notice's source id. Beyond the base handler, only
         * success is handled here.
         */
        private void sendConfirm(String noticeId) {
            RequestManager.getInstance().sendRequest(MsgDataListActivity.this, "https://appapi.service.example" + ApiUrls.reportPath,
                    buildConfirmParams(noticeId), new JsonResponseHandler(MsgDataListActivity.this, true) {
                        @Override
                        public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
                            super.onSuccess(statusCode, headers, responseBody);
                            handleConfirmResult(MsgDataListActivity.this.parseResponse(responseBody));
                        }
                    });
        }

        private void handleConfirmResult(ApiResponse listResponse) {
            if (listResponse.getCode().equals(ResultCodes.SUCCESS)) {
                // Type 1 clears the rows, so the page is reset and page 1 is requested.
                page = 1;
                loadPage(1, true);
            } else {
                // A non-success code leaves the list unchanged and shows the server message.
                showToast(listResponse.getMessage());
            }
        }


        /**
         * Builds the confirm params, operate 10 and the source id as pk_jjid, then signs them.
         */
        private RequestParams buildConfirmParams(String noticeId) {
            RequestParams params = new RequestParams();
            params.put("operate", "10");
            params.put("pk_jjid", noticeId);
            return RequestSigner.sign(params);

        }

    }

    //优化listView
    static class ViewHolder {
        /**
         * Holds the row's views found once at inflation, so recycled rows skip findViewById.
         */
        TextView contentTv;
        TextView timeTv;
        TextView titleTv;
        TextView rightBtn;
        TextView rightDoBtn;
    }


    private RequestParams buildListParams(int type) {
        RequestParams params = new RequestParams();
        //操作类型
        params.put("operate", "81");
        params.put("msgtype", typeId + "");
        //当前页
        params.put("page", page + "");
        // The page field is sent as is, but a refresh (type 0) overrides it with 1, because
        // RequestParams keeps one value per key and the later put replaces the earlier one. For
        // example, after loading page 3, a pull refresh still requests page 1.
        if (type == 0) {
            params.put("page", "1");
        }
        //每页记录数
        params.put("rows", pageSize);
        return RequestSigner.sign(params);

    }

    @Override
    public void onRefresh() {
        // A pull refresh does not change page itself. buildListParams requests page 1, and a
        // successful reply resets page to 1.
        loadPage(0, false);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so that buildListParams sends the next page. A failed or empty
        // result lowers it again.
        page++;
        loadPage(2, false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads as a refresh whenever the screen returns to the foreground, for example after
        // the detail screen confirms and finishes, so changed statuses appear. Because type 0 is
        // used, onRefreshComplete is also called even though no pull started.
        loadPage(0, true);
    }
}
