/*
 * Runs the screen's hooks in order once the activity is created, routes every click it is
 * registered for to processClick, and sends HTTP requests with a fresh HttpUtils.
 */
package com.renmetra.cwzx.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.renmetra.cwzx.utils.DZFApi;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/** Base of the old report screens: the same life cycle and calls as BaseActivity, on AppCompatActivity. */
public abstract class BaseReportActitity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The hooks run right after super.onCreate, in this order, on every creation of the
        // activity.
        initView();
        initListener();
        initData();
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void processClick(View v);

    protected void requestNet(HttpRequest.HttpMethod mothed, String url, RequestParams params, RequestCallBack<String> requestCallBack) {
        // The API version is appended to every URL, so callers pass the bare address.
        new HttpUtils().send(mothed, url + DZFApi.Version, params, requestCallBack);
    }

    public void enterActivity(Class<?> targetActivity) {
        startActivity(new Intent(this, targetActivity));
    }
}
