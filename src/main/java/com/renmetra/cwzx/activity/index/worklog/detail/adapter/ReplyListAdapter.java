/*
 * Shows the replies of a work log, one per row, from the Reply list it is given. The list is held
 * by reference, not copied, so changes to it appear after notifyDataSetChanged.
 */
package com.renmetra.cwzx.activity.index.worklog.detail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.worklog.detail.dao.WorkLogDetailDao;
import com.renmetra.cwzx.util.ResourceUtils;

import java.util.List;

/** The replies under a work log. */
public class ReplyListAdapter extends BaseAdapter {
    private final List<WorkLogDetailDao.Reply> replies;

    public ReplyListAdapter(List<WorkLogDetailDao.Reply> replies) {
        this.replies = replies;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. The layout must contain replyNameTv and
        // replyContentTv.
        View view = convertView != null ? convertView : ResourceUtils.inflate(R.layout.worklog_reply_item);
        // The name line joins the replier and the time with two spaces. For example, a replier "A"
        // at "10:00" shows as "A  10:00".
        WorkLogDetailDao.Reply reply = replies.get(position);
        ((TextView) view.findViewById(R.id.replyNameTv)).setText(reply.hfr + "  " + reply.sj);
        ((TextView) view.findViewById(R.id.replyContentTv)).setText(reply.nr);
        return view;
    }
}
