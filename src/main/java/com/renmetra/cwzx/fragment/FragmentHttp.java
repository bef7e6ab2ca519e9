/*
 * Posts a report request asynchronously through xUtils and hands the raw reply to the subclass. A
 * subclass passes the request parameters to the constructor and implements degistData. requestNet
 * then sends them by POST to the report action, and the success callback passes the result string
 * to degistData.
 */
package com.renmetra.cwzx.fragment;

import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public abstract class FragmentHttp {
	public RequestParams preParams;
	public FragmentHttp(RequestParams preParams) {
		// Public and mutable, so parameters may be changed between calls to requestNet.
		this.preParams = preParams;
	}
	public void requestNet(){
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, 
				DZFApi.IP + DZFApi.PORT
				+ "reportsvlt!doReport.action", preParams, new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// degistData's returned string is not used here.
							String data = responseInfo.result;
							// 网络获取数据
							degistData(data);
						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							// 网络失败的时候
							Utils.showToast(arg1);
						}
					});
	}
	/**
	 * 处理返回数据用于填充界面
	 * @param data
	 * @return
	 */
	public abstract String degistData(String data);
}
