/*
 * Renders a list of orders as RecyclerView rows, each showing an optional package name, one line
 * per child item with its price, the company name, the amount paid, a state label and up to three
 * action buttons. The order's state code decides the label text and colour, which buttons show,
 * their captions and what they open. Tapping a row opens the order detail screen. The progress,
 * evaluation and refund buttons start other activities, while cancel and confirm-complete first
 * show a confirm dialog and then post a signed request. On success the adapter edits its own list
 * and redraws it. The context passed in must be an Activity, and the request path also needs it to
 * be a MainOrderActivity.
 */
package com.renmetra.cwzx.activity.mine.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.mine.order.ApplyBackMoneyActivity;
import com.renmetra.cwzx.activity.mine.order.MainOrderActivity;
import com.renmetra.cwzx.activity.mine.order.OrderBean;
import com.renmetra.cwzx.activity.mine.order.OrderEvaluateActivity;
import com.renmetra.cwzx.activity.mine.order.OrderInfoActivity;
import com.renmetra.cwzx.activity.mine.order.OrderProgressActivity;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.view.dialog.ConfirmDialog;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

/**
 * The adapter is its own click listener, so one listener instance serves the detail container of
 * every row, and the row's position travels in the view tag.
 */
public class MineOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private Context context;
    /**
     * The same object as context, cast once in the constructor, and used to host dialogs, post
     * requests and parse responses.
     */
    private Activity activity;
    /**
     * Held by reference, so removing an order after a successful cancel also changes the list
     * object the caller passed in.
     */
    private List<OrderBean> orders;
    /**
     * Remembers which confirmed operation was last sent, 0 for cancel and 1 for confirm-complete,
     * so the response handler knows how to update the list.
     */
    private int pendingAction;

    public MineOrderAdapter(Context context, List<OrderBean> orders) {
        this.context = context;
        this.orders = orders;
        // A context that is not an Activity makes this cast throw a ClassCastException when the
        // adapter is built.
        activity = (Activity) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout. Passing false leaves attaching the view to
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_, parent, false);
        OrderHolder orderHolder = new OrderHolder(view);
        return orderHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast always holds because onCreateViewHolder only ever returns OrderHolder.
        final OrderHolder orderHolder = (OrderHolder) holder;
        final OrderBean bean = orders.get(position);
        bindPackageName(orderHolder, bean);
        // The position stored here is the bind-time index that onClick later uses to look the
        // order up again.
        orderHolder.mContainerToDetail.setTag(position);
        orderHolder.mContainerToDetail.setOnClickListener(this);
        bindDetails(orderHolder, bean);
        // 公司名称  实付
        orderHolder.mTvOrderCorpname.setText(bean.getCorpname());
        orderHolder.mTvOrderTotalprice.setText("实付" + bean.getTotalprice());
        // 将订单的状态与对应的订单对应
        bindState(orderHolder, bean, position);
    }


    @Override
    public int getItemCount() {
        return orders.size();
    }


    /**
     * 绑定订单状态
     */
    private void bindState(final OrderHolder holder, final OrderBean bean, final int position) {
        String state = bean.getState();
        switch (state) {
            case "0":// 未支付
                holder.mTvOrderState.setText("未支付");
                holder.mTvOrderState.setTextColor(Color.parseColor("#E13629"));
                // In state "0" the middle button is given a caption and a listener but stays
                // hidden, so only progress and cancel are reachable.
                holder.mButtons.get(0).setVisibility(View.VISIBLE);
                holder.mButtons.get(1).setVisibility(View.GONE);
                holder.mButtons.get(2).setVisibility(View.VISIBLE);

                holder.mButtons.get(0).setText("查看进度");
                holder.mButtons.get(1).setText("去付款");
                holder.mButtons.get(2).setText("取消订单");
                holder.mButtons.get(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openProgress(bean);
                    }
                });

                // 去支付
                holder.mButtons.get(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pay();
                    }

                });
                // 取消订单
                holder.mButtons.get(2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDelete(bean, holder);
                    }
                });

                break;
            case "1"://已支付


                holder.mTvOrderState.setText("已支付");
                holder.mTvOrderState.setTextColor(Color.parseColor("#75c754"));
                // In state "1" the first button is hidden, so progress moves to the middle button
                // and the refund request goes on the third.
                holder.mButtons.get(0).setVisibility(View.GONE);
                holder.mButtons.get(1).setVisibility(View.VISIBLE);
                holder.mButtons.get(2).setVisibility(View.VISIBLE);
                holder.mButtons.get(1).setText("查看进度");
                holder.mButtons.get(2).setText("申请退款");

                holder.mButtons.get(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openProgress(bean);
                    }
                });
                // 订单退款
                holder.mButtons.get(2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openBackMoney(bean, position);
                    }
                });
                break;
            case "2"://已完成
                holder.mTvOrderState.setText("已完成");
                holder.mTvOrderState.setTextColor(Color.parseColor("#9B9B9B"));
                holder.mButtons.get(0).setVisibility(View.VISIBLE);
                holder.mButtons.get(1).setVisibility(View.VISIBLE);
                holder.mButtons.get(2).setVisibility(View.VISIBLE);
                holder.mButtons.get(0).setText("查看进度");
                holder.mButtons.get(1).setText("去评价");
                holder.mButtons.get(2).setText("确认完成");
                holder.mButtons.get(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openProgress(bean);
                    }
                });
                // 去评价
                holder.mButtons.get(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openEvaluate(bean, position);
                    }
                });
                // 确认完成
                holder.mButtons.get(2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmComplete(bean, holder);
                    }
                });

                // The evaluate button stays only when getBassess is exactly "否". Any other value,
                // including null, hides it, because "否".equals(null) is false.
                if (!"否".equals(bean.getBassess()))
                    holder.mButtons.get(1).setVisibility(View.GONE);
                break;
            case "3"://已取消
            case "4"://已终止
                // Cases "3" and "4" share one branch. Only the label differs, and every button is
                // hidden.
                if ("3".equals(state)) {
                    holder.mTvOrderState.setText("已取消");
                } else if ("4".equals(state)) {
                    holder.mTvOrderState.setText("已终止");
                }

                holder.mTvOrderState.setTextColor(Color.parseColor("#9B9B9B"));
                holder.mButtons.get(0).setVisibility(View.GONE);
                holder.mButtons.get(1).setVisibility(View.GONE);
                holder.mButtons.get(2).setVisibility(View.GONE);
                break;
            case "5"://退款申请
            case "6"://退款中
            case "7"://已退款
                // States "5" to "7" show one grey label and a single progress button in the third
                // slot.
                if ("5".equals(state)) {
                    holder.mTvOrderState.setText("退款申请");
                } else if ("6".equals(state)) {
                    holder.mTvOrderState.setText("退款中");
                } else if ("7".equals(state)) {
                    holder.mTvOrderState.setText("已退款");
                }

                holder.mTvOrderState.setTextColor(Color.parseColor("#9B9B9B"));
                holder.mButtons.get(0).setVisibility(View.GONE);
                holder.mButtons.get(1).setVisibility(View.GONE);
                holder.mButtons.get(2).setVisibility(View.VISIBLE);
                holder.mButtons.get(2).setText("查看进度");
                holder.mButtons.get(2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openProgress(bean);
                    }
                });
                break;
            // This is the state that handleOperationResponse gives an order after a successful
            // confirm-complete, so the redrawn row shows progress and, if not yet assessed,
            // evaluate.
            case "8"://已确认

                holder.mTvOrderState.setText("已确认");
                holder.mButtons.get(0).setVisibility(View.GONE);
                holder.mButtons.get(1).setVisibility(View.VISIBLE);
                holder.mButtons.get(1).setText("查看进度");
                holder.mButtons.get(2).setVisibility(View.VISIBLE);
                holder.mButtons.get(2).setText("去评价");
                holder.mButtons.get(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openProgress(bean);
                    }
                });
                holder.mButtons.get(2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openEvaluate(bean, position);
                    }
                });
                if (!"否".equals(bean.getBassess()))
                    holder.mButtons.get(2).setVisibility(View.GONE);
                break;
        }
    }


    private void pay() {

    }

    @Override
    public void onClick(View view) {
        // Only the detail container is handled. Clicks from any other view id fall through the
        // switch and do nothing.
        int id = view.getId();
        switch (id) {
            case R.id.container_to_detail:// 跳转到详情页面
                // The tag is the Integer set in onBindViewHolder and is unboxed here.
                int position = (int) view.getTag();
                OrderBean orderBean = orders.get(position);
                Intent intent = new Intent(context, OrderInfoActivity.class);
                intent.putExtra("pkid", orderBean.getPkid());
                // Passing the bean as an extra compiles only because OrderBean is Serializable or
                // Parcelable.
                intent.putExtra("orderBean", orderBean);
                intent.putExtra("position", position);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * 订单评价
     *
     * @param bean
     * @param position
     */
    private void openEvaluate(OrderBean bean, int position) {
        // Sends the whole order and its list position to the evaluation screen.
        Intent intent = new Intent(context, OrderEvaluateActivity.class);
        intent.putExtra("orderBean", bean);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    /**
     * ButterKnife fills these fields from the row view. mButtons follows the order of the id
     * array, so index 0, 1 and 2 are btn_order_one, two and three, which is how bindState
     * addresses them.
     */
    class OrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_corpname)
        TextView mTvOrderCorpname;
        @BindView(R.id.tv_order_state)
        TextView mTvOrderState;
        @BindViews({R.id.btn_order_one, R.id.btn_order_two, R.id.btn_order_three})
        List<Button> mButtons;
        @BindView(R.id.tv_order_totalprice)
        TextView mTvOrderTotalprice;

        @BindView(R.id.ll_order_detail)
        LinearLayout mLlOrderDetail;// 包含订单的明细
        @BindView(R.id.container_to_detail)
        LinearLayout mContainerToDetail;// 查看订单详情的容器

        @BindView(R.id.tv_packagename)
        TextView mTvPackagename;

        OrderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 查看订单进度
     *
     * @param bean
     */
    private void openProgress(OrderBean bean) {
        // The progress screen gets only the two identifiers, not the whole bean.
        Intent intent = new Intent(context, OrderProgressActivity.class);
        intent.putExtra("pkid", bean.getPkid());
        intent.putExtra("orderid", bean.getOrderid());
        context.startActivity(intent);
    }

    /**
     * 申请退款
     *
     * @param bean
     * @param position
     */
    private void openBackMoney(OrderBean bean, int position) {
        Intent intent = new Intent(context, ApplyBackMoneyActivity.class);
        intent.putExtra("orderBean", bean);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 点击确认按钮 进行 弹框 确认完成操作
     *
     * @param bean
     */
    private void confirmComplete(final OrderBean bean, final OrderHolder holder) {
        // pendingAction is set before the request goes out, so that handleOperationResponse,
        // running later on success, marks this order with state "8".
        new ConfirmDialog(activity, "是否确认完成").showDialog().setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                RequestParams requestParams = buildParams(bean.getOrderid(), "902");
                pendingAction = 1;
                sendOperation(requestParams, bean, holder);
            }
        });
    }

    /**
     * 点击删除 弹出确认框 确认删除
     *
     * @param bean
     */
    private void confirmDelete(final OrderBean bean, final OrderHolder holder) {
        // Despite the dialog text, this sends operate code "901" and, on success, removes the
        // order from the list, with pendingAction 0 marking that path.
        new ConfirmDialog(activity, "是否确认删除此订单").showDialog().setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                RequestParams requestParams = buildParams(bean.getOrderid(), "901");
                pendingAction = 0;
                sendOperation(requestParams, bean, holder);
            }
        });
    }

    /**
     * 发送订单的操作
     *
     * @param requestParams 请求参数
     * @param bean          订单信息
     * @param holder        订单holder
     */
    private void sendOperation(RequestParams requestParams, final OrderBean bean, final OrderHolder holder) {

        // A response is parsed by the hosting MainOrderActivity, so this path casts activity again
        // and would throw inside any other activity.
        RequestManager.getInstance().post(activity, "https://dc.orders.example/app/busihandlesvlt!doBusiAction.action", requestParams, new JsonResponseHandler(activity, false, false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                MainOrderActivity orderActivity = (MainOrderActivity) activity;
                handleOperationResponse(orderActivity.parseResponse(responseBody), bean, holder);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure only the base handler runs, and the list and rows stay unchanged.
                super.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * 封装请求参数
     *
     * @param orderid
     * @param operate
     * @return
     */
    public RequestParams buildParams(String orderid, String operate) {
        // Builds the request from three values read from SpUtil, each defaulting to an empty
        // string, plus the operation code and order id. Each value is sent under the same key it
        // is stored under, whatever the local variable names say. RequestSigner.sign returns the
        // params that are actually posted.
        RequestParams requestParams = new RequestParams();

        String tel = SpUtil.getString("corp", "");
        String corp = SpUtil.getString("account_id", "");
        String tcorp = SpUtil.getString("tcorp", "");

        requestParams.put("corp", tel);
        requestParams.put("account_id", corp);
        requestParams.put("tcorp", tcorp);

        requestParams.put("operate", operate);
        requestParams.put("orderid", orderid);
        return RequestSigner.sign(requestParams);
    }

    private void handleOperationResponse(ApiResponse response, OrderBean bean, OrderHolder holder) {
        // Only a code equal to ResultCodes.SUCCESS changes local data. Any other code just shows
        // the server's message.
        if (response.getCode().equals(ResultCodes.SUCCESS)) {
            try {
                // Removal goes through List.remove(Object), so it relies on OrderBean equality and
                // the instance captured by the click listener.
                if (pendingAction == 0) {
                    orders.remove(bean);
                }
                if (pendingAction == 1)
                    bean.setState("8");

                // A full refresh is used because removing an order shifts the positions of every
                // later row, and rebinding refreshes the position tags and the positions captured
                // by the listeners.
                notifyDataSetChanged();
                ToastUtils.showToast(response.getMessage());
            } catch (Exception e) {
                ToastUtils.showDefaultError();
            }
        } else
            ToastUtils.showToast(response.getMessage());
    }

    /**
     * 添加详情
     */
    private void bindDetails(OrderHolder holder, OrderBean bean) {
        // Clearing first keeps a recycled holder from piling up rows. For example, a holder that
        // last showed three children, rebound to an order with one, ends up with one row. A null
        // children list leaves the container empty.
        List<OrderBean.ChildrenBean> children = bean.getChildren();
        holder.mLlOrderDetail.removeAllViews();
        if (children != null) {
            for (OrderBean.ChildrenBean childrenBean : children) {
                // Inflating with a null parent means the layout params in the item's root XML are
                // not applied. The row takes the container's default params when added.
                View view = LayoutInflater.from(context).inflate(R.layout.item_order_yewuinfos, null);
                TextView title = (TextView) view.findViewById(R.id.orderinfo_yewu_name_tv);
                TextView price = (TextView) view.findViewById(R.id.orderinfo_yewu_money_tv);
                title.setText(childrenBean.getBbusitypename());
                price.setText(childrenBean.getBprice());
                holder.mLlOrderDetail.addView(view);
            }
        }
    }

    private void bindPackageName(OrderHolder holder, OrderBean bean) {
        String packagename = bean.getPackagename();
        // A null or empty package name hides the view, while any other text shows it again,
        // undoing a hide left over from a recycled holder.
        if (TextUtils.isEmpty(packagename)) {
            holder.mTvPackagename.setVisibility(View.GONE);
        } else {
            holder.mTvPackagename.setVisibility(View.VISIBLE);
            holder.mTvPackagename.setText(packagename);
        }
    }
}
