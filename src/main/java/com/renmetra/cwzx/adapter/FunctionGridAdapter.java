/*
 * Feeds ModelItemDao entries to a grid. A tabs_fun_grid_item cell is inflated only when none is
 * recycled, and filling the cell's contents is left to FunGridAdapter.bindItem, so both adapters
 * bind a cell the same way.
 */
package com.renmetra.cwzx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.adapter.FunGridAdapter;
import com.renmetra.cwzx.dao.model.ModelItemDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The function grid of the finance page: icon and name of each entry; a tap opens the entry's
 * screen.
 */
public class FunctionGridAdapter extends BaseAdapter {

    private final List<ModelItemDao> list;
    private final Context context;

    public FunctionGridAdapter(List<ModelItemDao> list, Context context) {
        // A null list becomes an empty one here, so getCount and getItem need no null checks; a
        // list that is passed in is kept by reference.
        this.list = list == null ? new ArrayList<ModelItemDao>() : list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ModelItemDao getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the grid supplies the cell's layout parameters when it
            // adds the cell.
            convertView = View.inflate(context, R.layout.tabs_fun_grid_item, null);
        }
        // Rebound on every call, because a recycled cell still shows its previous entry.
        FunGridAdapter.bindItem(context, convertView, getItem(position));
        return convertView;
    }
}
