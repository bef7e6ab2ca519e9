/*
 * Binds each map of the daily report to one reports_item_day row, reading the keys date, djsl,
 * pzsl, xjhz, xjye, yhhz and yhye. A ViewHolder stored as the row's tag caches the seven text
 * views, so a recycled row skips the view lookups. Values are shown exactly as given, with no
 * formatting.
 */
package com.renmetra.cwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;

import java.util.List;
import java.util.Map;

/**
 * Daily report rows: the day, the counts of documents and vouchers, and the cash and bank
 * totals with their balances.
 */
public class DayReportAdapter extends BaseAdapter {

    private final Context context;
    private final List<Map<String, String>> dataList;

    public DayReportAdapter(Context context, List<Map<String, String>> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated with the parent for its layout parameters but is not attached,
        // because the list adds it itself. The holder is created only in this branch, so every
        // recycled row reaching the else branch already carries one.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.reports_item_day, parent, false);
            holder = new ViewHolder();
            holder.dateTv = (TextView) convertView.findViewById(R.id.tv_day_date);
            holder.djslTv = (TextView) convertView.findViewById(R.id.tv_day_djsl);
            holder.pzslTv = (TextView) convertView.findViewById(R.id.tv_day_pzsl);
            holder.xjhzTv = (TextView) convertView.findViewById(R.id.tv_day_xjhz);
            holder.xjyeTv = (TextView) convertView.findViewById(R.id.tv_day_xjye);
            holder.yhhzTv = (TextView) convertView.findViewById(R.id.tv_day_yhhz);
            holder.yhyeTv = (TextView) convertView.findViewById(R.id.tv_day_yhye);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All seven fields are set on every call, so a recycled row shows nothing from its
        // previous position; a missing key gives null text.
        Map<String, String> item = dataList.get(position);
        holder.dateTv.setText(item.get("date"));
        holder.djslTv.setText(item.get("djsl"));
        holder.pzslTv.setText(item.get("pzsl"));
        holder.xjhzTv.setText(item.get("xjhz"));
        holder.xjyeTv.setText(item.get("xjye"));
        holder.yhhzTv.setText(item.get("yhhz"));
        holder.yhyeTv.setText(item.get("yhye"));
        return convertView;
    }

    /**
     * Holds one row's views, and stays attached as the row's tag for as long as the row is
     * recycled.
     */
    static class ViewHolder {
        TextView dateTv;
        TextView djslTv;
        TextView pzslTv;
        TextView xjhzTv;
        TextView xjyeTv;
        TextView yhhzTv;
        TextView yhyeTv;
    }
}
