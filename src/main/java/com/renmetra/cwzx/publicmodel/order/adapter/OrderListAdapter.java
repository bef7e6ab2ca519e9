/*
 * Backs the order list with its own list of LoanOrderBean: setData replaces the rows, addData
 * appends a further page, and both tell the list view to redraw. getView reuses row views through
 * a ViewHolder kept in each view's tag. It fills the five texts from the bean and turns the state
 * code into a label.
 */
package com.renmetra.cwzx.publicmodel.order.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.publicmodel.order.bean.LoanOrderBean;
import com.renmetra.cwzx.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of MyOrderActivity: service, order number, fee, date and state.
 */
public class OrderListAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * This list is public and mutable, so any caller can change the rows, but a direct change
     * shows only after notifyDataSetChanged.
     */
    public final List<LoanOrderBean> items = new ArrayList<>();

    public OrderListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null list clears the rows and still redraws, leaving an empty list.
     */
    public void setData(List<LoanOrderBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows; a null list changes nothing but still calls
     * notifyDataSetChanged.
     */
    public void addData(List<LoanOrderBean> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LoanOrderBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row view is inflated only when none is recycled, and the holder stored in its tag
        // lets later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_order_list, parent, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_order_name);
            holder.stateTv = (TextView) convertView.findViewById(R.id.tv_order_state);
            holder.orderNoTv = (TextView) convertView.findViewById(R.id.tv_order_no);
            holder.moneyTv = (TextView) convertView.findViewById(R.id.tv_order_money);
            holder.dateTv = (TextView) convertView.findViewById(R.id.tv_order_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LoanOrderBean bean = items.get(position);
        holder.nameTv.setText(bean.getMerServiceName());
        holder.orderNoTv.setText(bean.getServiceOrderNo());
        // The fee string goes through ResourceUtils.formatMoney and gets the ￥ sign in front.
        holder.moneyTv.setText("￥" + ResourceUtils.formatMoney(bean.getServiceFee()));
        holder.dateTv.setText(bean.getCreateTime());
        holder.stateTv.setText(stateText(bean.getOrderStatus()));
        return convertView;
    }

    /** The same state names as the order detail. */
    private static String stateText(String status) {
        // A null status or any code not listed shows an empty label; for example 101 gives the
        // same unpaid label as 100 and 102, and 205 gives refund failed.
        if (status == null) {
            return "";
        }
        switch (status) {
            case "100":
            case "101":
            case "102":
                return "待支付";
            case "103":
                return "已完成";
            case "104":
                return "退款中";
            case "105":
                return "退款成功";
            case "106":
                return "已失效";
            case "205":
                return "退款失败";
            default:
                return "";
        }
    }

    static class ViewHolder {
        TextView nameTv;
        TextView stateTv;
        TextView orderNoTv;
        TextView moneyTv;
        TextView dateTv;
    }
}
