/*
 * Lets the user add a member by phone number and optional name, with two switches granting picture
 * upload and report viewing. The switch listeners keep the two "Y"/"N" flag fields current. The
 * save click validates input in ChangeQX, whose call to preAddParams both shows the progress
 * dialog and builds the POST body. The server reply goes to processchangeQXData, which closes that
 * dialog and, on success, returns to the member list. The dialog field is shared by showDialog and
 * dismissDialog, so a reply is expected to follow a preAddParams call.
 */
package com.renmetra.cwzx.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.utils.CheckUtils;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加成员
 */
public class AddPeopleActivity extends BaseActivity {
    private Button btn_save;
    private ToggleButton addpeople_switch_report;
    private ToggleButton addpeople_switch_file;
    /**
     * Sent as "bdata"; starts at "N", so an untouched switch means no picture-upload right.
     */
    private String isUploadPicture = "N";
    /**
     * Sent as "baccount"; it has the same "N" default as the upload flag.
     */
    private String isLookReport = "N";
    private EditText add_people_phone;
    private EditText add_people_et_name;
    private TextView add_people_tv_back;
    /**
     * Replaced on each showDialog call, so dismissDialog closes only the most recent dialog.
     */
    private AlertDialog dialog;//进度条

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_people);
        btn_save = (Button) findViewById(R.id.add_people_btn_save);
        addpeople_switch_report = (ToggleButton) findViewById(R.id.addpeople_switch_report);
        addpeople_switch_file = (ToggleButton) findViewById(R.id.addpeople_switch_file);
        add_people_phone = (EditText) findViewById(R.id.add_people_phone);
        add_people_tv_back = (TextView) findViewById(R.id.add_people_tv_back);
        add_people_et_name = (EditText) findViewById(R.id.add_people_et_name);
    }

    @Override
    protected void initListener() {
        btn_save.setOnClickListener(this);
        add_people_tv_back.setOnClickListener(this);
        // Keeps isUploadPicture in step with the switch, so preAddParams reads the current state
        // without querying the view.
        addpeople_switch_file.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isUploadPicture = "Y";
                } else {
                    isUploadPicture = "N";
                }
            }
        });
        // Same pattern for isLookReport: checked means "Y", unchecked means "N".
        addpeople_switch_report.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isLookReport = "Y";
                } else {
                    isLookReport = "N";
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            // Opens the member list explicitly and finishes, so this form is not left on the back
            // stack.
            case R.id.add_people_tv_back://返回
                enterActivity(Persons_Manage_Acitivity.class);
                finish();
                break;
            case R.id.add_people_btn_save://保存
                ChangeQX();
                break;
        }
    }

    protected void ChangeQX() {
        String phone = add_people_phone.getText().toString();
        // The checks run in order: empty phone first, then format via CheckUtils.isPhone. Only
        // input passing both reaches the request.
        if (phone.equals("")) {
            Utils.showToast("电话号码不能为空");
        } else {
            if (!CheckUtils.isPhone(phone)) {
                Utils.showToast("电话号码不合法");
            } else {
                String name = add_people_et_name.getText().toString();
                // A blank name falls back to the phone. For example, phone 13800000000 with no
                // name is sent with uname 13800000000.
                if (name.equals("")) {
                    name = phone;
                }
                // preAddParams shows the progress dialog as a side effect, so it must stay before
                // requestNet.
                RequestParams params = preAddParams(phone, name);
                requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "usersvlt!doAction.action", params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String resultStr = responseInfo.result;
                        processchangeQXData(resultStr);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Shows the failure message supplied by the HTTP library as a toast.
                        Utils.showToast(msg);
                    }
                });
            }
        }
    }

    protected void processchangeQXData(String resultStr) {
        // Closed first, so every reply that reaches this method ends the progress display whatever
        // its content.
        dismissDialog();
        // Any reply not starting with "{" is treated as a plain message and shown as is.
        if (resultStr.startsWith("{")) {
            try {
                JSONObject jsonObject = new JSONObject(resultStr);
                // get throws JSONException when rescode is absent, which lands in the catch and is
                // only logged.
                String rescode = jsonObject.get("rescode").toString();
                // "0" means the member was added: show the server message and return to the member
                // list. "1" shows the message and keeps the form; any other code does nothing.
                if ("0".equals(rescode)) {
                    Utils.showToast(jsonObject.optString("resmsg"));
                    enterActivity(Persons_Manage_Acitivity.class);
                    finish();
                } else if ("1".equals(rescode)) {
                    Utils.showToast(jsonObject.optString("resmsg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Utils.showToast(resultStr);
        }
    }

    private RequestParams preAddParams(String phone, String name) {
        // Opening the dialog here ties it to building every add request.
        showDialog();
        SharedPreferences sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
        RequestParams params = new RequestParams();
        params.addBodyParameter("systype", "0");
        String ncorp = sharedPreferences.getString("corp", null);
        // A stored corp of "appuse" is sent as an empty corp, while cid below still carries the
        // raw stored value.
        params.addBodyParameter("corp", "appuse".equals(ncorp) ? "" : ncorp);
        params.addBodyParameter("cname", sharedPreferences.getString("cname", null));
        params.addBodyParameter("token", sharedPreferences.getString("token", null));
        params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
        // The phone fills both account and ph.
        params.addBodyParameter("account", phone);
        params.addBodyParameter("cid", sharedPreferences.getString("corp", null));
        params.addBodyParameter("ph", phone);
        params.addBodyParameter("uname", name);
        params.addBodyParameter("tcorp", sharedPreferences.getString("tcorp", null));
        params.addBodyParameter("bdata", isUploadPicture);
        params.addBodyParameter("baccount", isLookReport);
        params.addBodyParameter("operate", "201");
        return params;
    }

    //显示对话框
    private void showDialog() {
        View view = Utils.inflate(R.layout.item_dialog_progress);
        view.setAlpha(80);
        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        // Cancelable, so the user can close the spinner with back while the request is still
        // running.
        dialog.setCancelable(true);
        dialog.show();
    }

    //取消对话框
    private void dismissDialog() {
        // dialog is only assigned in showDialog, so this relies on preAddParams having run first.
        dialog.dismiss();
    }
}
