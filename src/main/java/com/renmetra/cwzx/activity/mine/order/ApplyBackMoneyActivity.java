/*
 * Lets the user request a refund for one order passed in through the Intent, with the order's
 * total prefilled as the amount. onCreate reads the OrderBean and position, keeps the order id and
 * parsed total, and shows a live character count for the reason. Tapping the right button
 * validates amount and reason, disables the button and posts a signed refund request; both
 * response callbacks enable it again. On a success code it posts an OrderEvent carrying the saved
 * position and closes the screen.
 */
package com.renmetra.cwzx.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class ApplyBackMoneyActivity extends SuperActivity {

    @BindView(R.id.rightBtn)
    TextView mRightBtn;
    @BindView(R.id.titleTv)
    TextView mTitleTextView;

    @BindView(R.id.et_back_money)
    EditText mEtBackMoney;
    @BindView(R.id.tv_backmoney_max)
    TextView mTvBackmoneyMax;
    @BindView(R.id.et_back_money_reason)
    EditText mEtBackMoneyReason;
    @BindView(R.id.tv_num_count)
    TextView mTvNumCount;
    /**
     * position is only echoed back in the OrderEvent, where MainOrderActivity uses it as an index
     * into its orders list; it is -1 when the extra is absent.
     */
    private OrderBean order;
    private int position;
    private String orderPkid;
    private float totalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_back_money);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);
        // The Intent must carry an orderBean whose totalprice parses as a float, since both are
        // used without checks.
        order = (OrderBean) intent.getSerializableExtra("orderBean");

        orderPkid = order.getPkid();
        String totalprice = order.getTotalprice();
        // totalAmount is the upper bound for the check in onClick; a totalprice of "58.50" gives
        // 58.5.
        totalAmount = Float.parseFloat(totalprice);

        mRightBtn.setText("提交");
        mEtBackMoney.setText(totalprice);
        mTvBackmoneyMax.setText("退款金额最大不超过订单总额" + totalprice + "元");
        // Places the cursor after the prefilled amount.
        mEtBackMoney.setSelection(totalprice.length());

        mEtBackMoneyReason.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counts the whole current text rather than the changed span, so pasting and
                // deleting both update the count.
                String text = mEtBackMoneyReason.getText().toString();
                mTvNumCount.setText("" + text.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.rightBtn)
    public void onClick() {

        String backMoney = mEtBackMoney.getText().toString().trim();
        String backMoneyReason = mEtBackMoneyReason.getText().toString().trim();

        if (TextUtils.isEmpty(backMoney)) {
            showToast("请输入退款金额");
            return;
        }

        float amount;
        try {
            amount = Float.parseFloat(backMoney);
        } catch (NumberFormatException e) {
            showToast("请输入正确的退款金额");
            return;
        }
        // Accepts amounts in (0, totalAmount]: with a total of 58.5, the value 58.5 passes, while
        // 0 and 58.51 get the same toast as unparsable input.
        if (amount > totalAmount || amount <= 0) {
            showToast("请输入正确的退款金额");
            return;
        }

        if (TextUtils.isEmpty(backMoneyReason)) {
            showToast("请输入申请退款的原因");
            return;
        }
        // Disabled while the request is in flight so repeated taps do not send another refund
        // request.
        mRightBtn.setEnabled(false);
        //申请退款
        RequestManager.getInstance().post(this, "https://server.example/app/busihandlesvlt!doBusiAction.action",
                buildRefundParams(backMoney, backMoneyReason),
                new JsonResponseHandler(ApplyBackMoneyActivity.this) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        ApiResponse apiResponse = parseResponse(responseBody);
                        handleResponse(apiResponse);
                        // Enabled again even after a success that has already called finish.
                        mRightBtn.setEnabled(true);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        mRightBtn.setEnabled(true);
                    }
                });
    }

    /**
     * 申请退款请求参数
     */
    public RequestParams buildRefundParams(String backMoney, String backMoneyReason) {

        RequestParams params = new RequestParams();

        params.put("corp", SpUtil.getCorpId());
        params.put("account_id", SpUtil.getUserId());
        params.put("tcorp", SpUtil.getTcorpId());
        // tkyy receives the reason and tkje the amount string as typed, not the parsed float.
        params.put("operate", "99");
        params.put("tkyy", backMoneyReason);
        params.put("pkid", orderPkid);
        params.put("tkje", backMoney);

        // 处理签名
        return RequestSigner.sign(params);
    }

    /**
     * Any code other than ResultCodes.SUCCESS only shows the server message and leaves the screen
     * open for another try.
     */
    private void handleResponse(ApiResponse apiResponse) {
        String rescode = apiResponse.getCode();
        if (rescode.equals(ResultCodes.SUCCESS)) {
            try {
                String message = apiResponse.getMessage();
                showToast(message);
                // Uses OP_CONFIRM_RECEIPT, which MainOrderActivity handles by setting that order's
                // state to "5".
                EventBus.getDefault().post(new OrderEvent(MainOrderActivity.OP_CONFIRM_RECEIPT, position));
                finish();
            } catch (Exception e) {
                ToastUtils.showError();
            }
        } else {
            // 失败提示
            String message = apiResponse.getMessage();
            showToast(message);
        }
    }
}
