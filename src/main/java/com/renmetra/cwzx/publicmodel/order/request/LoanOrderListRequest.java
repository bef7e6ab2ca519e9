package com.renmetra.cwzx.publicmodel.order.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.order.MyOrderActivity;
import com.renmetra.cwzx.publicmodel.order.OrderDetailActicity;
import com.renmetra.cwzx.publicmodel.order.bean.LoanOrderBean;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page (20 rows) of the user's service orders for MyOrderActivity, or, with a service
 * order id, that one order for OrderDetailActicity.
 */
public class LoanOrderListRequest extends Task<Activity, String> {
    public static final int PAGE_SIZE = 20;

    private final int page;

    public LoanOrderListRequest(Activity host, int page, String serviceOrderId) {
        super(host);
        this.page = page;
        addParam("operate", "1");
        addParam("page", page);
        addParam("rows", PAGE_SIZE);
        addParam("serviceOrderId", serviceOrderId);
    }

    @Override
    public String getAction() {
        return "loanordersvlt!doAction.action";
    }

    @Override
    public void onSuccess(Activity host, int state, String str, String message, JSONObject json) {
        if (host.isFinishing()) {
            return;
        }
        List<LoanOrderBean> list = null;
        try {
            list = new Gson().fromJson(message, new TypeToken<List<LoanOrderBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (host instanceof MyOrderActivity) {
            MyOrderActivity activity = (MyOrderActivity) host;
            activity.hasMore = list.size() >= PAGE_SIZE;
            if (page == 1 && list.isEmpty()) {
                activity.showEmpty();
            } else {
                activity.showContent();
            }
            activity.showOrders(list);
        } else if (host instanceof OrderDetailActicity) {
            if (list.isEmpty()) {
                ToastUtil.showError("订单不存在");
            } else {
                ((OrderDetailActicity) host).showOrderDetail(list);
            }
        }
    }

    @Override
    public void onFailure(Activity host, int state, String str, String message) {
        ToastUtil.showError(message);
        if (host instanceof MyOrderActivity && !host.isFinishing()) {
            ((MyOrderActivity) host).showError();
        }
    }

    @Override
    public void onFinish(Activity host) {
        if (host instanceof MyOrderActivity && !host.isFinishing()) {
            ((MyOrderActivity) host).finishRefreshing();
        }
    }
}
