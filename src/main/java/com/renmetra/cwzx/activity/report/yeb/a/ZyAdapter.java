/*
 * Binds each staff member into the shared balance row: a period line with debit and credit, then
 * the balance. A tap opens ZyDetailActivity for that item. It reuses GysAdapter's holder and line
 * helpers.
 */
package com.renmetra.cwzx.activity.report.yeb.a;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.yeb.adapter.GysAdapter;
import com.renmetra.cwzx.activity.report.yeb.dao.ZyDataDao;
import com.renmetra.cwzx.activity.report.yeb.detail.ZyDetailActivity;

import java.util.List;

/**
 * Staff balances: each person with the period's debit and credit and the balance; a tap opens the
 * person's monthly balances.
 */
public class ZyAdapter extends RecyclerView.Adapter<GysAdapter.Holder> {

    private final Activity activity;
    private final List<ZyDataDao> items;

    public ZyAdapter(Activity activity, List<ZyDataDao> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public GysAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GysAdapter.Holder(activity.getLayoutInflater().inflate(R.layout.yeb_item_balance, parent, false));
    }

    @Override
    public void onBindViewHolder(GysAdapter.Holder holder, int position) {
        ZyDataDao item = items.get(position);
        holder.name.setText(item.getMc());
        holder.lines.removeAllViews();
        GysAdapter.addLine(holder.lines, activity.getString(R.string.yeb_period_amount),
                GysAdapter.lineValue(0, null, null, item.getBqfsjf(), item.getBqfsdf()));
        GysAdapter.addLine(holder.lines, activity.getString(R.string.yeb_balance), item.getYe());
        // A new listener is set on every bind, so a recycled row opens the item it now shows, not
        // the one it showed before.
        holder.itemView.setOnClickListener(v -> ZyDetailActivity.ZyDetailLauncher.launch(activity, item));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
