/*
 * Adapts wage slip items to rows showing a name and a value. getView inflates item_wages_detail
 * only when no row is recycled, then overwrites both texts, so a reused row never keeps old
 * values. A null items list gives zero rows, and getItem expects a position within the list.
 */
package com.renmetra.cwzx.activity.index.wages.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.wages.dao.WagesTypeDao;

import java.util.List;

/**
 * The items of one wage slip: name on the left, amount on the right.
 */
public class WagesDetailAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<WagesTypeDao> items;

    public WagesDetailAdapter(Activity activity, List<WagesTypeDao> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public WagesTypeDao getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_wages_detail, parent, false);
        }
        WagesTypeDao item = getItem(position);
        ((TextView) convertView.findViewById(R.id.wagesTypeNameTv)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.wagesTypeValueTv)).setText(item.getValue());
        return convertView;
    }
}
