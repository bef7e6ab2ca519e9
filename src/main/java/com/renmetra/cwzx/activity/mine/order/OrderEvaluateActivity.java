/*
 * Shows one rating form per order line, with an extra leading form for the package when the order
 * has a package name, and posts every form's ratings as a single JSON array. onCreate reads the
 * order from the intent, prepares the empty per-row widget lists and starts a request with a
 * ServiceEvaluateCallback bound to this activity; onServiceEvaluateLoaded then builds the rows.
 * createEvaluateItem appends each row's widgets to parallel lists, so index i in every list
 * belongs to row i. The submit button checks the first row, disables itself, sends the signed
 * request, and on success posts an OrderEvent and closes.
 */
package com.renmetra.cwzx.activity.mine.order;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.mine.order.http.request.ServiceEvaluateCallback;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.CheckBoxGridAdapter;
import com.renmetra.cwzx.view.LGridView;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderEvaluateActivity extends SuperActivity implements View.OnClickListener {
    @BindView(R.id.order_eva_num_tv1)
    TextView orderIdTextView;
    @BindView(R.id.ll_container_evaluate)
    LinearLayout mLlContainerEvaluate;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.right_btn)
    TextView rightBtn;

    private OrderBean orderBean;
    private List<OrderBean.ChildrenBean> childBeans;
    // 业务类型项
    private List<TextView> busiTypeViews;
    // 总体评价RatingBar
    private List<RatingBar> totalRatingBars;
    // 服务态度RatingBar
    private List<RatingBar> serviceRatingBars;
    // 专业水准RatingBar
    private List<RatingBar> professionalRatingBars;
    // 及时性RatingBar
    private List<RatingBar> timelinessRatingBars;
    // 评价说明Edit
    private List<EditText> commentEdits;
    // 服务评价项Adapter
    private List<CheckBoxGridAdapter> gridAdapters;
    // 服务评价项Grid
    private List<LGridView> gridViews;
    /**
     * List position passed in by the caller, or -1 when the extra is absent; it is sent back in
     * the OrderEvent after a successful submit.
     */
    private int listPosition;
    /*子条目数*/
    private int childCount;
    /**
     * When true, row 0 is the package itself and row i maps to childBeans.get(i - 1);
     * buildEvaluateJson relies on the same offset.
     */
    private boolean hasPackage;
    // 服务端评价项，未取到时使用本地默认项
    private ArrayList<String> serviceEvaluateItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        titleTv.setText("订单评价");
        rightBtn.setText("提交");
        Intent intent = getIntent();
        // Both extras are read before anything else; the order bean must be present, since its
        // children and order id are read straight away.
        listPosition = intent.getIntExtra("position", -1);
        orderBean = (OrderBean) intent.getSerializableExtra("orderBean");
        childBeans = orderBean.getChildren();
        rightBtn.setOnClickListener(this);
        // Counts only the child lines here; addEvaluateViews adds one when the order has a
        // package, so afterwards childCount equals the number of rows built.
        childCount = childBeans.size();
        busiTypeViews = new ArrayList<>();
        totalRatingBars = new ArrayList<>();
        serviceRatingBars = new ArrayList<>();
        professionalRatingBars = new ArrayList<>();
        timelinessRatingBars = new ArrayList<>();
        commentEdits = new ArrayList<>();
        gridAdapters = new ArrayList<>();
        gridViews = new ArrayList<>();
        orderIdTextView.setText(orderBean.getOrderid());
        // No rows exist until the evaluate-item request answers, so submitEvaluate returns without
        // doing anything before then.
        RequestManager.getInstance().execute(this, new ServiceEvaluateCallback(this));
    }

    /**
     * Builds one row per entry and increments childCount when there is a package. For example,
     * package "P" with two children gives childCount 3 and rows "P", child 0, child 1.
     */
    public void addEvaluateViews() {
        String packagename = orderBean.getPackagename();
        hasPackage = !TextUtils.isEmpty(packagename);
        // 有套餐时首项为套餐本身
        if (hasPackage) childCount++;
        for (int i = 0; i < childCount; i++) {
            String busiTypeName;
            if (!hasPackage) {
                busiTypeName = childBeans.get(i).getBbusitypename();
            } else {
                if (i == 0) {
                    busiTypeName = packagename;
                } else {
                    busiTypeName = childBeans.get(i - 1).getBbusitypename();
                }
            }
            mLlContainerEvaluate.addView(createEvaluateItem(busiTypeName));
        }
    }

    private View createEvaluateItem(String busiTypeName) {
        View item = LayoutInflater.from(this).inflate(R.layout.item_order_evaluate, null);
        // Each widget is appended as soon as it is found, so all seven lists grow together and
        // stay aligned with the row order of mLlContainerEvaluate.
        final TextView busiTypeTv = (TextView) item.findViewById(R.id.order_eva_yewu_tv2);
        busiTypeViews.add(busiTypeTv);
        RatingBar totalRatingBar = (RatingBar) item.findViewById(R.id.orderRatingBar1);
        totalRatingBars.add(totalRatingBar);
        final LGridView gridView = (LGridView) item.findViewById(R.id.orderEvaluateGridview);
        gridViews.add(gridView);
        RatingBar serviceRatingBar = (RatingBar) item.findViewById(R.id.orderRatingBar2);
        serviceRatingBars.add(serviceRatingBar);
        RatingBar professionalRatingBar = (RatingBar) item.findViewById(R.id.orderRatingBar3);
        professionalRatingBars.add(professionalRatingBar);
        RatingBar timelinessRatingBar = (RatingBar) item.findViewById(R.id.orderRatingBar4);
        timelinessRatingBars.add(timelinessRatingBar);
        EditText commentEdit = (EditText) item.findViewById(R.id.orderEvaluateEdit);
        commentEdits.add(commentEdit);
        busiTypeTv.setText(busiTypeName);
        // Each row gets its own copy of the item texts, so its adapter never shares a list with
        // another row.
        ArrayList<String> evaluateItems = new ArrayList<>();
        if (serviceEvaluateItems != null) {
            evaluateItems.addAll(serviceEvaluateItems);
        } else {
            // The resource array is used only when serviceEvaluateItems is still null, meaning the
            // load did not succeed. An empty server list still counts as loaded and gives an empty
            // grid.
            evaluateItems.addAll(Arrays.asList(getResources().getStringArray(R.array.service_evaluate)));
        }
        CheckBoxGridAdapter gridAdapter = new CheckBoxGridAdapter(this, evaluateItems);
        gridView.setAdapter(gridAdapter);
        gridAdapters.add(gridAdapter);
        totalRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int mRating = (int) rating;
                // The cast truncates, so a rating of 0.5 counts as 0 and keeps the grid hidden.
                // Nothing here hides the grid again once it has been shown.
                if (mRating > 0) {
                    gridView.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
            }
        });
        return item;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                submitEvaluate();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submitEvaluate() {
        // Empty until the rows are built.
        if (totalRatingBars.isEmpty()) {
            return;
        }
        // Only the first row's four ratings are required; buildEvaluateJson copies them into any
        // other row that was left at 0.
        if ((int) totalRatingBars.get(0).getRating() == 0) {
            showToast("请为总体评价打分");
            return;
        }
        if ((int) serviceRatingBars.get(0).getRating() == 0) {
            showToast("请为服务态度打分");
            return;
        }
        if ((int) professionalRatingBars.get(0).getRating() == 0) {
            showToast("请为专业水准打分");
            return;
        }
        if ((int) timelinessRatingBars.get(0).getRating() == 0) {
            showToast("请为及时性打分");
            return;
        }
        // Blocks repeat taps while the request is in flight. It is enabled again in
        // handleSubmitResult or onFailure.
        rightBtn.setEnabled(false);
        buildRequestParams();
        RequestManager.getInstance().request(this, "https://service.example/app/busihandlesvlt!doBusiAction.action",
                buildRequestParams(), new JsonResponseHandler(this) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        super.onSuccess(statusCode, headers, response);
                        OrderEvaluateActivity activity = OrderEvaluateActivity.this;
                        activity.handleSubmitResult(activity.parseResponse(response));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errResponse, Throwable e) {
                        super.onFailure(statusCode, headers, errResponse, e);
                        rightBtn.setEnabled(true);
                    }
                });
    }

    /**
     * Sends the account fields from shared preferences, operate "98" and the JSON rows as "data",
     * then returns the params after RequestSigner.sign has processed them.
     */
    private RequestParams buildRequestParams() {
        String data = buildEvaluateJson();
        SharedPreferences sp = SpUtil.getPreferences();
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("corp", sp.getString("corp", null));
        mRequestParams.put("account_id", sp.getString("account_id", null));
        mRequestParams.put("tcorp", SpUtil.getString("tcorp", null));
        mRequestParams.put("operate", "98");
        mRequestParams.put("data", data);
        return RequestSigner.sign(mRequestParams);
    }

    /**
     * Writes one object per row in row order, with each rating sent as a string. For example, if
     * row 0 is 4/5/3/4 and row 1 is untouched, row 1 is also sent as 4/5/3/4. Any exception makes
     * this return null.
     */
    private String buildEvaluateJson() {
        try {
            JSONArray dataArray = new JSONArray();
            for (int i = 0; i < childCount; i++) {
                JSONObject dataObject = new JSONObject();
                // 未打分的子项沿用首项的评分
                int total = (int) totalRatingBars.get(i).getRating();
                // Row 0 is never replaced; submitEvaluate has already made sure its ratings are
                // non-zero.
                if (i != 0 && total == 0) {
                    total = (int) totalRatingBars.get(0).getRating();
                }
                dataObject.put("vsatisfaction", total + "");
                int bearing = (int) serviceRatingBars.get(i).getRating();
                if (i != 0 && bearing == 0) {
                    bearing = (int) serviceRatingBars.get(0).getRating();
                }
                dataObject.put("severbearing", bearing + "");
                int specialty = (int) professionalRatingBars.get(i).getRating();
                if (i != 0 && specialty == 0) {
                    specialty = (int) professionalRatingBars.get(0).getRating();
                }
                dataObject.put("specialty", specialty + "");
                int betimes = (int) timelinessRatingBars.get(i).getRating();
                if (i != 0 && betimes == 0) {
                    betimes = (int) timelinessRatingBars.get(0).getRating();
                }
                dataObject.put("betimes", betimes + "");
                // The grid and its adapter come from the same row index, so the checked labels
                // belong to that row.
                String appraisalids = getCheckedItems(gridAdapters.get(i), gridViews.get(i));
                dataObject.put("appraisalids", appraisalids);
                String info = commentEdits.get(i).getText().toString().trim();
                dataObject.put("vappraisalinfo", info);
                // The package row has no child line, so it sends an empty orderbid; child rows use
                // the entry one position back.
                String bpkid = !hasPackage ? childBeans.get(i).getBpkid() : (i == 0 ? "" : childBeans.get(i - 1).getBpkid());
                dataObject.put("orderbid", bpkid);
                // The pkid is sent here, not the order number shown in orderIdTextView.
                dataObject.put("orderid", orderBean.getPkid());
                dataArray.put(dataObject);
            }
            return dataArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void handleSubmitResult(ApiResponse result) {
        rightBtn.setEnabled(true);
        // The button is enabled first, so a failed submit can be retried after the message is
        // shown.
        if (result.getCode().equals(ResultCodes.SUCCESS_CODE)) {
            showToast(result.getMessage());
            // Code 102 and listPosition go to any EventBus subscriber before the activity closes.
            EventBus.getDefault().post(new OrderEvent(102, listPosition));
            finish();
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * Reads each checkbox's state from the grid's current child views, up to the adapter's count.
     * A child that does not exist yet is skipped as unchecked. Checked labels are joined with a
     * trailing comma each, for example "A,B,", and an empty string is returned when none is
     * checked.
     */
    private String getCheckedItems(CheckBoxGridAdapter gridAdapter, LGridView gridView) {
        int length = gridAdapter.getCount();
        StringBuffer selectReason = new StringBuffer();
        for (int i = 0; i < length; i++) {
            CheckBox checkBox = (CheckBox) gridView.getChildAt(i);
            if (checkBox != null) {
                if (checkBox.isChecked())
                    selectReason.append(checkBox.getText().toString() + ",");
            }
        }
        return selectReason.toString();
    }

    /**
     * On success, the "resmsg" array replaces the default items for every row built afterwards. On
     * any other code serviceEvaluateItems stays as it was, so the rows fall back to the resource
     * array. Rows are built on both paths.
     */
    public void onServiceEvaluateLoaded(ApiResponse apiResponse) {
        if (apiResponse.getCode().equals(ResultCodes.SUCCESS_CODE)) {
            JSONObject dataObject = apiResponse.getJson();
            JSONArray array = dataObject.optJSONArray("resmsg");
            serviceEvaluateItems = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                serviceEvaluateItems.add(array.optString(i));
            }
            addEvaluateViews();
        } else {
            addEvaluateViews();
        }
    }
}
