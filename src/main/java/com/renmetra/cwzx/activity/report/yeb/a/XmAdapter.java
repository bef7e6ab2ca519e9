/*
 * Binds each project's name and its detail lines into the shared balance row layout, reusing
 * GysAdapter's holder and line helpers so all balance lists look alike. The lines are rebuilt on
 * every bind.
 */
package com.renmetra.cwzx.activity.report.yeb.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.yeb.adapter.GysAdapter;
import com.renmetra.cwzx.activity.report.yeb.dao.XmDataDao;

import java.util.List;

/**
 * Project balances: each project with its opening balance, the period's debit and credit, and its
 * closing balance.
 */
public class XmAdapter extends RecyclerView.Adapter<GysAdapter.Holder> {

    private final List<XmDataDao> items;

    public XmAdapter(List<XmDataDao> items) {
        this.items = items;
    }

    @Override
    public GysAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GysAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yeb_item_balance, parent, false));
    }

    @Override
    public void onBindViewHolder(GysAdapter.Holder holder, int position) {
        XmDataDao item = items.get(position);
        holder.name.setText(item.getMc());
        // Cleared first because a recycled holder still carries the lines of the item it showed
        // before, and without this the lines would pile up.
        holder.lines.removeAllViews();
        // A project without mxvos shows only its name.
        if (item.getMxvos() != null) {
            for (XmDataDao.MxvosBean line : item.getMxvos()) {
                GysAdapter.addLine(holder.lines, line.getMc(),
                        GysAdapter.lineValue(line.getStatus(), line.getYe(), line.getFx(), line.getBqfsjf(), line.getBqfsdf()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
