/*
 * Loads the account's orders requested with state "1" into a pull-to-refresh list, ten per page.
 * initViews registers for EventBus and starts loading. The listeners for refresh, load-more and
 * retry set loadingMore and pageIndex, then call loadOrders, whose signed request comes from
 * buildParams. parseResponse hands a successful order list to refreshOrders, which replaces the
 * rows and sets pageIndex to 1, or to appendOrders, which adds rows and advances it. Posted
 * OrderBean events refresh rows that match.
 */
package com.renmetra.cwzx.activity.mine.order.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.mine.order.BaseOrderFragment;
import com.renmetra.cwzx.activity.mine.order.OrderBean;
import com.renmetra.cwzx.activity.mine.order.adapter.MineOrderAdapter;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.view.LoadingLayout;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PayedFragment extends BaseOrderFragment {

	@BindView(R.id.recycler_view)
	XRecyclerView mRecyclerView;

	@BindView(R.id.loading)
	LoadingLayout mLoading;


	private List<OrderBean> orders;
	private MineOrderAdapter adapter;


	/**
	 * Highest page received so far, with 0 before any reply. buildParams adds one when loadingMore
	 * is true.
	 */
	private int pageIndex = 0;
	/**
	 * Decides the page sent by buildParams and, when the reply arrives, whether parseResponse
	 * replaces or appends.
	 */
	private boolean loadingMore;

	@Override
	public Object getLayoutId() {
		return R.layout.fragment_order_common;
	}

	@Override
	public void initListeners() {
		mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				loadingMore = false;
				pageIndex = 0;
				loadOrders();
			}

			@Override
			public void onLoadMore() {
				loadingMore = true;
				loadOrders();
			}
		});

		mLoading.setOnRetryListener(new LoadingLayout.OnRetryListener() {
			@Override
			public void onRetry(View time) {
				loadingMore = false;
				// Retry starts over at page 0, the same as a pull-to-refresh.
				pageIndex = 0;
				mLoading.setStatus(3);
				loadOrders();
			}
		});
	}

	@Override
	public void initViews() {
		EventBus.getDefault().register(this);

		mLoading.setStatus(3);
		orders = new ArrayList<>();
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new MineOrderAdapter(getActivity(), orders);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setRefreshProgressStyle(17);
		mRecyclerView.setLoadingMoreProgressStyle(17);

		loadOrders();
	}

	private void loadOrders() {
		// The request runs asynchronously. Failure sets status 2 and does not touch the rows.
		RequestManager.getInstance().post(getActivity(), "https://api.example/app/busihandlesvlt!doBusiAction.action", buildParams(),
				new JsonResponseHandler(getActivity(), false, false) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] response) {
						super.onSuccess(statusCode, headers, response);
						mLoading.setStatus(0);
						parseResponse(new String(response));
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
						super.onFailure(statusCode, headers, response, throwable);
						mLoading.setStatus(2);
					}
				});
	}

	private void parseResponse(String responseString) {
		try {
			JSONObject jsonObject = new JSONObject(responseString);
			String result = jsonObject.optString("rescode");
			// optString yields an empty string, never null, for a missing key. resmsg is the order
			// array as JSON text on success and a message otherwise.
			String msg = jsonObject.optString("resmsg");
			if (ResultCodes.SUCCESS.equals(result)) {
				Gson gson = new Gson();
				List<OrderBean> orderBeans = gson.fromJson(msg, new TypeToken<List<OrderBean>>() {
				}.getType());
				if (!loadingMore) {
					refreshOrders(orderBeans);
				} else {
					appendOrders(orderBeans);
				}
			} else {
				ToastUtils.show(msg);
				mLoading.setStatus(1);
			}
		} catch (Exception e) {
			// malformed responses are ignored
		}
	}

	/**
	 * A null list, which Gson gives for an empty resmsg, changes nothing here.
	 */
	private void refreshOrders(List<OrderBean> orderBeans) {
		if (orderBeans != null) {
			orders.clear();
			orders.addAll(orderBeans);
			mRecyclerView.refreshComplete();
			adapter.notifyDataSetChanged();
			pageIndex = 1;
		}
	}

	private void appendOrders(List<OrderBean> orderBeans) {
		if (orderBeans != null) {
			orders.addAll(orderBeans);
			// Paging ends once a page comes back with fewer than the 10 rows buildParams asks for.
			// For example, 7 rows set no-more, while 10 rows move pageIndex from 1 to 2 so the
			// next request is page 3.
			if (orderBeans.size() < 10) {
				mRecyclerView.setNoMore(true);
			} else {
				mRecyclerView.loadMoreComplete();
			}
			adapter.notifyDataSetChanged();
			pageIndex++;
		}
	}


	private RequestParams buildParams() {
		RequestParams params = new RequestParams();
		params.put("operate", "95");
		// The account comes from SpUtil.getAccountId, while corp and tcorp use SpUtil.getString
		// with a null fallback.
		params.put("account_id", SpUtil.getAccountId());
		params.put("corp",  SpUtil.getString("corp", null));
		params.put("tcorp",  SpUtil.getString("tcorp", null));
		params.put("rows", Integer.valueOf(10));
		// Page 0 for a first load, refresh or retry. After a refresh the first load-more sends 2,
		// matching the 2, 3, ... sequence of the fragments that store the next page directly.
		params.put("page", Integer.valueOf(loadingMore ? pageIndex + 1 : pageIndex));
		params.put("state", "1");
		return RequestSigner.sign(params);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOrderEvent(OrderBean orderBean) {
		for (OrderBean bean : orders) {
			if (orderBean.equals(bean)) {
				orderBean.setState("5");
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public String getTitle() {
		return "已支付";
	}
}
