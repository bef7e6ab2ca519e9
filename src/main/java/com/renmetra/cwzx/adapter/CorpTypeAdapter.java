/*
 * Binds each map's value to the row text, and its flag to the visibility of the check image, in
 * item_corp_type. The selection is not kept here: whoever owns the maps changes the flags and
 * refreshes the adapter.
 */
package com.renmetra.cwzx.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;

import java.util.List;
import java.util.Map;

/** The company natures to choose from: each row's label ("value") and its tick ("flag" Y/N). */
public class CorpTypeAdapter extends BaseAdapter {
    private final List<Map<String, String>> items;
    private final Activity activity;

    public CorpTypeAdapter(List<Map<String, String>> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_corp_type, parent, false);
        }
        // Read once per call, and both views are updated from it every time, so a recycled row
        // never keeps the previous row's tick.
        Map<String, String> item = items.get(position);
        ((TextView) convertView.findViewById(R.id.corpTypeTv)).setText(item.get("value"));
        ((ImageView) convertView.findViewById(R.id.corpTypeCheckIv))
                .setVisibility("Y".equals(item.get("flag")) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
