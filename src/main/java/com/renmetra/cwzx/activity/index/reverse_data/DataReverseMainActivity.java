/*
 * Lists the items that can be reversed and lets the user tick some of them and act on that
 * selection. loadDataList posts operate 0 to the DATA_REVERSE endpoint, and postEvent parses the
 * reply into dataList and puts a new adapter over that list. The adapter's checkboxes add items to
 * or remove them from selectedList, which the activity shares with it. The offline button hands
 * selectedList to OffLineReverseActivity. The face button posts operate 4 with the joined ids and
 * opens the QR screen with the returned qrid. Tapping a row's received button posts operate 1 and
 * then reloads. An Integer 2000 posted on the event bus also triggers a reload.
 */
package com.renmetra.cwzx.activity.index.reverse_data;

import android.app.AlertDialog;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.piaoju.scan.ScanActivity;
import com.renmetra.cwzx.activity.index.reverse_data.multiadd.DataAddNewActivity;
import com.renmetra.cwzx.activity.index.reverse_data.rev.FaceReverseQRCodeActivity;
import com.renmetra.cwzx.activity.index.reverse_data.rev.OffLineReverseActivity;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.dao.DataDao;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResponseParser;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.AnalyticsUtil;
import com.renmetra.cwzx.util.JsonUtils;
import com.renmetra.cwzx.util.LogUtil;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

/**
 * 资料冲回主界面
 */

public class DataReverseMainActivity extends AbsBaseActivity implements View.OnClickListener {
    @BindView(R.id.rightImageBtn)
    ImageView rightImageBtn;
    @BindView(R.id.dataReverseListView)
    ListView dataReverseListView;
    @BindView(R.id.centerImageBtn)
    ImageView centerImageBtn;
    @BindView(R.id.offlineReverseBtn)
    TextView offlineReverseBtn;
    @BindView(R.id.faceReverseBtn)
    TextView faceReverseBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.lin_state)
    LinearLayout linState;
    /**
     * Stays null until a load returns at least one item, and is replaced by a new adapter on every
     * such load.
     */
    private ReverseDataAdapter adapter;
    /**
     * The adapter keeps this same list reference, so clearing or filling this list changes what
     * the adapter shows.
     */
    private List<DataDao> dataList = new ArrayList<>();
    /**
     * Only rows with vbsta 3 show a checkbox, so only those items can enter this list. Membership
     * is decided by contains, which relies on DataDao's equals.
     */
    private List<DataDao> selectedList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_reverse_list;
    }

    @Override
    public void initViews() {
        titleTv.setText(R.string.data_reverse_str);
        // Registered here and unregistered in onDestroy, so onEvent receives bus posts only while
        // the activity exists.
        EventBusHelper.register(this);
        rightImageBtn.setImageResource(R.drawable.index_scan_black);
        rightImageBtn.setOnClickListener(this);
        centerImageBtn.setImageResource(R.drawable.add_data_icon);
        centerImageBtn.setOnClickListener(this);
        offlineReverseBtn.setOnClickListener(this);
        faceReverseBtn.setOnClickListener(this);

        loadDataList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加載资料冲回列表
     */
    private void loadDataList() {
        // The selection is reset because the reload replaces every item, and old entries would
        // otherwise be sent by the reverse buttons.
        selectedList.clear();
        dataList.clear();
        // The old adapter still points at the cleared dataList, so it is notified at once and
        // never reads positions that no longer exist.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Operate 0 requests the list, and the reply is handled in postEvent.
        RequestManager.getInstance().post(this, "https://api.example" + ApiUrls.DATA_REVERSE, buildListParams(), new JsonResponseHandler(this, true, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                super.onSuccess(statusCode, headers, response);
                postEvent(ResponseParser.parse(response));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {
                super.onFailure(statusCode, headers, errorResponse, throwable);
                // On failure the content state is shown over the list, which is now empty because
                // it was cleared above.
                showContent();
            }
        });
    }


    @Override
    public void onRetry() {
        // Shows the error state first, then reloads; the load's callbacks switch the state again
        // when it completes.
        showError();
        loadDataList();
    }

    /**
     * The params are passed through RequestSigner.sign, and its result is the object that gets
     * sent.
     */
    private RequestParams buildListParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "0");
        return RequestSigner.sign(params);
    }


    /**
     * Any exception thrown while parsing is printed and logged, then swallowed, so the status view
     * may stay as it was.
     */
    public void postEvent(ApiResponse result) {
        try {
            if (result.getCode().equals(ResultCodes.SUCCESS)) {
                JSONArray array = result.getData().optJSONArray("resmsg");
                // Each element of the resmsg array becomes one DataDao, appended in array order.
                for (int i = 0; i < array.length(); i++) {
                    DataDao dao = JsonUtils
                            .fromJson(array.optJSONObject(i) + "", DataDao.class);
                    dataList.add(dao);
                }
            } else {
                // On a non-success code the server message is toasted. The check below then also
                // shows the empty state, because dataList was cleared before the request.
                showEmpty();
                showToast(result.getMessage());
            }
            // For example, three parsed items give the content state and a new adapter over them;
            // zero items give the empty state.
            if (dataList.size() == 0) {
                showEmpty();
            } else {
                showContent();
                adapter = new ReverseDataAdapter(dataList);
                dataReverseListView.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.Logger.e(e);
        }
    }


    /**
     * Builds each row from one DataDao, and the row's vbsta decides its shape. A value of 1 shows
     * a blue received button, 2 shows the memo text, and 3 shows a checkbox. Ticked items are
     * recorded in the outer selectedList, not inside the adapter.
     */
    class ReverseDataAdapter extends BaseAdapter {
        private List<DataDao> dataList;
        private LayoutInflater inflater;

        public ReverseDataAdapter(List<DataDao> dataList) {
            // Keeps the activity's list by reference, not a copy, so later changes to dataList
            // reach this adapter.
            this.dataList = dataList;
            this.inflater = LayoutInflater.from(DataReverseMainActivity.this);
        }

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
            // The row id is simply the position.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new row view is inflated only when there is none to recycle, and its child views
            // are cached in a ViewHolder stored as the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_data_rev_list, null);
                holder = new ViewHolder();
                holder.checkBox = convertView.findViewById(R.id.DataCheckBox);
                holder.nameTv = convertView.findViewById(R.id.dataRevNameTv);
                holder.dateTv = convertView.findViewById(R.id.dataRevDateTv);
                holder.countsTv = convertView.findViewById(R.id.DataCountsTv);
                holder.statusTv = convertView.findViewById(R.id.DataStatusTv);
                holder.periodTv = convertView.findViewById(R.id.dataQjTv);
                holder.remarkTv = convertView.findViewById(R.id.itemDataRemarkTv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

//          更新数据
            final DataDao item = dataList.get(position);
            // For example, an Ftypenm of "A" gives "(A)" after the name, and an empty Ftypenm
            // appends nothing.
            String vbtype = TextUtils.isEmpty(item.getFtypenm()) ? "" : "(" + item.getFtypenm() + ")";
            holder.nameTv.setText(item.getVfname() + vbtype);
            holder.dateTv.setText(item.getSdate());
            // For example, a count of 5 is displayed as "x5".
            holder.countsTv.setText("x" + item.getNums());
            if (item.getVbsta() == 1) {
                holder.statusTv.setVisibility(View.VISIBLE);
                holder.statusTv.setText(R.string.shoudao_str);  //点击收到 按钮
                holder.statusTv.setBackgroundResource(R.drawable.button_financial_blue_bg);
                holder.statusTv.setTextColor(getResources().getColor(R.color.white));
//                点击收到
                holder.statusTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Sends the operate 1 request for this row's pk_bid, and a successful
                        // reply reloads the whole list.
                        receiveData(item.getPk_bid());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
//                收到 设置选择框为不可选
                holder.checkBox.setVisibility(View.GONE);
            } else if (item.getVbsta() == 2) {
                holder.statusTv.setVisibility(View.VISIBLE);
                holder.statusTv.setText(item.getMemo());
                holder.statusTv.setBackgroundColor(getResources().getColor(R.color.white));
                holder.statusTv.setTextColor(getResources().getColor(R.color.blue_color));
                // 复用的视图可能仍带有"收到"的点击事件
                holder.statusTv.setOnClickListener(null);
//                不可选择
                holder.checkBox.setVisibility(View.GONE);
            } else if (item.getVbsta() == 3) {
//                收到 按钮gone点
                holder.statusTv.setText("");
                holder.statusTv.setVisibility(View.GONE);
                holder.statusTv.setBackgroundColor(getResources().getColor(R.color.white));
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setEnabled(true);
            }
            // The remark line is hidden when showmemo is empty, so a recycled row never shows a
            // previous item's remark.
            if (TextUtils.isEmpty(item.getShowmemo())) {
                holder.remarkTv.setVisibility(View.GONE);
            } else {
                holder.remarkTv.setVisibility(View.VISIBLE);
                holder.remarkTv.setText(item.getShowmemo());
            }
            // The period line is shown only when both ends exist, displayed as "begin至end".
            if (TextUtils.isEmpty(item.getVbperiod()) || TextUtils.isEmpty(item.getVeperiod())) {
                holder.periodTv.setVisibility(View.GONE);
            } else {
                holder.periodTv.setVisibility(View.VISIBLE);
                holder.periodTv.setText(item.getVbperiod() + "至" + item.getVeperiod());
            }
            // The listener is replaced before setChecked below. Otherwise setChecked on a recycled
            // view would fire the previous row's listener and add or remove the wrong item.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @SensorsDataInstrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The contains checks keep each item in selectedList at most once, and
                        // they make repeated callbacks from setChecked harmless.
                        if (!selectedList.contains(item)) {
                            selectedList.add(item);
                        }
                    } else {
                        if (selectedList.contains(item)) {
                            selectedList.remove(item);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
//            避免checkbox复用引起checked状态错乱
            holder.checkBox.setChecked(selectedList.contains(item));
            return convertView;
        }

        class ViewHolder {
            CheckBox checkBox;
            TextView nameTv;
            TextView dateTv;
            TextView countsTv;
            TextView statusTv;
            TextView remarkTv;
            TextView periodTv;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightImageBtn:  //二维码
                // Asks for camera permission with request code 15. When it is granted, the scanner
                // opens with the data-reverse flag; when it is denied, a toast explains why.
                PermissionUtil.requestPermission(this, 15, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        ScanActivity.Companion.start(v.getContext(), ScanActivity.Companion.getDATA_REVER_FLAG());
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        ToastUtils.show(R.string.no_camera_read_write_permission_str);
                    }
                }, ResourceUtils.getString(R.string.you_need_open_camera_str), "android.permission.CAMERA");
                break;
            case R.id.centerImageBtn:  //新增资料
                openActivity(DataAddNewActivity.class);
                break;
            case R.id.offlineReverseBtn:  //离线冲回
                // Both reverse actions require at least one ticked item and only toast a prompt
                // otherwise.
                if (selectedList.size() == 0) {
                    showToastResId(R.string.please_select_reverse_data_str);
                } else {
                    AnalyticsUtil.onEvent("zljj_zj_click_");
                    // Passes the live selectedList itself to the next screen.
                    OffLineReverseActivity.start(v.getContext(), selectedList);
                }
                break;
            case R.id.faceReverseBtn:  //面单冲回
                if (selectedList.size() == 0) {
                    showToastResId(R.string.please_select_reverse_data_str);
                } else {
                    AnalyticsUtil.onEvent("zljj_dmj_click_");
                    // Sends the selection with operate 4, and handleQrResponse opens the QR screen
                    // with the returned id.
                    deleteSelected(selectedList);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 为所选资料申请冲回二维码
     */
    private void deleteSelected(List<DataDao> dataList) {
        // No onFailure is overridden here, so failures get only JsonResponseHandler's own
        // handling.
        RequestManager.getInstance().post(this, "https://api.example" + ApiUrls.DATA_REVERSE, buildDeleteParams(dataList), new JsonResponseHandler(this, true, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                super.onSuccess(statusCode, headers, response);
                ApiResponse result = ResponseParser.parse(response);
                handleQrResponse(result);
            }
        });
    }

    private RequestParams buildDeleteParams(List<DataDao> dataList) {
        RequestParams params = new RequestParams();
        params.put("operate", "4");
        params.put("fileids", joinPkBids(dataList));
        return RequestSigner.sign(params);
    }

    /**
     * Appends a comma after every id, not only between ids. For example, pk_bids "a" and "b" give
     * "a,b,", and an empty list gives an empty string.
     */
    private String joinPkBids(List<DataDao> dataList) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < dataList.size(); i++) {
            buffer.append(dataList.get(i).getPk_bid() + ",");
        }
        return buffer.toString();
    }

    /**
     * Exceptions raised while reading the reply are caught and ignored without logging.
     */
    private void handleQrResponse(ApiResponse result) {
        try {
            if (result.getCode().equals(ResultCodes.SUCCESS)) {
//                获取到二维码id，将id传递给二维码generate页面，
                String qrid = result.getData().optString("qrid");
                // The qrid is passed on exactly as read from the data object.
                FaceReverseQRCodeActivity.start(this, qrid);
            } else {
                showToast(result.getMessage());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 取件
     */
    private void receiveData(String pk_bid) {
        RequestManager.getInstance().post(this, "https://api.example" + ApiUrls.DATA_REVERSE, buildReceiveParams(pk_bid), new JsonResponseHandler(this, true, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                super.onSuccess(statusCode, headers, response);
                ApiResponse result = ResponseParser.parse(response);
                handleReceiveResponse(result);
            }
        });
    }

    /**
     * A successful receive reloads the list, which also clears the current selection. Other codes
     * show the server message, and exceptions are swallowed.
     */
    private void handleReceiveResponse(ApiResponse result) {
        try {
            if (result.getCode().equals(ResultCodes.SUCCESS)) {
//                收到完成后重新加載
                loadDataList();
            } else {
                showToast(result.getMessage());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Operate 1 carries a single item's pk_bid under the key id.
     */
    private RequestParams buildReceiveParams(String pk_bid) {
        RequestParams params = new RequestParams();
        params.put("operate", "1");
        params.put("id", pk_bid);
        return RequestSigner.sign(params);
    }

    /**
     * Shows a cancelable dialog with the revoke prompt, and each of its two buttons just dismisses
     * it.
     */
    private void showRevokeDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.uploadfile_exitshow,
                null);
        layout.setBackgroundResource(R.drawable.rounded_delete);

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(layout);
        dialog.setCancelable(true);
        dialog.show();

        Button mExit = layout.findViewById(R.id.uploadfile_confirm);
        Button mCancel = layout.findViewById(R.id.uploadfile_cancel);
        TextView mPrompt = layout.findViewById(R.id.uploadfile_content);
        mPrompt.setText(R.string.revoke_lend_data_str_);
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in initViews.
        EventBusHelper.unregister(this);
    }

    @Override
    public View getStatusTargetView() {
        // Supplies linState to the base class as the target view for its status states.
        return linState;
    }

    @Subscribe
    public void onEvent(Integer index) {
        LogUtil.Logger.e(index);
        if (2000 == index) {
            loadDataList();
        }
    }

}
