/*
 * Adapts a list of strings to a grid in which each cell is a CheckBox inflated from
 * item_checkbox_grid and labelled with its string. A null list shows as an empty grid.
 */
package com.renmetra.cwzx.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.renmetra.cwzx.R;

import java.util.ArrayList;

/** A grid of ticks: each cell is a CheckBox showing one of the given texts. */
public class CheckBoxGridAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<String> items;

    public CheckBoxGridAdapter(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, so only its text is set here. Its checked state
        // stays as it was.
        CheckBox checkBox = (CheckBox) convertView;
        if (checkBox == null) {
            checkBox = (CheckBox) LayoutInflater.from(activity).inflate(R.layout.item_checkbox_grid, parent, false);
        }
        checkBox.setText(items.get(position));
        return checkBox;
    }
}
