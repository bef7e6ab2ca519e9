/*
 * Lets a list adapter send HTTP requests itself: each call makes a new HttpUtils and sends to the
 * given URL with the API version appended, so callers pass the bare address.
 */
package com.renmetra.cwzx.base;

import android.widget.BaseAdapter;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.renmetra.cwzx.utils.DZFApi;

/** A list adapter of the old screens that sends its own requests, as BaseActivity does. */
public abstract class MyBseAdapter extends BaseAdapter {

    protected void requestNet(HttpRequest.HttpMethod mothed, String url, RequestParams params, RequestCallBack<String> requestCallBack) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(mothed, url + DZFApi.Version, params, requestCallBack);
    }
}
