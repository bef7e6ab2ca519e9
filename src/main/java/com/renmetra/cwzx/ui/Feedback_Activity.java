/*
 * Collects a feedback message and a contact value and posts them to the server. commitMsg checks
 * both fields, preParams builds the body from the two fields plus stored session values, and
 * digestData reads the reply. The page closes only when the reply's rescode is "0".
 */
package com.renmetra.cwzx.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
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

/**
 * 意见反馈页面
 */
public class Feedback_Activity extends BaseActivity {
    private TextView feedback_back; //后退按钮
    private EditText feedback_msg; //用户的反馈内容
    private EditText feedback_lxfs;//用户的联系方式
    private Button feedback_commit; //提交按钮


    @Override
    protected void initView() {
        setContentView(R.layout.activity_feedback);
        feedback_back = (TextView) findViewById(R.id.feedback_back);
        feedback_msg = (EditText) findViewById(R.id.feedback_msg);
        feedback_lxfs = (EditText) findViewById(R.id.feedback_lxfs);
        feedback_commit = (Button) findViewById(R.id.feedback_commit);

        /****设置反馈按钮背景图片****/
        feedback_commit.setBackgroundResource(R.drawable.btn);
        /*******设置按钮的字体颜色******/
        feedback_commit.setTextColor(Color.argb(255, 255, 255, 255));
    }

    @Override
    protected void initListener() {
        feedback_back.setOnClickListener(this);
        feedback_commit.setOnClickListener(this);
        textChangeListener();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_back:
                finish();
                break;
            case R.id.feedback_commit: //提交反馈信息
                commitMsg();
                break;

        }

    }

    /**
     * 提交反馈意见
     */
    private void commitMsg() {
        //判断意见和联系方式是否为空
        if (StringUtils.isEmpty(feedback_msg.getText())) {
            // The message is checked before the contact field, so when both are empty only the
            // message prompt is shown.
            Utils.showToast("意见不能为空");
        } else if (StringUtils.isEmpty(feedback_lxfs.getText())) {
            Utils.showToast("联系方式不能为空");
        } else {
            // Reached only when both fields pass StringUtils.isEmpty; the reply text is handed to
            // digestData.
            RequestParams params = preParams();
            requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "usersvlt!doAction.action", params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String result = responseInfo.result;
                    digestData(result);
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A network failure shows a fixed toast and ignores the library's message
                    // text.
                    Utils.showToast("提交失败");
                }
            });
        }
    }

    /**
     * 解析意见提交后台返回的数据
     *
     * @param result
     */
    private void digestData(String result) {
        // A reply that does not begin with "{" is treated as an error and shows a generic toast.
        // For JSON, resmsg is shown in both branches, and only rescode "0" also closes the page.
        // JSONObject.get throws if either key is missing; that case is only logged, and nothing is
        // shown.
        if (result.startsWith("{")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rescode = jsonObject.get("rescode").toString();
                String resmsg = jsonObject.get("resmsg").toString();
                if ("0".equals(rescode)) {
                    Utils.showToast(resmsg);
                    finish();
                } else {
                    Utils.showToast(resmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Utils.showToast("请求数据失败");
        }
    }

    /**
     * 封装请求参数
     *
     * @return
     */
    private RequestParams preParams() {
        // Both fields are sent as typed, with no trimming. The session values below use a null
        // default when the key is absent.
        String feedBack = feedback_msg.getText().toString(); //反馈信息
        String way = feedback_lxfs.getText().toString(); //联系方式
        SharedPreferences sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
        RequestParams params = new RequestParams();
        params.addBodyParameter("corp", sharedPreferences.getString("corp", null));
        params.addBodyParameter("token", sharedPreferences.getString("token", null));
        params.addBodyParameter("account", sharedPreferences.getString("account", null));
        params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
        // systype "0", operate "9" and busitype "2" are fixed for this request, and the contact
        // value goes in "certctnum".
        params.addBodyParameter("systype", "0");
        params.addBodyParameter("operate", "9");
        params.addBodyParameter("message", feedBack);
        params.addBodyParameter("busitype", "2");
        params.addBodyParameter("certctnum", way);

        return params;
    }

    private void textChangeListener() {
    }
}
