/*
 * Base for screens with no title bar that send every click to processClick. onCreate calls
 * initView, initListener and initData in that order, so subclasses build their views first, then
 * attach listeners, then load data. It also has helpers that send network requests through xUtils,
 * start other activities with or without a Bundle, and size square cells from the screen width.
 */
package com.renmetra.cwzx.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;

import com.renmetra.cwzx.utils.DZFApi;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle bundle) {
        // Window features must be requested before content is set, which is why this precedes
        // super.onCreate and initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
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

    protected void requestNet(HttpRequest.HttpMethod mothed,String url, RequestParams params, RequestCallBack<String> requestCallBack){
        HttpUtils httpUtils = new HttpUtils();
        // DZFApi.Version is appended to every URL, so callers pass the URL without it.
        httpUtils.send(mothed, url + DZFApi.Version, params, requestCallBack);
    }


    /**
     * 无参跳转
     */
    public void enterActivity(Class<?> targetActivity) {

        Intent intent = new Intent(this, targetActivity);

        startActivity(intent);
    }

    /**
     * 有参跳转
     */
    public void enterActivity(Bundle bundle, Class<?> targetActivity) {
        Intent intent = new Intent(this, targetActivity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 有参返回式跳转
     */
    public void enterActivityForReuslt(Bundle bundle, Class<?> targetActivity,
                                       int RequestCode) {
        Intent intent = new Intent(this, targetActivity);
        intent.putExtras(bundle);
        startActivityForResult(intent, RequestCode);
    }

    /**
     * 按屏幕宽度均分为num份，计算每份的正方形尺寸
     */
    public Point getPoint(int num) {
        Point screenPoint = new Point(0, 0);
        Display mDisplay = this.getWindowManager().getDefaultDisplay();
        int w_screen = ((Display) mDisplay).getWidth();
        // Integer division: a 1080-pixel-wide screen with num 4 gives a 270 by 270 point; num 0
        // throws ArithmeticException.
        int w_image = w_screen / num;
        screenPoint.set(w_image, w_image);
        return screenPoint;
    }


}
