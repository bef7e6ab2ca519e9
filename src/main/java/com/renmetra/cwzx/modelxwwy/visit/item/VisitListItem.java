/*
 * Binds one visit into the row layout that the visit lists share, and lets subclasses decide
 * through showStatus whether the state label appears. The base row hides the label; each subclass
 * shown returns true.
 */
package com.renmetra.cwzx.modelxwwy.visit.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem;
import com.renmetra.cwzx.modelxwwy.visit.model.VisitListModel;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/** A visit row: the customer, the time (visited, else planned) and the matter. */
public class VisitListItem extends AbsAdapterRecyclerItem<VisitListModel> {

    /**
     * The context is neither stored nor used here.
     */
    public VisitListItem(Context context) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_visit_list;
    }

    /** Whether the row shows the visit's state. */
    protected boolean showStatus() {
        return false;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, VisitListModel data, int position) {
        // The time line shows vtime once it is set and falls back to ptime while vtime is null or
        // empty. For example, a visit with only a plan time shows that plan time.
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tvVisitName)).setText(data.getUname());
        ((TextView) view.findViewById(R.id.tvVisitTime)).setText(
                TextUtils.isEmpty(data.getVtime()) ? data.getPtime() : data.getVtime());
        ((TextView) view.findViewById(R.id.tvVisitContent)).setText(data.getVmatter());
        TextView status = view.findViewById(R.id.tvVisitStatus);
        // Visibility is set both ways on every bind, because rows are recycled and the row may
        // still carry the label's state from an earlier bind.
        status.setVisibility(showStatus() ? View.VISIBLE : View.GONE);
        status.setText(data.getVistatusname());
    }
}
