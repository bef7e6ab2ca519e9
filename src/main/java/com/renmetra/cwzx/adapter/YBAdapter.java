/*
 * List adapter over a list of string maps that gives each row one of two holders: a row whose map
 * has the key "djpz" gets YBHolder1 and a view type one above the base type, and any other row
 * gets YBHolder4. getView stores the row position in a field before delegating, and getHolder
 * reads that field, so the holder it picks matches the current row only when it is called during
 * that getView call. hasMore is false, so no further pages load.
 */
package com.renmetra.cwzx.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.base.MyBaseAdapter;
import com.renmetra.cwzx.holder.YBHolder1;
import com.renmetra.cwzx.holder.YBHolder4;

import java.util.List;
import java.util.Map;

public class YBAdapter extends MyBaseAdapter {

    BaseHolder holder;
    int position;

    public YBAdapter(List list) {
        super(list);
    }

    @Override
    public int getViewTypeCount() {
        // Adds one view type on top of the base count to cover the rows keyed "djpz".
        return super.getViewTypeCount() + 1;
    }

    @Override
    public int getInnerType(int position) {
        List<Map<String, String>> data = getList();
        if (data.get(position).containsKey("djpz")) {
            return super.getInnerType(position) + 1;
        } else {
            return super.getInnerType(position);
        }

    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public BaseHolder getHolder() {
        List<Map<String, String>> data = getList();
        if (data.get(position).containsKey("djpz")) {
            holder = new YBHolder1();
        } else {
            holder = new YBHolder4();
        }
        return holder;
    }

    @Override
    public List onLoadMore() {

        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored because getHolder takes no position argument and must find this row's map through
        // this field.
        this.position = position;
        return super.getView(position, convertView, parent);
    }
}
