/*
 * Shows the name of each IndustryDao in a row, reusing a recycled row when the list view passes
 * one in.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.publicmodel.enterprise.modify.list.dao.IndustryDao;

import java.util.ArrayList;

/** The industries, one name a row. */
public class IndustryAdapter extends BaseAdapter {

    /**
     * Holds the caller's list itself, so changes the caller makes show once the list view
     * refreshes. A null list makes getCount throw.
     */
    private ArrayList<IndustryDao> list;

    public IndustryAdapter(ArrayList<IndustryDao> list) {
        this.list = list;
    }

    /**
     * Swaps the list without notifying, so the caller must call notifyDataSetChanged for the view
     * to redraw.
     */
    public void setData(ArrayList<IndustryDao> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // findViewById runs on every bind, because no holder caches the text view.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_industry_layout, parent, false);
        ((TextView) row.findViewById(R.id.industryNameTv)).setText(list.get(position).getName());
        return row;
    }
}
