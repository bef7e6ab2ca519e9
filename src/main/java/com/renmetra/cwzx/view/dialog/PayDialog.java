/*
 * Inflates the pay layout and shows the fee. On confirm it closes, reads the chosen radio button
 * and sends an OrderPayRequest for the order through RequestManager with a loading indicator. The
 * request and the loading indicator are tied to the OrderDetailActicity passed in, which is why
 * the constructor takes that exact type.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Dialog;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.order.OrderDetailActicity;
import com.renmetra.cwzx.publicmodel.order.request.OrderPayRequest;

/**
 * Shows the fee and lets the user pick WeChat Pay or Alipay. Paying sends the order's pay request
 * with the chosen pay_type (1 WeChat, 2 Alipay); the answer starts the chosen payment on the order
 * screen.
 */
public class PayDialog extends Dialog {

    public static final int PAY_TYPE_WECHAT = 1;
    public static final int PAY_TYPE_ALIPAY = 2;

    public PayDialog(OrderDetailActicity activity, String orderId, String serviceFee) {
        super(activity, R.style.SvDialog);
        setContentView(R.layout.sv_dialog_pay);
        ((TextView) findViewById(R.id.sv_pay_amount)).setText("¥ " + (serviceFee == null ? "" : serviceFee));
        RadioGroup payTypes = (RadioGroup) findViewById(R.id.sv_pay_type_group);
        findViewById(R.id.sv_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            // Anything other than the Alipay button counts as WeChat, including no choice at all
            // (-1). So with nothing checked, pay_type is 1.
            int payType = payTypes.getCheckedRadioButtonId() == R.id.sv_pay_alipay ? PAY_TYPE_ALIPAY : PAY_TYPE_WECHAT;
            OrderPayRequest request = new OrderPayRequest(activity, orderId);
            request.addParam("pay_type", payType);
            RequestManager.getInstance().requestWithLoading(activity, request);
        });
    }
}
