/*
 * Feeds a ListView one ledger row per map, filling seven text views from the keys rq, km, zy,
 * jfmny, dfmny, fx and ye. Rows are reused through convertView, so every bind sets all seven
 * fields again.
 */
package com.renmetra.cwzx.activity.report.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of a subsidiary ledger: date, account and summary, then debit, credit, balance side and
 * balance.
 */
public class DetailAdapter extends BaseAdapter {

    /**
     * May be null, which getCount treats as no rows. The list is held by reference, so changes to
     * it appear after notifyDataSetChanged.
     */
    private final List<Map<String, String>> rows;
    private final Activity activity;

    public DetailAdapter(List<Map<String, String>> rows, Activity activity) {
        this.rows = rows;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent for its layout params but not attached, because the ListView
            // adds the row itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.reports_item_ledger, parent, false);
        }
        // A key missing from the map gives null, and TextView shows null as blank, so that column
        // stays empty.
        Map<String, String> row = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_ledger_rq)).setText(row.get("rq"));
        ((TextView) convertView.findViewById(R.id.tv_ledger_km)).setText(row.get("km"));
        ((TextView) convertView.findViewById(R.id.tv_ledger_zy)).setText(row.get("zy"));
        ((TextView) convertView.findViewById(R.id.tv_ledger_jf)).setText(row.get("jfmny"));
        ((TextView) convertView.findViewById(R.id.tv_ledger_df)).setText(row.get("dfmny"));
        ((TextView) convertView.findViewById(R.id.tv_ledger_fx)).setText(row.get("fx"));
        ((TextView) convertView.findViewById(R.id.tv_ledger_ye)).setText(row.get("ye"));
        return convertView;
    }
}
