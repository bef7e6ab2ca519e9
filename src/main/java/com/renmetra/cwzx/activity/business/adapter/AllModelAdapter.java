/*
 * Lists the role's apps with the home grid's item layout and FunGridAdapter.bindItem, so each item
 * looks and opens exactly as it does on the home grid.
 */
package com.renmetra.cwzx.activity.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.dao.model.ModelItemDao;

import java.util.ArrayList;
import java.util.List;

/** All the apps of the user's role; a tap opens the app, as on the home grid. */
public class AllModelAdapter extends BaseAdapter {
    private final Activity activity;
    private List<ModelItemDao> data = new ArrayList<>();

    public AllModelAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<ModelItemDao> data) {
        // A null list becomes an empty one, so getCount never fails. A non-null list is kept, not
        // copied, so later changes to it show after the next notifyDataSetChanged.
        this.data = data == null ? new ArrayList<ModelItemDao>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ModelItemDao getItem(int position) {
        return data.get(position);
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
        FunGridAdapter.bindItem(activity, convertView, getItem(position));
        return convertView;
    }
}
