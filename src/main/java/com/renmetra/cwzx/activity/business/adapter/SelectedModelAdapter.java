/*
 * Holds the apps picked for the home grid. setData loads them, addItem appends one, and a tap
 * removes one. getData returns the live list, so a caller sees every change. Each change calls
 * notifyDataSetChanged, so the grid redraws at once.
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

/** The apps chosen for the home grid; a tap takes one out. */
public class SelectedModelAdapter extends BaseAdapter {
    private final Activity activity;
    private List<ModelItemDao> data = new ArrayList<>();

    public SelectedModelAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<ModelItemDao> data) {
        this.data = data == null ? new ArrayList<ModelItemDao>() : data;
        notifyDataSetChanged();
    }

    public List<ModelItemDao> getData() {
        return data;
    }

    public void addItem(ModelItemDao item) {
        // There is no duplicate check, so adding an item that is already present shows it twice.
        data.add(item);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.tabs_fun_grid_item, null);
        }
        ModelItemDao item = getItem(position);
        ((TextView) convertView.findViewById(R.id.fun_item_name)).setText(item.getName());
        ((ImageView) convertView.findViewById(R.id.fun_item_icon)).setImageResource(FunGridAdapter.iconId(activity, item.getIcon()));
        // The listener is set again on each bind with that bind's position, so a tap removes
        // whatever item sits at that position. Later items shift down by one: tapping position 1
        // of A, B, C leaves A, C.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
