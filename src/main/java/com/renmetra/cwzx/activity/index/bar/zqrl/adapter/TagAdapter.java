/*
 * Feeds a list view one tag view per string in the given list, in list order. The list is kept as
 * given, not copied, so the count and the texts always come from its current contents.
 */
package com.renmetra.cwzx.activity.index.bar.zqrl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;

import java.util.List;

/**
 * The tax kinds of a calendar row, one tag each.
 */
public class TagAdapter extends BaseAdapter {

    private final List<String> tags;

    public TagAdapter(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public String getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and inflated only when none is offered. The text is set
        // on every call either way, so a reused row never keeps an earlier tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_item_zqrl_tag, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.zqrlTagTv)).setText(tags.get(position));
        return convertView;
    }
}
