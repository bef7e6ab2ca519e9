/*
 * Shows one order's details and lets the user act on it. onCreate reads the order key, the order
 * bean and its list position from the Intent. loadOrderInfo then sends a signed request, and
 * handleOrderInfo spreads the JSON reply over the header text, the contact fields and two inflated
 * rows per child item. The reply's "state" string picks which bottom buttons setupBottomButtons
 * shows and wires. A confirmed action records itself in pendingOperate before submitOperate runs,
 * so handleOperateResult knows whether to close the screen or mark the order done. OrderEvent
 * posts received between onCreate and onDestroy adjust the state label and buttons.
 */
package com.renmetra.cwzx.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.msg.chat.ChatActivity;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.view.dialog.ConfirmDialog;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderInfoActivity extends SuperActivity implements View.OnClickListener {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.order_code_tv)
    TextView orderNumbertv;
    @BindView(R.id.dhlx_tv)
    TextView dhlxTv;
    @BindView(R.id.lxkf_tv)
    TextView lxkfTv;
    @BindView(R.id.yewu_state_tv)
    TextView yewuStateTv;
    /**
     * Holds the three views in the listed id order; handleOrderInfo fills index 0, 1 and 2 from
     * "temcorpname", "corpname" and "kjgsdz".
     */
    @BindViews({R.id.orderinfo_tv1, R.id.orderinfo_tv2, R.id.orderinfo_tv3})
    List<TextView> orderTVlist;
    @BindView(R.id.yewu_include_layout)
    LinearLayout yewuIncludeLayout;
    @BindView(R.id.left_btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.right_btn3)
    TextView btn3;
    @BindView(R.id.order_time_tv)
    TextView orderTimetv;
    @BindView(R.id.dataShowLayout)
    LinearLayout dataShowLayout;
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;
    @BindView(R.id.orderinfo_yewustate_toplayout)
    LinearLayout orderInfoYewuStateTopLayout;
    @BindView(R.id.bottom_btn_layout)
    LinearLayout bottomBtnLayout;
    @BindView(R.id.kjgs_name_tv)
    TextView kjgsNameTv;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.no_net_layout)
    RelativeLayout noNetLayout;
    //订单id
    private String orderId;
    /**
     * Key taken from the Intent; it is sent in the detail request and handed to the progress
     * screen, and an empty value makes onCreate finish the screen.
     */
    private String pkid;
    //订单状态
    private String stateValue;
    private String tempText;
    /**
     * Stays 0 until a confirm dialog sets it (1 for the state "0" button, 2 for the state "2"
     * button); handleOperateResult reads it to choose the follow-up.
     */
    private int pendingOperate;
    private String orderTime;
    //负责人id，名字
    private String responsibleId, responsibleName;
    //负责人电话，头像
    private String responsiblePhone;
    private String headPic;
    /**
     * Read in states "2" and "8" through getBassess, and forwarded with position to the refund and
     * evaluate screens.
     */
    private OrderBean orderBean;
    /**
     * Defaults to -1 when the Intent has no "position"; it is forwarded to other screens and
     * carried in the OrderEvent posted after a successful state "0" action.
     */
    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderinfo_);
        ButterKnife.bind(this);
        // Registration must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to this finished activity.
        EventBus.getDefault().register(this);
        titleTv.setText("订单详情");
        pkid = getIntent().getStringExtra("pkid");
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        position = getIntent().getIntExtra("position", -1);
        // Without a key no detail request can be built, so the screen closes. The return also
        // skips the click listener setup below.
        if (TextUtils.isEmpty(pkid)) {
            finish();
            return;
        }
        loadOrderInfo();

        lxkfTv.setOnClickListener(this);
        dhlxTv.setOnClickListener(this);
    }

    private void loadOrderInfo() {
        RequestParams params = buildDetailParams(pkid);
        RequestManager.getInstance().request(this, "https://api.example/app/busihandlesvlt!doBusiAction.action", params,
                new JsonResponseHandler(this, true, true) {

                    @Override
                    public void onSuccess(int code, Header[] headers, byte[] res) {
                        super.onSuccess(code, headers, res);
                        // The data layout is shown on any HTTP success, before the result code is
                        // checked, so a non-success reply still reveals the layout with only its
                        // toast.
                        dataShowLayout.setVisibility(View.VISIBLE);
                        ApiResponse response = OrderInfoActivity.this.parseResponse(res);
                        handleOrderInfo(response);
                    }

                    @Override
                    public void onFailure(int code, Header[] headers,
                                          byte[] res, Throwable error) {
                        super.onFailure(code, headers, res, error);

                        // Status 40 shows the no-network layout; any other failure code shows the
                        // no-data layout.
                        if (code == 40) {
                            noNetLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.VISIBLE);
                        }

                    }


                });
    }

    /**
     * Only a SUCCESS result code is parsed; its content is a JSON object string. Any other code
     * shows the content as a toast.
     */
    private void handleOrderInfo(ApiResponse response) {
        if (response.getCode().equals(ResultCodes.SUCCESS)) {
            try {
                JSONObject jsonObject = new JSONObject(response.getContent());
                // orderId is kept because buildOperateParams and the progress button both send it,
                // so those only carry a value after this parse succeeds.
                orderId = jsonObject.optString("orderid");
                orderNumbertv.setText("订单编号：" + orderId);
                stateValue = jsonObject.optString("statevalue");
                yewuStateTv.setText(stateValue);
                orderTVlist.get(0).setText(jsonObject.optString("temcorpname"));
                orderTVlist.get(1).setText(jsonObject.optString("corpname"));
                orderTVlist.get(2).setText(jsonObject.optString("kjgsdz"));
                String kuaiji = jsonObject.optString("packagename");
                // An empty "packagename" hides the label instead of showing blank text.
                if (!TextUtils.isEmpty(kuaiji)) {
                    kjgsNameTv.setText(kuaiji);
                } else {
                    kjgsNameTv.setVisibility(View.GONE);
                }

                // Each child adds two views: a price row in yewuIncludeLayout and a
                // name-plus-status row in the top layout. For example, a child with "bprice" of
                // "120" shows "120元".
                JSONArray jsonArray = jsonObject.optJSONArray("children");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject tempObj = jsonArray.getJSONObject(i);
                    String orderName = tempObj.optString("bproductname");
                    final View view = LayoutInflater.from(this).inflate(R.layout.item_order_yewuinfos, null);
                    TextView productNametv = (TextView) view.findViewById(R.id.orderinfo_yewu_name_tv);
                    TextView productMoneytv = (TextView) view.findViewById(R.id.orderinfo_yewu_money_tv);
                    productNametv.setText(orderName);
                    productMoneytv.setText(tempObj.optString("bprice") + "元");
                    yewuIncludeLayout.addView(view);


                    final View topview = LayoutInflater.from(this).inflate(R.layout.item_order_yewustate_layout, null);
                    TextView topView1 = (TextView) topview.findViewById(R.id.yewu_name_tv);
                    TextView topView2 = (TextView) topview.findViewById(R.id.yewu_state_infos_tv);
                    topView1.setText(orderName);
                    topView2.setText(tempObj.optString("vorderpro"));
                    orderInfoYewuStateTopLayout.addView(topview);
                }

                payMoneyTv.setText("实付：" + jsonObject.optString("totalprice"));
                orderTime = jsonObject.optString("time");
                orderTimetv.setText("下单时间：" + orderTime);

                // These four fields feed onClick; any left empty makes the matching contact tap do
                // nothing.
                responsiblePhone = jsonObject.optString("fzrdh");
                responsibleId = jsonObject.optString("fzr");
                headPic = jsonObject.optString("fzrtx");
                responsibleName = jsonObject.optString("fzrmc");
                String orderState = jsonObject.optString("state");
                // Buttons are configured only after a fully parsed reply; an exception before this
                // line leaves them with their layout defaults and unwired.
                setupBottomButtons(orderState);


            } catch (Exception e) {
                ToastUtils.showErrorToast();
            }

        } else {
            showToast(response.getContent());
        }
    }

    /**
     * 构建请求订单详情参数
     */
    private RequestParams buildDetailParams(String orderId) {
        RequestParams params = new RequestParams();
        params.put("pkid", orderId);
        params.put("operate", "96");
        params.put("corp", SpUtil.getCorp());
        params.put("account_id", SpUtil.getAccountId());
        params.put("tcorp", SpUtil.getTcorp());
        return RequestSigner.sign(params);

    }

    /**
     * btn1 always becomes the progress button. btn2 and btn3 depend on the state string compared
     * with equals: "0", "1", "2", "5", "6", "7" and "8" have branches. Any other value, including
     * null, hides the whole bar.
     */
    private void setupBottomButtons(String state) {
        btn1.setText("查看进度");
        if ("0".equals(state)) {

            btn3.setText("取消订单");
            btn3.setBackgroundColor(getResources().getColor(R.color.red));
            btn3.setTextColor(getResources().getColor(android.R.color.white));
            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(OrderInfoActivity.this, "是否确认删除此订单");
                    confirmDialog.showDialog()
                            .setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // pendingOperate is set before the request goes out, so
                                    // handleOperateResult can tell this action from the state "2"
                                    // one when the reply arrives.
                                    pendingOperate = 1;
                                    submitOperate(buildOperateParams("901"));
                                }
                            });
                }
            });

            // In state "0" only the cancel action and the progress button stay visible.
            btn2.setVisibility(View.GONE);
            btn2.setText("去付款");
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        } else if ("1".equals(state)) {
            // In state "1" btn3 is hidden and btn2 opens the refund screen with the bean and
            // position.
            btn3.setVisibility(View.GONE);
            btn2.setText("申请退款");
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //去申请退款
                    Intent intent = new Intent(OrderInfoActivity.this, ApplyBackMoneyActivity.class);
                    intent.putExtra("orderBean", orderBean);
                    intent.putExtra("position", position);
                    startActivity(intent);

                }
            });

        } else if ("2".equals(state)) {
            // btn2 stays visible only when the evaluation flag is exactly "否". For example, an
            // empty or "是" flag hides it.
            if (!"否".equals(orderBean.getBassess())) {  //评价标志不是“否”时隐藏去评价按钮
                btn2.setVisibility(View.GONE);
            }
            btn2.setText("去评价");
            btn3.setText("确认完成");
            btn3.setBackgroundColor(getResources().getColor(R.color.red));
            btn3.setTextColor(getResources().getColor(android.R.color.white));
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //去评价
                    Intent intent = new Intent(OrderInfoActivity.this, OrderEvaluateActivity.class);
                    intent.putExtra("orderBean", orderBean);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });

            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //确认完成
                    ConfirmDialog confirmDialog = new ConfirmDialog(OrderInfoActivity.this, "是否确认完成");
                    confirmDialog.showDialog()
                            .setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Value 2 makes a successful reply update this screen in place
                                    // instead of closing it.
                                    pendingOperate = 2;
                                    submitOperate(buildOperateParams("902"));
                                }
                            });
                }
            });
        } else if ("5".equals(state)) {
            // States "5", "6" and "7" leave only the progress button.
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if ("6".equals(state)) {
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if ("7".equals(state)) {
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if ("8".equals(state)) {
            // State "8" applies the same evaluation-flag rule as state "2" but never shows the
            // completion button.
            if (!"否".equals(orderBean.getBassess())) {  //评价标志不是“否”时隐藏去评价按钮
                btn2.setVisibility(View.GONE);
            }
            btn3.setVisibility(View.GONE);
        } else {
            bottomBtnLayout.setVisibility(View.GONE);
        }

        // Wired for every state; it passes both pkid and the orderId parsed from the detail reply
        // to the progress screen.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看进度
                Intent intent = new Intent(OrderInfoActivity.this, OrderProgressActivity.class);
                intent.putExtra("pkid", pkid);
                intent.putExtra("orderid", orderId);
                startActivity(intent);
            }
        });

    }

    /**
     * Sends an action built by buildOperateParams and routes a successful reply to
     * handleOperateResult. A failure goes only to the base handler, so the screen stays as it was.
     */
    private void submitOperate(RequestParams params) {
        RequestManager.getInstance().request(this, "https://api.example/app/busihandlesvlt!doBusiAction.action", params,
                new JsonResponseHandler(this, false, false) {
                    @Override
                    public void onSuccess(int code, Header[] headers, byte[] res) {
                        super.onSuccess(code, headers, res);
                        ApiResponse response = OrderInfoActivity.this.parseResponse(res);
                        handleOperateResult(response);
                    }

                    @Override
                    public void onFailure(int code, Header[] headers,
                                          byte[] res, Throwable error) {
                        super.onFailure(code, headers, res, error);

                    }
                });
    }


    /**
     * Session values are read with "" as the default. The request carries the parsed orderId, not
     * pkid, together with the given operate code.
     */
    public RequestParams buildOperateParams(String operateCode) {
        RequestParams params = new RequestParams();
        params.put("corp", SpUtil.getString("corp", ""));
        params.put("account_id", SpUtil.getString("account_id", ""));
        params.put("tcorp", SpUtil.getString("tcorp", ""));
        params.put("operate", operateCode);
        params.put("orderid", orderId);
        return RequestSigner.sign(params);

    }

    /**
     * A SUCCESS reply shows its content as a toast. With pendingOperate 1 it posts OrderEvent(103,
     * position) and closes the screen. With 2 it hides btn3 and sets the label to "已完成" locally,
     * without reloading details.
     */
    private void handleOperateResult(ApiResponse response) {
        if (response.getCode().equals(ResultCodes.SUCCESS)) {
            try {
                showToast(response.getContent());
                if (pendingOperate == 1) {
                    EventBus.getDefault().post(new OrderEvent(103, position));
                    finish();
                } else if (pendingOperate == 2) {
                    btn3.setVisibility(View.GONE);
                    yewuStateTv.setText("已完成");
                }
            } catch (Exception e) {
                ToastUtils.showErrorToast();
            }
        } else {

            showToast(response.getContent());
        }

    }


    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    private void startEmptyThread() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

            }
        };

        new Thread(runnable).start();
    }


    /**
     * Handles the two contact views registered in onCreate. Before the details load, the fields
     * are still null, TextUtils.isEmpty(null) is true, and taps do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dhlx_tv:  //电话联系
                if (!TextUtils.isEmpty(responsiblePhone)) {
                    ResourceUtils.callPhone(this, responsiblePhone);
                }
                break;
            case R.id.lxkf_tv:  //联系客服
                if (!TextUtils.isEmpty(responsibleId)) {
                    // Opens a chat with the responsible person, passing the id, name and avatar
                    // read from "fzr", "fzrmc" and "fzrtx".
                    Intent intent1 = new Intent(this, ChatActivity.class);
                    intent1.putExtra("friend_id", responsibleId);
                    intent1.putExtra("friend_name", responsibleName);
                    intent1.putExtra("friend_headpic", headPic);
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can change views directly. The event's position is not
     * compared, so any posted event applies to this screen. Type 101 sets the label to "退款申请" and
     * hides btn2 and btn3. Type 102 hides btn2. Other types change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        ToastUtils.logDebug("OperateType:" + event.getOperateType() + "---position:" + event.getPosition());
        int operateType = event.getOperateType();
        if (operateType == 101) {
            yewuStateTv.setText("退款申请");
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if (operateType == 102) {
            btn2.setVisibility(View.GONE);
        }
    }


}
