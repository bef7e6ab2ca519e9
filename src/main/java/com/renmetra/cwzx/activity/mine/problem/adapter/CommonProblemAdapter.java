/*
 * Shows each common question as a numbered title with its answer beneath, and keeps the indexes of
 * expanded rows in opened. A tap toggles the row's index in that set and rebinds every row, and
 * binding reads the set to decide whether the answer is shown. The items list is kept as passed
 * in, so its changes appear after the next notify.
 */
package com.renmetra.cwzx.activity.mine.problem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.mine.problem.dao.CommonProblemDao;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The common questions; tapping a question shows or hides its answer.
 */
public class CommonProblemAdapter extends RecyclerView.Adapter<CommonProblemAdapter.ProblemHolder> {

    private final Context context;
    private final List<CommonProblemDao> items;
    private final Set<Integer> opened = new HashSet<>();

    public CommonProblemAdapter(Context context, List<CommonProblemDao> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ProblemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProblemHolder(LayoutInflater.from(context).inflate(R.layout.index_item_common_problem, parent, false));
    }

    @Override
    public void onBindViewHolder(final ProblemHolder holder, int position) {
        CommonProblemDao item = items.get(position);
        // Numbering starts at 1: position 0 with the title "Fees" shows "1. Fees".
        holder.titleTv.setText((position + 1) + ". " + item.getTitle());
        holder.contentTv.setText(item.getContent());
        // Visibility is set on every bind, both ways, because a recycled holder may still show
        // another row's answer.
        holder.contentTv.setVisibility(opened.contains(position) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list's refresh header comes first in the adapter positions.
                int pos = holder.getAdapterPosition() - 1;
                // remove returns false when the index was absent, so one call closes an open row
                // and the add opens a closed one; for example adapter position 3 toggles item 2.
                if (!opened.remove(pos)) {
                    opened.add(pos);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ProblemHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView contentTv;

        ProblemHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.problemTitleTv);
            contentTv = (TextView) itemView.findViewById(R.id.problemContentTv);
        }
    }
}
