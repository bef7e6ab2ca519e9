/*
 * Lists invoice applications for the statistics screen in a ListView and opens the tapped one's
 * detail. The adapter reads whatever list it currently holds, so setData swaps the rows. The list
 * must then be told to redraw.
 */
package com.renmetra.cwzx.activity.index.kptj.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.kptj.KpDetailActivity;
import com.renmetra.cwzx.activity.index.kptj.dao.Kp;
import com.renmetra.cwzx.util.ResourceUtils;

import java.util.ArrayList;

/**
 * The rows of the invoice statistics: buyer, applying date, amount and status; a tap opens the
 * application's detail.
 */
public class KpListAdapter extends BaseAdapter {

    private ArrayList<Kp> data;
    private final Activity activity;

    public KpListAdapter(ArrayList<Kp> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must.
     */
    public void setData(ArrayList<Kp> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its views; a new one is inflated only when none is given.
        if (convertView == null) {
            convertView = ResourceUtils.inflate(R.layout.item_kp_tongji_list);
        }
        // Only the amount is formatted; the name, the applying date from sqrq_str and the status
        // name are shown as stored.
        final Kp kp = data.get(position);
        ((TextView) convertView.findViewById(R.id.kp_item_name_tv)).setText(kp.getKpCompanyName());
        ((TextView) convertView.findViewById(R.id.kp_item_date_tv)).setText(kp.getSqrq_str());
        ((TextView) convertView.findViewById(R.id.kp_item_money_tv)).setText(ResourceUtils.formatAmount(kp.getKpJinE()));
        ((TextView) convertView.findViewById(R.id.kp_item_status_tv)).setText(kp.getKpStatusTypeName());
        // The listener is set on every bind so that a recycled row opens its current application.
        convertView.setOnClickListener(v -> KpDetailActivity.start(activity, kp.getId()));
        return convertView;
    }
}
