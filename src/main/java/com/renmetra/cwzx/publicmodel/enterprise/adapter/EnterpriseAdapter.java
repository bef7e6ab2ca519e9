/*
 * Lists EnterpriseItemDao rows with name, agency name and business state, reusing rows through a
 * tagged ViewHolder. setData replaces the rows, addData and appendData append, and clear empties
 * the list. Each of these ends with notifyDataSetChanged so the list redraws.
 */
package com.renmetra.cwzx.publicmodel.enterprise.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.publicmodel.enterprise.dao.EnterpriseItemDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's companies with their agency, for the company management and search screens.
 */
public class EnterpriseAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * This list is public, so other code can read or change the rows directly, but such changes
     * reach the screen only after a notifyDataSetChanged.
     */
    public final List<EnterpriseItemDao> items = new ArrayList<>();

    public EnterpriseAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the rows, keeping the given order; for example, three old rows and two new ones
     * leave two rows.
     */
    public void setData(List<EnterpriseItemDao> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<EnterpriseItemDao> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Same as addData: both append after the existing rows.
     */
    public void appendData(List<EnterpriseItemDao> list) {
        addData(list);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public EnterpriseItemDao getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so the id of a company changes after setData or clear.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_enterprise, parent, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_enterprise_name);
            holder.agencyTv = (TextView) convertView.findViewById(R.id.tv_enterprise_agency);
            holder.stateTv = (TextView) convertView.findViewById(R.id.tv_enterprise_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EnterpriseItemDao item = items.get(position);
        holder.nameTv.setText(item.getEntName());
        holder.agencyTv.setText(item.getAgencyEntName());
        // An item without business info gets an empty state text, which also clears text left in a
        // reused row.
        holder.stateTv.setText(item.getBusiInfo() == null ? "" : item.getBusiInfo().getStateDesc());
        return convertView;
    }

    static class ViewHolder {
        TextView nameTv;
        TextView agencyTv;
        TextView stateTv;
    }
}
