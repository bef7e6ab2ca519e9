/*
 * Shows the apps not yet on the home grid, using the same item layout and icon lookup as
 * FunGridAdapter but no click listener. dataList is public, so it can be read or changed from
 * outside the adapter; after such a change, notifyDataSetChanged must be called for the grid to
 * update.
 */
package com.renmetra.cwzx.activity.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.dao.model.ModelItemDao;

import java.util.ArrayList;
import java.util.List;

/** The other apps that can be added to the home grid (the screen handles the taps). */
public class OtherModelAdapter extends BaseAdapter {
    private final Activity activity;
    public List<ModelItemDao> dataList = new ArrayList<>();

    public OtherModelAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<ModelItemDao> data) {
        // Null becomes an empty list; a given list is kept as it is, so the caller's list and
        // dataList are one object.
        this.dataList = data == null ? new ArrayList<ModelItemDao>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ModelItemDao getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.tabs_fun_grid_item, null);
        }
        ModelItemDao item = getItem(position);
        ((TextView) convertView.findViewById(R.id.fun_item_name)).setText(item.getName());
        ((ImageView) convertView.findViewById(R.id.fun_item_icon)).setImageResource(FunGridAdapter.iconId(activity, item.getIcon()));
        return convertView;
    }
}
