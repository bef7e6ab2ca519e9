/*
 * Lists receiver names, one text tag per name, with the position as the item id.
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

/** The receivers of a work log, one tag each. */
public class ReceiverAdapter extends BaseAdapter {
    private final List<String> names;
    private final Context context;

    public ReceiverAdapter(List<String> names, Context context) {
        this.names = names;
        this.context = context;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The tag layout's root must be a TextView, since both a recycled view and a newly
        // inflated one are cast to it. The text is set on every call, so a recycled tag shows this
        // position's name.
        TextView view = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.worklog_receiver_tag_item, parent, false);
        view.setText(names.get(position));
        return view;
    }
}
