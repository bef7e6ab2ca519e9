/*
 * Feeds a ListView with DataDao rows. It inflates index_item_data_info only when no recycled view
 * is offered and caches the four text views in a ViewHolder tag. The list reference is kept as
 * given, so changes the caller makes to it appear after notifyDataSetChanged.
 */
package com.renmetra.cwzx.activity.index.reverse_data.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.dao.DataDao;

import java.util.List;

/**
 * The documents of a hand-over: name, period, count and note of each.
 */
public class DataInfoAdapter extends BaseAdapter {

    /**
     * Stored as passed and may be null; a null list reports zero rows.
     */
    private final List<DataDao> items;
    private final LayoutInflater inflater;

    public DataInfoAdapter(List<DataDao> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public DataDao getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against parent without attaching, so the row gets the parent's layout
            // params while the ListView adds the row itself.
            convertView = inflater.inflate(R.layout.index_item_data_info, parent, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.dataNameTv);
            holder.periodTv = (TextView) convertView.findViewById(R.id.dataPeriodTv);
            holder.numsTv = (TextView) convertView.findViewById(R.id.dataNumsTv);
            holder.memoTv = (TextView) convertView.findViewById(R.id.dataMemoTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DataDao item = items.get(position);
        holder.nameTv.setText(item.getName());
        String begin = item.getVbperiod();
        String end = item.getVeperiod();
        // With begin 01 and end 06 the text is 01 ~ 06; with only begin it is 01; with no begin it
        // is empty even when end is set.
        holder.periodTv.setText(TextUtils.isEmpty(begin) ? "" : begin + (TextUtils.isEmpty(end) ? "" : " ~ " + end));
        // A count of 3 shows as 3份.
        holder.numsTv.setText(item.getNums() + "份");
        holder.memoTv.setText(item.getMemo());
        // Visibility is set both ways on every call, because a recycled row may still be hidden
        // from an earlier item.
        holder.memoTv.setVisibility(TextUtils.isEmpty(item.getMemo()) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Caches the row's text views so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        TextView nameTv;
        TextView periodTv;
        TextView numsTv;
        TextView memoTv;
    }
}
