/*
 * Handles the last step of sign-up. The company name, phone number and verification code arrive in
 * the launching Intent, and the user enters an account and a password here. The password must pass
 * CheckUtils.isPass and is RSA-encrypted before the form is posted. On a "0" rescode, the returned
 * identifiers are written to shared preferences and the profile-completion screen opens with the
 * account, password, phone and company name. Two text watchers enable the submit button only while
 * both fields are non-empty.
 */
package com.renmetra.cwzx.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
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
 * 注册界面
 */
public class Registered_Activity extends BaseActivity {
    private TextView registered_back;
    private EditText registered_account;
    private EditText registered_password;
    private ImageView registered_ishide;
    private Button registered_commit;
    private String phone;
    private String verification;
    private Boolean ischecked = true;
    /**
     * Taken from the launching Intent; it is sent in the request and passed on to the next screen.
     */
    private String cname; // 公司名称
    private SharedPreferences sharedPreferences;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_registered);
        sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
        registered_back = (TextView) findViewById(R.id.registered_back);
        TextView registered_theme = (TextView) findViewById(R.id.registered_theme);
        registered_account = (EditText) findViewById(R.id.registered_account);
        registered_password = (EditText) findViewById(R.id.registered_password);
        registered_ishide = (ImageView) findViewById(R.id.registered_ishide);
        registered_commit = (Button) findViewById(R.id.registered_commit);
        // The button starts disabled; only the text watchers turn it on.
        registered_commit.setEnabled(false);
        // The password starts masked. Both initData and the registered_ishide click pass this
        // field to Utils.hideOrNot.
        registered_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void initListener() {
        registered_back.setOnClickListener(this);
        textChangeListener();
        registered_ishide.setOnClickListener(this);
        registered_commit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The launching Intent must carry extras, because getExtras returns null otherwise.
        // Missing keys give null strings, which are then sent in the request.
        Bundle bundle = getIntent().getExtras();
        cname = bundle.getString("cname");
        phone = bundle.getString("phone");
        verification = bundle.getString("verification");

        Utils.hideOrNot(registered_password);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.registered_back:
                finish();
                break;
            case R.id.registered_ishide:
                Utils.hideOrNot(registered_password);
                break;
            case R.id.registered_commit:
                registeredCommit();
                break;
        }
    }

    // 进行注册
    private void registeredCommit() {
        String password = registered_password.getText().toString();
        // When the check fails, only a toast is shown and no request is made.
        boolean pass = CheckUtils.isPass(password);
        if (pass == false) {
            Utils.showToast("密码为不少于8位字母或数字");
        } else {
            RequestParams params = preParams();
            // The form goes to login!doLogin.action; operate "2" in the params selects the
            // registration action.
            requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "login!doLogin.action", params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> response) {
                    String result = response.result;
                    registData(result);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Shows the message supplied by the HTTP library; the user stays on this
                    // screen.
                    Utils.showToast(msg);
                }
            });
        }
    }

    //   注册 数据
    protected void registData(String result) {
        // For rescode "0", stores the returned ids and flags (optString gives "" for absent keys)
        // and overwrites the profile fields from username through memo with empty strings, so
        // values from an earlier session are cleared. For rescode "1", the server message is
        // shown. Any other code does nothing.
        try {
            JSONObject jsonObj = new JSONObject(result);
            String rescode = jsonObj.get("rescode").toString();
            String resmsg = jsonObj.get("resmsg").toString();
            if ("0".equals(rescode)) {
                String corpid = jsonObj.optString("corpid");
                String cusercode = jsonObj.optString("cusercode");
                String cuserid = jsonObj.optString("cuserid");
                String exitcorp = jsonObj.optString("exitcorp");
                String isdemo = jsonObj.optString("isdemo");
                String ismanage = jsonObj.optString("ismanage");
                String page = jsonObj.optString("page");
                String parent_id = jsonObj.optString("parent_id");
                // commit writes synchronously, so the next screen sees these values once it opens.
                sharedPreferences.edit().putString("corpid", corpid)
                        .putString("cusercode", cusercode)
                        .putString("cuserid", cuserid)
                        .putString("exitcorp", exitcorp)
                        .putString("isdemo", isdemo)
                        .putString("ismanage", ismanage)
                        .putString("page", page)
                        .putString("parent_id", parent_id)
                        .putString("username", "")
                        .putString("pk_svorg", "")
                        .putString("uname", "")
                        .putString("job", "")
                        .putString("caddr", "")
                        .putString("tel", "")
                        .putString("qq", "")
                        .putString("email", "")
                        .putString("memo", "")
                        .commit();
                enterNext();
            } else if ("1".equals(rescode)) {
                Utils.showToast(resmsg);
            }
        } catch (JSONException e) {
            // When the reply is not valid JSON, the raw response text is shown to the user.
            Utils.showToast(result);
            e.printStackTrace();
        }
    }

    // 进入完善个人信息界面
    private void enterNext() {
        // The fields are read again when the response arrives, so any edit made during the request
        // is what gets passed on.
        String account = registered_account.getText().toString();
        String password = registered_password.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        bundle.putString("password", password);
        bundle.putString("phone", phone);
        bundle.putString("cname", cname);
        enterActivity(bundle, Perfect_Personal_Information_Activity.class);
        finish();
    }

    // 准备请求参数
    private RequestParams preParams() {
        RequestParams params = new RequestParams();
        String account = registered_account.getText().toString();
        String password = registered_password.getText().toString();

        params.addBodyParameter("account", account);
        // The password is sent only in encrypted form under the key "p". The phone number goes
        // under "ph" and the verification code under "idfy".
        params.addBodyParameter("p", RSAUtils.encrypt(password));
        params.addBodyParameter("operate", "2");
        params.addBodyParameter("systype", "0");
        params.addBodyParameter("ph", phone);
        params.addBodyParameter("idfy", verification);
        params.addBodyParameter("cname", cname);
        return params;
    }

    private void ischeckedOrNot() {
    }

    private void textChangeListener() {
        // 输入框动态监听
        registered_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The isEnabled check means the button's style changes only on a real transition.
                // For example, with account "abc", typing "1" enables the button, and deleting it
                // disables the button again. The text color is the same in both branches; only the
                // background differs.
                if (!StringUtils.isEmpty(s)) {
                    if (!StringUtils.isEmpty(registered_account.getText()) && !registered_commit.isEnabled()) {
                        registered_commit.setEnabled(true);
                        registered_commit.setBackgroundResource(R.drawable.login_btn);
                        registered_commit.setTextColor(Color.argb(200, 3, 151, 237));
                    }
                } else {
                    if (registered_commit.isEnabled()) {
                        registered_commit.setEnabled(false);
                        registered_commit.setBackgroundResource(R.drawable.login_btn_unclickabale);
                        registered_commit.setTextColor(Color.argb(200, 3, 151, 237));
                    }
                }
            }
        });
        // 输入框动态监听
        registered_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the password watcher, so either field becoming empty disables the button
                // and both becoming non-empty enables it.
                if (!StringUtils.isEmpty(s)) {
                    if (!StringUtils.isEmpty(registered_password.getText()) && !registered_commit.isEnabled()) {
                        registered_commit.setEnabled(true);
                        registered_commit.setBackgroundResource(R.drawable.login_btn);
                        registered_commit.setTextColor(Color.argb(200, 3, 151, 237));
                    }
                } else {
                    if (registered_commit.isEnabled()) {
                        registered_commit.setEnabled(false);
                        registered_commit.setBackgroundResource(R.drawable.login_btn_unclickabale);
                        registered_commit.setTextColor(Color.argb(200, 3, 151, 237));
                    }
                }
            }
        });
    }
}
