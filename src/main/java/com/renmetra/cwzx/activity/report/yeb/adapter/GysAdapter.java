/*
 * Binds each supplier or customer into a balance row that holds its name and one line per mxvos
 * entry. It also supplies the Holder, lineValue and addLine that the project, staff and stock
 * adapters share, so a change to the Holder's ids or to addLine's layout alters all four lists.
 */
package com.renmetra.cwzx.activity.report.yeb.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.yeb.dao.GysDataDao;

import java.util.List;

/**
 * Balances of suppliers or customers: each party with its opening balance, the period's debit
 * and credit, and its closing balance.
 */
public class GysAdapter extends RecyclerView.Adapter<GysAdapter.Holder> {

    private final List<GysDataDao.FzyelistBean> items;

    public GysAdapter(List<GysDataDao.FzyelistBean> items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yeb_item_balance, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GysDataDao.FzyelistBean item = items.get(position);
        holder.name.setText(item.getMc());
        // Recycled holders still hold their previous lines, and clearing them keeps each row to
        // exactly its own item's mxvos.
        holder.lines.removeAllViews();
        if (item.getMxvos() != null) {
            for (GysDataDao.FzyelistBean.MxvosBean line : item.getMxvos()) {
                addLine(holder.lines, line.getMc(),
                        lineValue(line.getStatus(), line.getYe(), line.getFx(), line.getBqfsjf(), line.getBqfsdf()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** A balance line (status 1 opening, 2 closing) shows "amount side"; a period line, debit and credit. */
    public static String lineValue(int status, String ye, String fx, String jf, String df) {
        // Only status 0 gives the debit-and-credit form, and every other status gives the balance
        // followed by its side. For example, lineValue(0, null, null, "100", "50") returns 借 100
        // 贷 50, while lineValue(2, "300", "借", null, null) returns 300 借.
        return status == 0 ? "借 " + jf + "  贷 " + df : ye + " " + fx;
    }

    public static void addLine(LinearLayout lines, String name, String value) {
        // Inflated against lines for its layout params but not attached, because addView attaches
        // it; the row layout's icon is hidden.
        View line = LayoutInflater.from(lines.getContext()).inflate(R.layout.tax_req_min_item_, lines, false);
        line.findViewById(R.id.iconImageV).setVisibility(View.GONE);
        ((TextView) line.findViewById(R.id.reqNameTv)).setText(name);
        ((TextView) line.findViewById(R.id.reqValueTv)).setText(value);
        lines.addView(line);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final LinearLayout lines;

        public Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.yebItemNameTv);
            lines = (LinearLayout) view.findViewById(R.id.yebItemLinesLayout);
        }
    }
}
