/*
 * Binds each stock item into the shared balance row as four labelled lines: category, quantity,
 * unit price and amount. It uses GysAdapter's holder and addLine. The labels come from string
 * resources through activity, which also supplies the inflater.
 */
package com.renmetra.cwzx.activity.report.yeb.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.yeb.dao.ChDataDao_;

import java.util.List;

/**
 * Stock balances: each item with its category, quantity, unit price and amount.
 */
public class ChAdapter extends RecyclerView.Adapter<GysAdapter.Holder> {

    private final Activity activity;
    private final List<ChDataDao_.ResmsgBean.Fzmxvos1Bean> items;

    public ChAdapter(Activity activity, List<ChDataDao_.ResmsgBean.Fzmxvos1Bean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public GysAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GysAdapter.Holder(activity.getLayoutInflater().inflate(R.layout.yeb_item_balance, parent, false));
    }

    @Override
    public void onBindViewHolder(GysAdapter.Holder holder, int position) {
        ChDataDao_.ResmsgBean.Fzmxvos1Bean item = items.get(position);
        holder.name.setText(item.getMc());
        // Recycled holders keep their old lines, so the lines are cleared before the four are
        // added; otherwise each rebind would add four more.
        holder.lines.removeAllViews();
        GysAdapter.addLine(holder.lines, activity.getString(R.string.yeb_ch_type), item.getFzlx_mc());
        GysAdapter.addLine(holder.lines, activity.getString(R.string.yeb_ch_count), item.getCount());
        GysAdapter.addLine(holder.lines, activity.getString(R.string.yeb_ch_price), item.getDj());
        GysAdapter.addLine(holder.lines, activity.getString(R.string.yeb_ch_amount), item.getYe());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
