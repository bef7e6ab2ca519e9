/*
 * Pages through the account's orders sent with state "100", ten rows per request, in a
 * pull-to-refresh list. initViews registers with EventBus and starts the first load, and the
 * refresh, load-more and retry listeners set loadingMore and pageIndex before calling loadOrders.
 * Here pageIndex holds the last page received, and buildParams asks for the page after it when
 * loadingMore is set. parseResponse routes a successful list to refreshOrders or appendOrders, and
 * EventBus events mark equal rows with state "5".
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

public class MoneyBackFragment extends BaseOrderFragment {

	@BindView(R.id.recycler_view)
	XRecyclerView mRecyclerView;

	@BindView(R.id.loading)
	LoadingLayout mLoading;

	private List<OrderBean> orders;
	private MineOrderAdapter adapter;

	/**
	 * Last page loaded: 0 before any reply, 1 after a refresh, then raised by one per appended
	 * page.
	 */
	private int pageIndex = 0;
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
				// Cleared first so that buildParams, which reads both fields at call time,
				// requests page 0.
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

	/**
	 * When the request fails only status 2 is set, so rows and pageIndex are left as they were.
	 */
	private void loadOrders() {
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
			// optString turns a missing key into an empty string. On success resmsg carries the
			// order array as JSON text; otherwise it carries the message to show.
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
	 * Does nothing for a null list, such as Gson returns for an empty resmsg. Otherwise it
	 * replaces all rows and sets pageIndex to 1.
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
			// A page under the 10 requested rows means no more pages, so load-more is switched
			// off; a full page only ends the spinner.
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
		params.put("account_id",  SpUtil.getString("account_id", null));
		params.put("corp",  SpUtil.getString("corp", null));
		params.put("tcorp",  SpUtil.getString("tcorp", null));
		params.put("rows", Integer.valueOf(10));
		// Worked through: refresh sends page 0 and sets pageIndex to 1. The next load-more sends
		// page 2 and appends, reaching pageIndex 2, and the one after sends page 3.
		params.put("page", Integer.valueOf(loadingMore ? pageIndex + 1 : pageIndex));
		// Only the state value and the paging arithmetic differ from the other order fragments.
		params.put("state", "100");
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
				bean.setState("5");
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public String getTitle() {
		return "退款";
	}
}
