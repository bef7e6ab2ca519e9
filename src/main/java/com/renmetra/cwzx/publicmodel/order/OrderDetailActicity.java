/*
 * Shows the details of one loan order and handles paying for it. The order comes either as a
 * serialized bean in the "orderdata" extra or, when that is missing, from a list request by
 * "serviceOrderId" whose first item goes to showOrderDetail. Both paths map the numeric status to
 * a label and color and choose which of the pay and contract rows to show. The pay button only
 * works after the agreement checkbox is ticked, and it then opens PayDialog with the order id and
 * fee. Alipay runs on a worker thread and reports back through PayHandler. A 9000 status becomes
 * event 1209, which sends OrderPayRequest, and event 1208 switches the screen to completed.
 */
package com.renmetra.cwzx.publicmodel.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.DZFPAgreementActivity;
import com.renmetra.cwzx.publicmodel.order.request.LoanOrderListRequest;
import com.renmetra.cwzx.publicmodel.order.request.OrderPayRequest;
import com.renmetra.cwzx.publicmodel.order.bean.LoanOrderBean;
import com.renmetra.cwzx.publicmodel.order.bean.PayResult;
import com.renmetra.cwzx.publicmodel.order.bean.WXPayRequestModel;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.view.dialog.PayDialog;
import com.renmetra.cwzx.view.dialog.SuccessDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

public class OrderDetailActicity extends AbsBaseActivity {

    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.lin_order_detail_contract)
    LinearLayout linOrderDetailContract;
    @BindView(R.id.tv_order_detail_money)
    TextView tvOrderDetailMoney;
    @BindView(R.id.tv_order_detail_ordernum)
    TextView tvOrderDetailOrdernum;
    @BindView(R.id.tv_order_detail_name)
    TextView tvOrderDetailName;
    @BindView(R.id.tv_order_detail_introduction)
    TextView tvOrderDetailIntroduction;
    @BindView(R.id.tv_order_detail_date)
    TextView tvOrderDetailDate;
    @BindView(R.id.tv_order_detail_state)
    TextView tvOrderDetailState;
    @BindView(R.id.tv_order_detail_contract)
    TextView tvOrderDetailContract;
    @BindView(R.id.lin_order_detail_pay)
    LinearLayout linOrderDetailPay;
    @BindView(R.id.tv_order_detail_agreement)
    TextView tvOrderDetailAgreement;
    /**
     * Both are set only once an order bean is shown, and they stay null until then. PayDialog and
     * OrderPayRequest use them, so paying or confirming before the order loads would pass nulls.
     */
    private String orderId;
    private String serviceFee;//金额
    @BindView(R.id.tv_order_detail_pay)
    TextView tvOrderDetailPay;
    @BindView(R.id.agreeXieyiImageBtn)
    ImageView agreeXieyiImageBtn;
    /**
     * Flipped by the checkbox image and starts false, so the pay button is blocked until the user
     * taps the checkbox an odd number of times.
     */
    private boolean agreed = false;

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_activity;
    }

    @Override
    public void initViews() {
        titleTextView.setText("订单详情");
        registerEventBus();
        Intent intent = getIntent();
        // When the extra is missing, the else branch fetches the order, and showOrderDetail then
        // repeats this same display logic.
        LoanOrderBean bean = (LoanOrderBean) intent.getSerializableExtra("orderdata");
        if (bean != null) {
            orderId = bean.getId();
            serviceFee = bean.getServiceFee();
            // The fee string is formatted by ResourceUtils.formatMoney and prefixed with the yuan
            // sign.
            tvOrderDetailMoney.setText("￥" + ResourceUtils.formatMoney(bean.getServiceFee()));
            tvOrderDetailOrdernum.setText(bean.getServiceOrderNo());
            tvOrderDetailName.setText(bean.getMerServiceName());
            tvOrderDetailIntroduction.setText(bean.getMerServiceDescribe());
            tvOrderDetailDate.setText(bean.getCreateTime());
            // The status arrives as a string and is parsed to an int so the switch below can match
            // it.
            int orderStatus = Integer.parseInt(bean.getOrderStatus());
            // 100 to 102 are labeled as awaiting payment and show the pay row. 103, 104, 105 and
            // 205 show the contract row, labeled completed, refunding, refunded and refund failed.
            // 106 is labeled expired and shows neither row. Any other value leaves the label and
            // both rows as the layout sets them.
            switch (orderStatus) {
                case 100:
                case 101:
                case 102:
                    tvOrderDetailState.setText("待支付");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.color_e15b6b));
                    linOrderDetailPay.setVisibility(View.VISIBLE);
                    break;
                case 103:
                    tvOrderDetailState.setText("已完成");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.blue_color));
                    linOrderDetailContract.setVisibility(View.VISIBLE);
                    break;
                case 104:
                    tvOrderDetailState.setText("退款中");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.color_e15b6b));
                    linOrderDetailContract.setVisibility(View.VISIBLE);
                    break;
                case 105:
                    tvOrderDetailState.setText("退款成功");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.blue_color));
                    linOrderDetailContract.setVisibility(View.VISIBLE);
                    break;
                case 106:
                    tvOrderDetailState.setText("已失效");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.color_9ea3b0));
                    break;
                case 205:
                    tvOrderDetailState.setText("退款失败");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.color_e15b6b));
                    linOrderDetailContract.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            String servceOrderId = getIntent().getStringExtra("serviceOrderId");
            // Asks for page 1 and passes the service order id where MyOrderActivity passes an
            // empty string.
            RequestManager.getInstance().send(this, new LoanOrderListRequest(this, 1, servceOrderId));
        }
    }

    /**
     * Only the first element of the list is used, and it is shown exactly as initViews shows an
     * order passed in the intent.
     */
    public void showOrderDetail(List<LoanOrderBean> list) {
        LoanOrderBean bean = list.get(0);
        if (bean != null) {
            orderId = bean.getId();
            serviceFee = bean.getServiceFee();
            tvOrderDetailMoney.setText("￥" + ResourceUtils.formatMoney(bean.getServiceFee()));
            tvOrderDetailOrdernum.setText(bean.getServiceOrderNo());
            tvOrderDetailName.setText(bean.getMerServiceName());
            tvOrderDetailIntroduction.setText(bean.getMerServiceDescribe());
            tvOrderDetailDate.setText(bean.getCreateTime());
            int orderStatus = Integer.parseInt(bean.getOrderStatus());
            switch (orderStatus) {
                case 100:
                case 101:
                case 102:
                    tvOrderDetailState.setText("待支付");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.color_e15b6b));
                    linOrderDetailPay.setVisibility(View.VISIBLE);
                    break;
                case 103:
                    tvOrderDetailState.setText("已完成");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.blue_color));
                    linOrderDetailContract.setVisibility(View.VISIBLE);
                    break;
                case 104:
                    tvOrderDetailState.setText("退款中");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.color_e15b6b));
                    linOrderDetailContract.setVisibility(View.VISIBLE);
                    break;
                case 105:
                    tvOrderDetailState.setText("退款成功");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.blue_color));
                    linOrderDetailContract.setVisibility(View.VISIBLE);
                    break;
                case 106:
                    tvOrderDetailState.setText("已失效");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.color_9ea3b0));
                    break;
                case 205:
                    tvOrderDetailState.setText("退款失败");
                    tvOrderDetailState.setTextColor(getResources().getColor(R.color.color_e15b6b));
                    linOrderDetailContract.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        // Updates the screen to completed locally without fetching the order again, hides the pay
        // row so it cannot be paid twice, and shows a success dialog.
        if (eventMessage.getType() == 1208) {
            tvOrderDetailState.setText("已完成");
            tvOrderDetailState.setTextColor(getResources().getColor(R.color.blue_color));
            linOrderDetailContract.setVisibility(View.VISIBLE);
            linOrderDetailPay.setVisibility(View.GONE);
            SuccessDialog successDialog = new SuccessDialog(OrderDetailActicity.this);
            successDialog.show();
        } else if (eventMessage.getType() == 1209) {
            // 1209 is posted by PayHandler after a successful Alipay payment
            RequestManager.getInstance().send(this, new OrderPayRequest(this, orderId));
        }
    }

    @OnClick({R.id.tv_order_detail_pay, R.id.tv_order_detail_contract, R.id.tv_order_detail_agreement,R.id.agreeXieyiImageBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_detail_pay:
                // The agreement must be ticked before payment; otherwise an error toast is shown
                // and no dialog opens.
                if(!agreed){
                    ToastUtil.showError("请阅读并勾选协议");
                    return;
                }
                PayDialog payDialog = new PayDialog(this, orderId, serviceFee);
                payDialog.show();
                break;
            case R.id.tv_order_detail_contract:
                // The contract row and the agreement link open the same agreement page with the
                // same "order" string.
                startActivityWithString(DZFPAgreementActivity.class, "order");
                break;
            case R.id.tv_order_detail_agreement:
                startActivityWithString(DZFPAgreementActivity.class, "order");
                break;
            case R.id.agreeXieyiImageBtn:
                // The icon is chosen from the state before the flip: when agreed was true the
                // unchecked icon is shown, and then agreed becomes false.
                if(agreed){
                    agreeXieyiImageBtn.setImageResource(R.drawable.check_icon_nucheckpng);
                }else {
                    agreeXieyiImageBtn.setImageResource(R.drawable.check_icon);
                }
                agreed = !agreed;
                break;
        }
    }

    public void payWithWeChat(WXPayRequestModel model) {
        // The API object is created and registered on the calling thread; only building and
        // sending the request happens on the new thread.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Every PayReq field is copied as-is from the server-supplied model, including the
                // signature, so this code computes nothing itself.
                PayReq payRequest = new PayReq();
                payRequest.appId = model.getAppid();
                payRequest.partnerId = model.getPartnerid();
                payRequest.prepayId = model.getPrepayid();
                payRequest.packageValue = model.getPackageValue();
                payRequest.nonceStr = model.getNoncestr();
                payRequest.timeStamp = model.getTimestamp();
                payRequest.sign = model.getSign();
                api.sendReq(payRequest);
            }
        });
        thread.start();
    }


    /**
     * The message code PayHandler looks for; any other code is ignored.
     */
    private static final int payResultWhat = 1;

    /**
     * Created lazily by the first payWithAlipay call. A no-argument Handler attaches to the looper
     * of the thread that creates it, so handleMessage runs on that thread.
     */
    private PayHandler payHandler;

    /**
     * A static nested class that holds no reference to the activity. It reports success only
     * through the event bus and failures through the static showPayMessage, never by touching
     * views.
     */
    static class PayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == payResultWhat) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                @SuppressWarnings("unused")
                String resultInfo = payResult.getResult();
                // Only the status code decides the outcome; the result text is read but not used.
                String resultStatus = payResult.getResultStatus();
                Log.i("payResult", "payResult:" + payResult.toString());
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventMessage message = new EventMessage(1209);
                    EventBusHelper.post(message);
                } else {
                    // Every status other than 9000 reaches this toast; the screen stays as it is,
                    // so the user can try paying again.
                    showPayMessage(resultStatus);
                }
            }
        }
    }

    private static void showPayMessage(String resultStatus) {
        String message;
        // Each known Alipay status code maps to its own message, and unknown or empty codes fall
        // through to the generic contact-support message. For example, "6001" shows that the order
        // was cancelled.
        switch (resultStatus) {
            case "9000":
                message = "订单支付成功";
                break;
            case "8000":
                message = "支付结果未知，请联系客服";
                break;
            case "4000":
                message = "订单支付失败";
                break;
            case "5000":
                message = "重复请求";
                break;
            case "6001":
                message = "订单取消成功";
                break;
            case "6002":
                message = "网络连接出错";
                break;
            case "6004":
                message = "支付结果未知，请联系客服";
                break;
            default:
                message = "支付失败，请联系客服";
                break;
        }
        // Every mapped message, the 9000 text included, is shown as an error toast.
        ToastUtil.showError(message);
    }


    public void payWithAlipay(final String payInfo) {
        if (payHandler == null) {
            payHandler = new PayHandler();
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActicity.this);
                // payV2 blocks until the Alipay flow ends, which is why it runs on payThread. The
                // false argument asks the SDK not to show its own loading view.
                Map<String, String> result = alipay.payV2(payInfo, false);
                Message msg = new Message();
                msg.what = payResultWhat;
                msg.obj = result;
                // Passes the result map back to the handler's thread inside a Message marked with
                // payResultWhat.
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
