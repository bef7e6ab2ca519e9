/*
 * Lets the user replace the account phone number in two steps: request a code for the typed
 * number, then confirm with that code. initView binds the views, and initListener wires the clicks
 * and two text watchers that switch the get-code and confirm buttons between enabled and
 * greyed-out styles. initData creates the countdown that locks the get-code button after each
 * request, so a get-code click relies on initData having run. getVerification posts the number,
 * and registVerificationData keeps the identify value from the reply. confirmChangeNumber compares
 * the typed code with identify and posts the change, and processData stores the new number under
 * account and closes the screen on success.
 */
package com.renmetra.cwzx.ui;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.utils.CheckUtils;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.StringUtils;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTelNumberActivity extends BaseActivity {

    private TextView tv_back;

    private Button btn_getVerify;
    private EditText et_telNum;
    /**
     * Created in initData with 60000 ms and 1000 ms ticks, so one start gives roughly sixty onTick
     * calls followed by onFinish.
     */
    private TimeCount timeCount;
    /**
     * Number last read from the field. preParams rewrites it at confirm time, so processData saves
     * the number shown when confirm was pressed, not necessarily the one the code was sent to.
     */
    private String phone;
    /**
     * Holds the identify value from the last reply with rescode 0. It stays null until such a
     * reply arrives, and while it is null confirmChangeNumber rejects every code.
     */
    private Object identify;
    private EditText et_verify;
    private Button btn_change;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_change_tel_number);

        tv_back = (TextView) findViewById(R.id.change_tel_number_tv_back);
        et_telNum = (EditText) findViewById(R.id.change_tel_num_etNum);
        btn_getVerify = (Button) findViewById(R.id.change_tel_number_btn_verify);
        btn_change = (Button) findViewById(R.id.change_tel_number_btn_confirm_change);
        et_verify = (EditText) findViewById(R.id.change_tel_number_et_verify);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        btn_getVerify.setOnClickListener(this);
        btn_change.setOnClickListener(this);

        initEditTextTextChangeListtener();
    }

    private void initEditTextTextChangeListtener() {
        et_telNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty number may enable confirm, but only when the code field also has
                // text. Only a number passing CheckUtils.isPhone enables get-code, so editing
                // during a countdown can re-enable it until the next onTick disables it again.
                if (!StringUtils.isEmpty(s)) {
                    // The isEnabled check only switches confirm on. An already enabled button is
                    // not restyled here.
                    if (!btn_change.isEnabled()
                            && !StringUtils.isEmpty(et_verify.getText())) {
                        btn_change.setEnabled(true);
                        btn_change.setBackgroundResource(R.drawable.login_btn);
                        btn_change.setTextColor(Color.argb(250, 3, 151, 237));
                    }

                    if (CheckUtils.isPhone(s.toString())) {
                        btn_getVerify.setEnabled(true);
                        btn_getVerify.setBackgroundResource(R.drawable.btn_verification);
                        btn_getVerify.setTextColor(Color.argb(200, 3, 151, 237));

                    } else {
                        btn_getVerify.setEnabled(false);
                        btn_getVerify.setBackgroundResource(R.drawable.verification_code_c);
                        btn_getVerify.setTextColor(Color.argb(255, 255, 255, 255));

                    }
                } else {
                    // Clearing the number greys out both buttons, whatever the code field holds.
                    btn_change.setEnabled(false);
                    btn_change.setBackgroundResource(R.drawable.btn_unclickable);
                    btn_change.setTextColor(Color.argb(200, 255, 255, 255));
                    {
                        btn_getVerify.setEnabled(false);
                        btn_getVerify
                                .setBackgroundResource(R.drawable.verification_code_c);
                        btn_getVerify.setTextColor(Color.argb(255, 255, 255, 255));
                    }
                }
            }
        });

        et_verify.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher for the confirm button only: both fields must be
                // non-empty to enable it, and an empty code disables it.
                if (!StringUtils.isEmpty(s)) {
                    if (!btn_change.isEnabled()
                            && !StringUtils.isEmpty(et_telNum.getText())) {
                        btn_change.setEnabled(true);
                        btn_change.setBackgroundResource(R.drawable.login_btn);
                        btn_change.setTextColor(Color.argb(250, 3, 151, 237));
                    }
                } else {
                    btn_change.setEnabled(false);
                    btn_change.setBackgroundResource(R.drawable.btn_unclickable);
                    btn_change.setTextColor(Color.argb(200, 255, 255, 255));
                }
            }
        });
    }

    @Override
    protected void initData() {
        timeCount = new TimeCount(60000, 1000);
    }

    /**
     * Body of the code request: the typed number plus fixed systype and operate values. It is
     * posted to the login action endpoint.
     */
    private RequestParams preVerificationParams() {
        RequestParams params = new RequestParams();
        String phone = et_telNum.getText().toString();
        params.addBodyParameter("ph", phone);
        params.addBodyParameter("systype", "0");
        params.addBodyParameter("operate", "0");
        return params;
    }

    private void getVerification() {
        phone = et_telNum.getText().toString();
        if (!CheckUtils.isPhone(phone)) {
            Utils.showToast("电话号码不合法");
        } else {
            // The countdown starts before the request is sent, so the button stays locked for the
            // full minute even if the request fails.
            timeCount.start();

            RequestParams params = preVerificationParams();
            requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT
                            + "login!doLogin.action", params,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> arg0) {
                            String result = arg0.result;
                            registVerificationData(result);
                        }

                        @Override
                        public void onFailure(HttpException arg0, String arg1) {
                            // The failure message from the HTTP library is shown unchanged.
                            Utils.showToast(arg1);
                        }
                    });
        }
    }

    private void registVerificationData(String result) {
        try {
            JSONObject jsonObj = new JSONObject(result);
            // get throws JSONException when rescode is missing. That path only prints the trace,
            // leaves identify unchanged and shows no toast.
            String rescode = jsonObj.get("rescode").toString();
            if ("0".equals(rescode)) {
                Utils.showToast("验证码发送中...");
                // Each later successful reply overwrites identify, so only the newest code is
                // accepted.
                identify = jsonObj.optString("identify");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.change_tel_number_tv_back:
                finish();
                break;
            case R.id.change_tel_number_btn_verify:
                getVerification();
                break;
            case R.id.change_tel_number_btn_confirm_change:
                confirmChangeNumber();
                break;
            default:
                break;
        }
    }

    private void confirmChangeNumber() {
        String ver = et_verify.getText().toString();
        // equals succeeds only when identify is a String equal to the typed text. For example,
        // identify "1234" with typed "1234 " fails and shows the wrong-code toast.
        if (identify != null && ver.equals(identify)) {
            RequestParams params = preParams();
            requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT
                    + "usersvlt!doAction.action", params,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> arg0) {
                            String resultStr = arg0.result;
                            processData(resultStr);
                        }

                        @Override
                        public void onFailure(HttpException arg0, String arg1) {
                            Utils.showToast("网络请求失败");
                        }
                    });
        } else {
            Utils.showToast("验证码输入错误！");
        }
    }

    private void processData(String resultStr) {
        // A reply not starting with a brace is ignored without any message. A malformed JSON reply
        // only prints a trace.
        if (resultStr.startsWith("{")) {
            try {
                JSONObject object = new JSONObject(resultStr);
                String rescode = object.optString("rescode");
                if ("0".equals(rescode)) {
                    Utils.showToast(object.optString("resmsg"));
                    // The new number replaces the stored account before finishing, so later
                    // requests that read account send it.
                    SharedPreferencesUitl.saveStringData("account", phone);
                    finish();
                } else {
                    Utils.showToast(object.optString("resmsg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private RequestParams preParams() {
        // Rereads the field so that both the request and the later save use the number present at
        // confirm time.
        phone = et_telNum.getText().toString();
        RequestParams params = new RequestParams();
        params.addBodyParameter("systype", "0");
        params.addBodyParameter("ph", phone);
        // uname, account and token come from stored preferences, with null as the default for
        // each.
        params.addBodyParameter("uname", SharedPreferencesUitl.getStringData(
                "user_name", null));
        params.addBodyParameter("account", SharedPreferencesUitl.getStringData(
                "account", null));
        params.addBodyParameter("token", SharedPreferencesUitl.getStringData(
                "token", null));
        params.addBodyParameter("operate", "204");
        return params;
    }

    /**
     * Drives the get-code button label and state. It is an inner class so it can reach
     * btn_getVerify and getResources.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the default label and enabled style once the minute has run out.
            btn_getVerify.setText(R.string.action_get_verification_code);
            btn_getVerify.setEnabled(true);
            btn_getVerify.setBackgroundResource(R.drawable.btn_verification);
            btn_getVerify.setTextColor(Color.argb(200, 3, 151, 237));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_getVerify.setEnabled(false);
            btn_getVerify.setBackgroundResource(R.drawable.verification_code_c);
            btn_getVerify.setTextColor(Color.argb(255, 255, 255, 255));
            // Replaces the text time in the resource string with the whole seconds left, using
            // integer division: 59999 ms gives 59 and 999 ms gives 0.
            btn_getVerify.setText(getResources().getString(
                    R.string.action_surplus_time).replace("time",
                    millisUntilFinished / 1000 + ""));

        }
    }
}
