/*
 * Binds WorkLogListDao rows to RecyclerView items from worklog_list_item: sender, formatted time,
 * content and an unread mark. A tap on an unread row posts a WorkLogEvent through EventBusHelper,
 * and every tap then starts WorkLogDetailActivity with the row's id, its lx and the current form.
 * The list is held by reference, so rows the owner adds show after a refresh.
 */
package com.renmetra.cwzx.activity.index.worklog.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.worklog.detail.WorkLogDetailActivity;
import com.renmetra.cwzx.activity.index.worklog.list.WorkLogListActivity;
import com.renmetra.cwzx.activity.index.worklog.list.dao.WorkLogEvent;
import com.renmetra.cwzx.activity.index.worklog.list.dao.WorkLogListDao;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.util.DateUtils;

import java.util.ArrayList;

/** The rows of the received or sent work logs; a row opens its detail. */
public class WorkLogListAdapter extends RecyclerView.Adapter<WorkLogListAdapter.Holder> {

    private final Context context;
    /**
     * Not final, so updateForm can switch forms without a new adapter. Rows already bound keep
     * their unread mark until they are rebound, while taps read the current form.
     */
    private String form;
    private final ArrayList<WorkLogListDao> list;

    public WorkLogListAdapter(Context context, String form, ArrayList<WorkLogListDao> list) {
        this.context = context;
        this.form = form;
        this.list = list;
    }

    public void updateForm(String form) {
        this.form = form;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.worklog_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WorkLogListDao dao = list.get(position);
        holder.nameTv.setText(dao.fcr);
        holder.timeTv.setText(DateUtils.formatDateTime(dao.sj));
        holder.contentTv.setText(dao.nr);
        // The mark needs both the default form and iread "1". For example, a row with iread "1"
        // shows 未读 only in the default form and shows blank in any other form.
        boolean unread = WorkLogListActivity.Companion.getDefaultForm().equals(form) && "1".equals(dao.iread);
        holder.readTv.setText(unread ? "未读" : "");
        holder.itemView.setOnClickListener(v -> {
            if (unread) {
                // The posted position is one less than the adapter position, read at tap time.
                // Receivers must expect that offset.
                EventBusHelper.post(new WorkLogEvent(3005, holder.getAdapterPosition() - 1));
            }
            // Runs for read rows too; the event is an extra step only for unread ones.
            WorkLogDetailActivity.Companion.toStart(context, dao.id, dao.lx, form);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView timeTv;
        final TextView contentTv;
        final TextView readTv;

        Holder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.worklogNameTv);
            timeTv = view.findViewById(R.id.worklogTimeTv);
            contentTv = view.findViewById(R.id.worklogContentTv);
            readTv = view.findViewById(R.id.worklogReadTv);
        }
    }
}
