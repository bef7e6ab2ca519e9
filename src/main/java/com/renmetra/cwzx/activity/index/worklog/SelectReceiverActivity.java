/*
 * Shows a checkable list of receivers fetched from the server and returns the checked ones to the
 * caller. onCreate reads a comma-separated name string from the "rev" extra, then starts an
 * asynchronous request. Its response handler turns each JSON entry into a String map with a "flag"
 * of "true" or "false", and pre-checks rows whose username matches a name in that string. The
 * activity and its adapter share one receivers list, so flag changes made by the click listener
 * show when rows are redrawn. The confirm button sends the checked maps back with RESULT_OK.
 */
package com.renmetra.cwzx.activity.index.worklog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.RoundImageView;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "选择接收人"页面
 */
public class SelectReceiverActivity extends SuperActivity {
    /**
     * Number of checked rows, seeded from the pre-checked matches and then moved up or down by
     * each click; selectOk returns a result only when it is above zero.
     */
    private int selectedCount;

    @BindView(R.id.receiverListView)
    ListView receiverListView;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightBtn)
    TextView rightBtn;

    /**
     * Created once in onCreate and filled with the selection only in selectOk.
     */
    private Intent resultIntent;
    /**
     * One map per row, keyed by photopath, account_id, userid, username, tel and flag; the adapter
     * holds this same list object.
     */
    private List<Map<String, String>> receivers;
    /**
     * Holds the same map objects as receivers, not copies, so removing the clicked map by equals
     * finds it.
     */
    private List<Map<String, String>> selectedReceivers;
    private String selectedNames;    // 选中的接收人名称的字符串列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectrevicer);

        // Must follow setContentView, since it looks up the bound views in the inflated layout;
        // the annotated fields are null before it.
        ButterKnife.bind(this);

        titleTv.setText("接收人");
        rightBtn.setText("确定");

        resultIntent = new Intent();
        selectedReceivers = new ArrayList<>();
        receivers = new ArrayList<>();

        final Intent intent = getIntent();

        if (intent != null) {
            // Without this extra, selectedNames stays null and no row starts checked.
            selectedNames = intent.getStringExtra("rev");
        }

        // The request completes later, and rows appear only once handleReceiversResponse binds the
        // adapter.
        loadReceivers();

        receiverListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Changes the clicked row's icon directly for immediate feedback; getView redraws
                // it from the flag when the row is recycled.
                final ImageView checkIv = (ImageView) view.findViewById(R.id.item_choose_receiver_iv_isCheck);//检查图片

                // The position indexes the shared list directly, because the adapter's getItem
                // returns null.
                String flag = receivers.get(position).get("flag");
                // 需要勾选
                if (flag.equals("false")) {
                    receivers.get(position).put("flag", "true");
                    checkIv.setImageResource(R.mipmap.worklog_selected_icon_340);
                    // 当前选中人数大于接收人列表人数
                    if (selectedCount > receivers.size()) {
                        selectedCount = receivers.size();
                    } else {
                        selectedCount++;
                    }
                    updateCount();
                    // 添加接收人
                    selectedReceivers.add(receivers.get(position));
                } else if (flag.equals("true")) {
                    // 取消勾选
                    receivers.get(position).put("flag", "false");
                    checkIv.setImageResource(R.mipmap.worklog_unselect_icon_340);
                    // The count is held at zero rather than going negative.
                    if (selectedCount <= 0) {
                        selectedCount = 0;
                    } else {
                        selectedCount--;
                    }
                    updateCount();
                    // 移除接收人
                    selectedReceivers.remove(receivers.get(position));
                }
                // Reports the click to the analytics helper after the state has changed.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 联网--加载接收人
     */
    private void loadReceivers() {
        String url = "https://api.example/app/usersvlt!doAction.action";

        RequestParams params = buildRequestParams();

        RequestManager.getInstance().request(this, url, params, new JsonResponseHandler(this) {
            @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                final ApiResponse response = parseResponse(responseBody);
                handleReceiversResponse(response);
            }
        });
    }

    private RequestParams buildRequestParams() {
        final RequestParams params = new RequestParams();
        // The company id and name come from stored preferences, and the signed params returned
        // below are what gets sent.
        params.put("cid", SpUtil.getCompanyId());
        params.put("cname", SpUtil.getCompanyName());
        params.put("operate", "501");
        return RequestSigner.sign(params);
    }

    /**
     * 处理接收人列表结果
     *
     * @param response 包装联网响应内容的对象
     */
    private void handleReceiversResponse(ApiResponse response) {
        // On a non-success code the list stays empty and the server's message is shown as a toast
        // instead.
        if (response.getCode().equals(ResultCodes.SUCCESS)) {
            try {
                // Reads the rows from the "resmsg" array inside the response data.
                JSONArray jsonArray = response.getData().getJSONArray("resmsg");
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject receiverJO = jsonArray.getJSONObject(i);

                    final Map<String, String> map = new HashMap<>();
                    // optString yields an empty string for a missing key, so every value in the
                    // map is non-null.
                    map.put("photopath", receiverJO.optString("photopath"));
                    map.put("account_id", receiverJO.optString("account_id"));
                    map.put("userid",receiverJO.optString("userid"));
                    map.put("username", receiverJO.optString("username"));
                    map.put("tel",receiverJO.optString("tel"));
                    // 如果上界面选中了人员，则当前页面选中该人员
                    if (!TextUtils.isEmpty(selectedNames)) {
                        // Each comma-separated piece, trimmed, is compared whole with the username.
                        if (isNameSelected(receiverJO.optString("username"))) {
                            map.put("flag", "true");
                            selectedReceivers.add(map);
                            // Seeds the count from how many loaded rows matched.
                            this.selectedCount = selectedReceivers.size();
                        } else {
                            map.put("flag", "false");
                        }
                    } else {
                        map.put("flag", "false");
                    }
                    receivers.add(map);
                }

                // 如果已选中人名列表不为空，则计算人数
                if (this.selectedCount > 0) {
                    // Runs only when at least one row was pre-checked.
                    updateCount();
                }
                // 填充列表
                bindAdapter();

            } catch (JSONException e) {
                // If an entry fails to parse, the rows read so far are kept but the adapter is
                // never bound, so the list stays blank.
                e.printStackTrace();
            }
        } else {
            showToast(response.getMessage());
        }
    }

    /**
     * 初始化接收人列表适配器
     */
    private void bindAdapter() {
        SelectReceiverActivity.ReceiverAdapter adapter = new SelectReceiverActivity.ReceiverAdapter(receivers);
        receiverListView.setAdapter(adapter);
    }

    /**
     * 接收人列表适配器
     */
    public class ReceiverAdapter extends BaseAdapter {
        private List<Map<String, String>> receivers;

        public ReceiverAdapter(List<Map<String, String>> receivers) {
            this.receivers = receivers;
        }

        @Override public int getCount() {
            return receivers.size();
        }

        @Override public Object getItem(int position) {
            return null;
        }

        @Override public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses recycled rows: the holder caches the child views on the first inflate and is read
         * back from the tag afterwards.
         */
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = ResourceUtils.inflate(R.layout.item_choose_receiver);

                holder.nameTv = (TextView) convertView.findViewById(R.id.item_choose_receiver_tv_name);
                holder.avatarIv = (RoundImageView) convertView.findViewById(R.id.userheadPic);
                holder.checkIv = (ImageView) convertView.findViewById(R.id.item_choose_receiver_iv_isCheck);
                holder.containerLl = (LinearLayout) convertView.findViewById(R.id.choose_receiver);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Map<String, String> receiver = receivers.get(position);

            holder.nameTv.setText(receiver.get("username"));
            // The flag is always "true" or "false" here, so one of these branches overwrites any
            // icon left over from a recycled row.
            if (receiver.get("flag").equals("true")) {
                holder.checkIv.setImageResource(R.mipmap.worklog_selected_icon_340);
            }
            if (receiver.get("flag").equals("false")) {
                holder.checkIv.setImageResource(R.mipmap.worklog_unselect_icon_340);
            }
            // Loads the avatar from PHOTO_URL_PREFIX plus photopath, falling back to user_icon
            // when the load fails.
            Picasso.with(SelectReceiverActivity.this)
                    .load(AppConfig.PHOTO_URL_PREFIX + receiver.get("photopath"))
                    .error(R.mipmap.user_icon)
                    .into(holder.avatarIv);

            return convertView;
        }

        class ViewHolder {
            TextView nameTv;
            ImageView checkIv;
            RoundImageView avatarIv;
            LinearLayout containerLl;
        }
    }

    /**
     * Splits selectedNames on commas and trims each piece. For "A, B", the name "B" matches the
     * second piece while "AB" matches neither. Blank pieces are skipped, and the caller checks
     * that selectedNames is non-empty before calling.
     */
    private boolean isNameSelected(final String name) {
        for (String piece : selectedNames.split(",")) {
            if (!TextUtils.isEmpty(piece.trim()) && piece.trim().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the non-blank comma-separated pieces, so "A, ,B" gives 2 because the middle piece
     * trims to empty.
     */
    private int countNames(final String names) {
        String[] array = names.split(",");
        int count = 0;
        for (int i = 0; i < array.length; i++) {
            if (!TextUtils.isEmpty(array[i].trim())) {
                count++;
            }
        }
        return count;
    }

    // 选中人数变化时调用，当前不做处理
    private void updateCount() {
    }

    @OnClick(R.id.rightBtn)
    void selectOk() {
        // With no checked row, a toast asks the user to choose and the activity stays open.
        if (selectedCount > 0) {
            Bundle bundle = new Bundle();
            // The cast works because selectedReceivers is an ArrayList of HashMaps, and both are
            // Serializable; the caller reads it under "selected".
            bundle.putSerializable("selected", (Serializable) selectedReceivers);
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
            finish();
        } else {
            showToast("请选择接收人");
            return;
        }
    }
}
