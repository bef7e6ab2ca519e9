/*
 * Shows a list of EnterpriseItemDao rows, each with the company name, taxpayer number and business
 * state, and turns a tap on a row into a company change on the owning activity. Data arrives
 * through setData, which replaces the list, or through addItem and addItems, which append. Each of
 * these calls refreshes the list view. getView reuses rows through a ViewHolder kept in the row's
 * tag.
 */
package com.renmetra.cwzx.publicmodel.enterprise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.publicmodel.enterprise.CompanyListActivity_;
import com.renmetra.cwzx.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * The companies of CompanyListActivity_; the first row is the current company when the server
 * names one. A tap on a row switches to its company.
 */
public class CompanyListAdapter extends BaseAdapter {
    private final CompanyListActivity_ activity;
    /**
     * The adapter owns this list, and callers change it only through the methods below.
     */
    private final List<EnterpriseItemDao> items = new ArrayList<>();

    public CompanyListAdapter(CompanyListActivity_ activity) {
        this.activity = activity;
    }

    public void setData(List<EnterpriseItemDao> list) {
        // The caller may pass the list it keeps, so copy before clearing.
        List<EnterpriseItemDao> copy = new ArrayList<>(list);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    public void addItem(EnterpriseItemDao item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Appends without copying, and a null list throws.
     */
    public void addItems(List<EnterpriseItemDao> list) {
        items.addAll(list);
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
        // The position serves as the id, so ids do not stay stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated with parent for its layout params but is not attached, because
        // the ListView attaches it.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_company_list, parent, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_company_name);
            holder.codeTv = (TextView) convertView.findViewById(R.id.tv_company_code);
            holder.stateTv = (TextView) convertView.findViewById(R.id.tv_company_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EnterpriseItemDao item = items.get(position);
        holder.nameTv.setText(item.getEntName());
        holder.codeTv.setText(item.getTaxpayerNum());
        // A company without business info shows an empty state rather than throwing, and the empty
        // text also clears whatever a reused row showed before.
        holder.stateTv.setText(item.getBusiInfo() == null ? "" : item.getBusiInfo().getStateDesc());
        // Set again on every bind, so a reused row switches to the company it now shows.
        convertView.setOnClickListener(view -> onCompanyClick(item, view));
        return convertView;
    }

    @SensorsDataInstrumented
    private void onCompanyClick(EnterpriseItemDao item, View view) {
        // The change is handed to the activity first, and the analytics call then records the
        // click on the tapped view.
        activity.changeCompany(item);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Caches the three text views so that reused rows skip findViewById.
     */
    static class ViewHolder {
        TextView nameTv;
        TextView codeTv;
        TextView stateTv;
    }
}
