/*
 * Binds each map's uname to the name view of shared_util_item_company; the list is held by
 * reference, not copied, and no other key is read.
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
 * List of the locally kept companies that wait for activation; each row shows the company name
 * ("uname").
 */
public class InactiveCompanyAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The wildcard lets callers pass a list of any Map subtype, such as HashMap, without copying
     * it; the items are only read.
     */
    private final List<? extends Map<String, String>> items;

    public InactiveCompanyAdapter(Context context, List<? extends Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is recycled; the name is rewritten on every call.
            convertView = LayoutInflater.from(context).inflate(R.layout.shared_util_item_company, parent, false);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.shared_util_company_name);
        nameView.setText(getItem(position).get("uname"));
        return convertView;
    }
}
