/*
 * Sends operate 2 with the order id and reads a payment object from resmsg, or failing that from
 * the message text, then branches on which key it holds. The checks run in order, so a prepayid
 * wins over orderInfo when both are present.
 */
package com.renmetra.cwzx.publicmodel.order.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.order.OrderDetailActicity;
import com.renmetra.cwzx.publicmodel.order.bean.WXPayRequestModel;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Asks the server about paying an order. The answer either carries what a payment needs (the
 * WeChat parameters, or the Alipay order string "orderInfo"), or, once the order is paid,
 * neither: then the order shows as paid (1208) and the order list reloads (1210).
 */
public class OrderPayRequest extends Task<OrderDetailActicity, String> {

    public OrderPayRequest(OrderDetailActicity host, String orderId) {
        super(host);
        addParam("operate", "2");
        addParam("serviceOrderId", orderId);
    }

    @Override
    public String getAction() {
        return "loanordersvlt!doAction.action";
    }

    @Override
    public void onSuccess(OrderDetailActicity host, int state, String str, String message, JSONObject json) {
        if (host.isFinishing()) {
            return;
        }
        // resmsg is tried first; if it is absent, message is parsed as JSON, and text that is not
        // JSON gives an empty object, which leads to the paid branch.
        JSONObject pay = json == null ? null : json.optJSONObject("resmsg");
        if (pay == null) {
            try {
                pay = new JSONObject(message);
            } catch (Exception e) {
                pay = new JSONObject();
            }
        }
        if (!TextUtils.isEmpty(pay.optString("prepayid"))) {
            // The whole object is re-read by Gson into WXPayRequestModel, so its keys must match
            // that class, with "package" filling packageValue.
            host.payWithWeChat(new Gson().fromJson(pay.toString(), WXPayRequestModel.class));
        } else if (!TextUtils.isEmpty(pay.optString("orderInfo"))) {
            host.payWithAlipay(pay.optString("orderInfo"));
        } else {
            EventBusHelper.post(new EventMessage(1208));
            EventBusHelper.post(new EventMessage(1210));
        }
    }

    @Override
    public void onFailure(OrderDetailActicity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
