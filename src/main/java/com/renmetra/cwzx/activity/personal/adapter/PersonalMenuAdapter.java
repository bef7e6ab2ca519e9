/*
 * Adapts a list of menu entries for a grid, choosing the cell layout by the type given at
 * construction. Filling each cell is left to FunGridAdapter.bindItem, so both menus show their
 * entries the same way.
 */
package com.renmetra.cwzx.activity.personal.adapter;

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
 * The personal side's service menu: type 0 the small grid of the home page, type 1 the larger
 * cells of the service page. A tap opens the entry's screen.
 */
public class PersonalMenuAdapter extends BaseAdapter {

    private final Context context;
    /**
     * A value of 1 picks the service-page cell layout. Any other value, including the default 0,
     * picks the home grid cell.
     */
    private final int type;
    private List<ModelItemDao> data = new ArrayList<>();

    public PersonalMenuAdapter(Context context) {
        this(context, 0);
    }

    public PersonalMenuAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setData(List<ModelItemDao> data) {
        // Null becomes an empty list, so getCount never fails. A given list is kept as the same
        // object, not copied, so later changes to it show after the next notify.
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
            convertView = View.inflate(context, type == 1 ? R.layout.tabs_personal_server_item : R.layout.tabs_fun_grid_item, null);
        }
        FunGridAdapter.bindItem(context, convertView, getItem(position));
        return convertView;
    }
}
