/*
 * Lets a user reset a forgotten password in two server round trips that both post to the same
 * login action, told apart by the operate parameter. Pressing the send button starts a 60-second
 * countdown on that button and requests a verification code for the typed account; the reply's
 * identify value is kept in a field. Pressing commit compares the typed code with that stored
 * value, checks that the two new passwords match and pass CheckUtils.isPass, then posts the
 * RSA-encrypted password and closes the screen when the reply's rescode is "0". Four text watchers
 * keep the two buttons enabled only while the fields they need are non-empty.
 */
package com.renmetra.cwzx.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.view.dialogprogress.SpotsDialog;
import com.renmetra.cwzx.utils.CheckUtils;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.RSAUtils;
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

/**
 * Views register the activity itself as their click listener, and processClick switches on the id
 * of each pressed view.
 */
public class Retrieve_Password_Activity extends BaseActivity {

    private EditText retrieve_password_account;
    private EditText retrieve_password_verification;
    private EditText retrieve_password_newpassword;
    private Button retrieve_password_send_verification;
    private Button retrieve_password_commit;
    /**
     * Holds the identify value from the last parsed verification reply and is compared with the
     * typed code in findBackP; it stays null until a reply with that key has been parsed.
     */
    private String identify;
    private EditText retrieve_password_confirmpassword;
    /**
     * Created in initListener and started by getVerification, so initListener has to have run
     * before the send button can be pressed.
     */
    private TimeCount timeCount;
    private SharedPreferences sharedPreferences;
    /**
     * Created on first use in showDialogProgress and reused after that, so hideDialogProgress must
     * tolerate null.
     */
    private SpotsDialog spotsDialog;

    @Override
    protected void initView() {
        // The layout has to be inflated before any findViewById call below, or every lookup
        // returns null.
        setContentView(R.layout.activity_retrieve_password);
        sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
        TextView retrieve_password_back = (TextView) findViewById(R.id.retrieve_password_back);
        retrieve_password_back.setOnClickListener(this);
        TextView retrieve_password_theme = (TextView) findViewById(R.id.retrieve_password_theme);
        retrieve_password_account = (EditText) findViewById(R.id.retrieve_password_account);
        retrieve_password_verification = (EditText) findViewById(R.id.retrieve_password_verification);
        // processClick has no case for this id, so a click on the code field falls to the default
        // branch and does nothing.
        retrieve_password_verification.setOnClickListener(this);
        retrieve_password_send_verification = (Button) findViewById(R.id.retrieve_password_send_verification);
        retrieve_password_send_verification.setOnClickListener(this);
        // Both buttons start disabled; only the text watchers and the countdown enable them again.
        retrieve_password_send_verification.setEnabled(false);
        retrieve_password_newpassword = (EditText) findViewById(R.id.retrieve_password_newpassword);
        retrieve_password_confirmpassword = (EditText) findViewById(R.id.retrieve_password_confirmpassword);
        retrieve_password_commit = (Button) findViewById(R.id.retrieve_password_commit);
        retrieve_password_commit.setEnabled(false);
        retrieve_password_commit.setOnClickListener(this);
        // Masks both password fields so typed characters are not shown.
        retrieve_password_newpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        retrieve_password_confirmpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void initListener() {
        initTextChangedListener();
        // 60000 ms in total with a 1000 ms tick, so the send button counts down once a second for
        // about a minute.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.retrieve_password_back:
                this.finish();
                break;
            case R.id.retrieve_password_send_verification:
                getVerification();
                break;
            case R.id.retrieve_password_commit:
                findBackP();
                break;
            default:
                break;
        }
    }

    //获取验证码
    private void getVerification() {
        // The countdown starts before the request is sent and onFailure never cancels it, so the
        // button stays locked for the full minute even when the request fails.
        timeCount.start();
        RequestParams params = preVerificationParams();
        // Same endpoint as the password change in findBackP; only the operate value in
        // preVerificationParams differs ("1" here, "3" there).
        requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "login!doLogin.action", params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        // The raw response body is handed on unparsed; all JSON handling is in
                        // registVerificationData.
                        registVerificationData(result);

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                        // The library's failure message is shown as it is, and no state is reset.
                        Utils.showToast(msg);
                    }
                }
        );
    }

    /**
     * Reads rescode, resmsg and identify in that order, with JSONObject.get throwing on any
     * missing key. If identify is missing, the exception comes after the first two reads and
     * identify keeps its earlier value, which may still be null. Both branches show the server's
     * resmsg, so the rescode value changes nothing the user sees here.
     */
    protected void registVerificationData(String result) {
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(result);
            String rescode = jsonObj.get("rescode").toString();
            String resmsg = jsonObj.get("resmsg").toString();
            identify = jsonObj.get("identify").toString();
            if ("0".equals(rescode)) {
                Utils.showToast(resmsg);

            } else {
                Utils.showToast(resmsg);
            }
        } catch (JSONException e) {
            // A reply that cannot be parsed is only logged, and no toast is shown.
            e.printStackTrace();
        }
    }

    //发送验证码的参数
    private RequestParams preVerificationParams() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("systype", "0");
        // The account is read when the button is pressed, so later edits to the field do not
        // change a request already sent.
        params.addBodyParameter("account", retrieve_password_account.getText().toString());
        params.addBodyParameter("operate", "1");
        return params;
    }

    //修改密码
    private void findBackP() {
        // The checks run in a fixed order: code, then password match, then CheckUtils.isPass, and
        // only one toast is shown for the first failure. If no code reply has been parsed,
        // identify is null, equals returns false, and the user sees the wrong-code message.
        String verification = retrieve_password_verification.getText().toString();
        if (!verification.equals(identify)) {
            Utils.showToast("验证码输入有误！");
        } else {
            // With identify "4821" and "4821" typed, the code check passes and the two password
            // fields are compared next as exact strings, case and whitespace included.
            String psw = retrieve_password_newpassword.getText().toString();
            String confpsw = retrieve_password_confirmpassword.getText().toString();
            if (!psw.equals(confpsw)) {
                Utils.showToast("密码不一致");
            } else if (!CheckUtils.isPass(psw)) {
                // The strength rule itself is whatever CheckUtils.isPass implements; this message
                // only describes it to the user.
                Utils.showToast("密码为不少于8位字母或数字");
            } else {
                // The progress dialog is opened only once every local check has passed; each
                // outcome below has to hide it again.
                showDialogProgress();
                RequestParams preParams = preParams(verification);
                requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "login!doLogin.action", preParams, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                String resultStr = responseInfo.result;
                                // processData hides the dialog, so the success path needs no
                                // dismiss of its own here.
                                processData(resultStr);
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                // Dismiss comes before the toast so the dialog does not stay over
                                // the error message.
                                hideDialogProgress();
                                Utils.showToast(msg);
                            }
                        }
                );
            }

        }
    }

    /**
     * The dialog is dismissed first, so it closes for every reply, including ones that fail to
     * parse. Only rescode "0" shows the success toast and finishes the activity; any other code
     * leaves the screen open without a message.
     */
    protected void processData(String resultStr) {
        hideDialogProgress();
        try {
            JSONObject jsonObject = new JSONObject(resultStr);
            String rescode = jsonObject.get("rescode").toString();
            if ("0".equals(rescode)) {
                Utils.showToast("修改密码成功");
                this.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //修改密码 请求参数
    private RequestParams preParams(String verification) {
        // The password is read again from the field rather than passed in; findBackP has already
        // checked that it equals the confirmation.
        String newpassword = retrieve_password_newpassword.getText().toString();
        RequestParams params = new RequestParams();
        params.addBodyParameter("systype", "0");
        params.addBodyParameter("account", retrieve_password_account.getText().toString());
        // Only the new password goes through RSAUtils.encrypt; the account and code travel as
        // plain form fields.
        params.addBodyParameter("p", RSAUtils.encrypt(newpassword));
        // The code sent is the one the user typed, which at this point equals the stored identify.
        params.addBodyParameter("idfy", verification);
        params.addBodyParameter("operate", "3");
        return params;
    }

    /**
     * Adds one watcher per field so that commit is enabled only while the code, both passwords and
     * the account are all non-empty, and send only while the account is non-empty. Each watcher
     * tests its own text plus the other three fields, so the result does not depend on the order
     * in which fields are filled.
     */
    private void initTextChangedListener() {
        retrieve_password_verification.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The isEnabled test means the background and colour are set only on the change
                // from disabled to enabled, not on every keystroke.
                if (!StringUtils.isEmpty(s)) {
                    if (!StringUtils.isEmpty(retrieve_password_confirmpassword.getText())
                            && !StringUtils.isEmpty(retrieve_password_newpassword.getText())
                            && !StringUtils.isEmpty(retrieve_password_account.getText())
                            && !retrieve_password_commit.isEnabled()) {
                        retrieve_password_commit.setEnabled(true);
                        retrieve_password_commit.setBackgroundResource(R.drawable.login_btn);
                        retrieve_password_commit.setTextColor(Color.argb(200, 3, 151, 237));
                    }
                } else {
                    // Clearing any one of the four fields is enough to disable commit, whatever
                    // the other fields hold.
                    if (retrieve_password_commit.isEnabled()) {
                        retrieve_password_commit.setEnabled(false);
                        retrieve_password_commit.setBackgroundResource(R.drawable.btn_unclickable);
                        retrieve_password_commit.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
                    }
                }
            }
        });
        retrieve_password_newpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s)) {
                    if (!StringUtils.isEmpty(retrieve_password_confirmpassword.getText())
                            && !StringUtils.isEmpty(retrieve_password_verification.getText())
                            && !StringUtils.isEmpty(retrieve_password_account.getText())
                            && !retrieve_password_commit.isEnabled()) {
                        retrieve_password_commit.setEnabled(true);
                        retrieve_password_commit.setBackgroundResource(R.drawable.login_btn);
                        retrieve_password_commit.setTextColor(Color.argb(200, 3, 151, 237));
                    }
                } else {
                    if (retrieve_password_commit.isEnabled()) {
                        retrieve_password_commit.setEnabled(false);
                        retrieve_password_commit.setBackgroundResource(R.drawable.btn_unclickable);
                        retrieve_password_commit.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
                    }
                }
            }
        });
        retrieve_password_confirmpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s)) {
                    if (!StringUtils.isEmpty(retrieve_password_newpassword.getText())
                            && !StringUtils.isEmpty(retrieve_password_verification.getText())
                            && !StringUtils.isEmpty(retrieve_password_account.getText())
                            && !retrieve_password_commit.isEnabled()) {
                        retrieve_password_commit.setEnabled(true);
                        retrieve_password_commit.setBackgroundResource(R.drawable.login_btn);
                        retrieve_password_commit.setTextColor(Color.argb(200, 3, 151, 237));
                    }
                } else {
                    if (retrieve_password_commit.isEnabled()) {
                        retrieve_password_commit.setEnabled(false);
                        retrieve_password_commit.setBackgroundResource(R.drawable.btn_unclickable);
                        retrieve_password_commit.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
                    }
                }
            }
        });
        retrieve_password_account.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the other watchers, this one also drives the send button. It reapplies
                // the enabled background on every non-empty change, even while the countdown is
                // running; the next onTick, at most a second later, disables it again.
                if (!StringUtils.isEmpty(s)) {
                    if (!retrieve_password_send_verification.isEnabled()) {
                        retrieve_password_send_verification.setEnabled(true);
                    }
                    retrieve_password_send_verification.setBackgroundResource(R.drawable.btn_verification);
                    retrieve_password_send_verification.setTextColor(Color.argb(0xFF, 3, 151, 237));
                    // Same all-fields-filled test as the other watchers, here with the account as
                    // the field that just changed.
                    if (!StringUtils.isEmpty(retrieve_password_confirmpassword.getText())
                            && !StringUtils.isEmpty(retrieve_password_newpassword.getText())
                            && !StringUtils.isEmpty(retrieve_password_verification.getText())
                            && !retrieve_password_commit.isEnabled()) {
                        retrieve_password_commit.setEnabled(true);
                        retrieve_password_commit.setBackgroundResource(R.drawable.login_btn);
                        retrieve_password_commit.setTextColor(Color.argb(200, 3, 151, 237));
                    }
                } else {
                    // An empty account disables both buttons, since neither request can be built
                    // without it.
                    if (retrieve_password_send_verification.isEnabled()) {
                        retrieve_password_send_verification.setEnabled(false);
                        retrieve_password_send_verification.setBackgroundResource(R.drawable.verification_code_c);
                        retrieve_password_send_verification.setTextColor(Color.argb(200, 0xFF, 0xFF, 0xFF));
                    }
                    if (retrieve_password_commit.isEnabled()) {
                        retrieve_password_commit.setEnabled(false);
                        retrieve_password_commit.setBackgroundResource(R.drawable.btn_unclickable);
                        retrieve_password_commit.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
                    }
                }
            }
        });
    }

    /**
     * Inner class, so it can reach the send button of the enclosing activity; each tick and the
     * finish callback restyle that button.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Enables the button whatever the account field now holds, so send can be pressed with
            // an empty account after the countdown ends.
            retrieve_password_send_verification.setText(com.renmetra.cwzx.R.string.action_get_verification_code);
            retrieve_password_send_verification.setEnabled(true);
            retrieve_password_send_verification.setBackgroundResource(R.drawable.btn_verification);
            retrieve_password_send_verification.setTextColor(Color.argb(200, 3, 151, 237));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Reapplied on every tick so that anything that re-enables the button during the
            // countdown is undone within a second.
            retrieve_password_send_verification.setEnabled(false);
            retrieve_password_send_verification.setBackgroundResource(R.drawable.verification_code_c);
            retrieve_password_send_verification.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
            // Replaces the literal "time" placeholder in the string resource with whole seconds
            // left; for example 45300 ms left gives 45300 / 1000 = 45.
            retrieve_password_send_verification.setText(getResources().getString(com.renmetra.cwzx.R.string.action_surplus_time).replace("time", millisUntilFinished / 1000 + ""));
        }
    }


    /**
     * Reuses one dialog instance, so repeated commits do not create more dialogs.
     */
    private void showDialogProgress() {
        if (spotsDialog == null) {
            spotsDialog = new SpotsDialog(this);
        }
        spotsDialog.show();
    }


    /**
     * Safe to call before the dialog exists; it does nothing while spotsDialog is null.
     */
    public void hideDialogProgress() {
        if (spotsDialog != null)
            spotsDialog.dismiss();
    }

}
