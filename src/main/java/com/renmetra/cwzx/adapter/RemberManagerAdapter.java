/*
 * Puts one fixed head row in front of the member list, so every position past 0 maps to member
 * index position minus 1 (position 3 shows member 2). Two view types keep head and member rows
 * from being recycled into each other. Member rows are drawn by SearchRemberAdapter.memberRow,
 * which the search results share.
 */
package com.renmetra.cwzx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.mine.manager.AddRemberFirstPage;
import com.renmetra.cwzx.activity.mine.manager.info.MemberInfo;
import com.renmetra.cwzx.activity.mine.manager.list.dao.MemberDao;
import com.renmetra.cwzx.activity.mine.manager.request.list.AddRequestListPage;
import com.renmetra.cwzx.activity.mine.manager.search.ManagerSearchPage;

import java.util.ArrayList;

/**
 * The member list: a head row (search, add a member and, in a group company (mode 2), the requests
 * to join, marked when approveFlag is above 0), then one row per member that opens the member's
 * details.
 */
public class RemberManagerAdapter extends BaseAdapter {

    private final Context context;
    private final int mode;
    private final ArrayList<MemberDao> list;
    private final int approveFlag;

    public RemberManagerAdapter(Context context, int mode, ArrayList<MemberDao> list, int approveFlag) {
        this.context = context;
        this.mode = mode;
        this.list = list;
        this.approveFlag = approveFlag;
    }

    @Override
    public int getCount() {
        // One more than the number of members, for the head row; an empty member list still shows
        // the head.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            View head = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.item_rember_manager_head, parent, false);
            // The listeners are set again on each bind. The search page receives the whole current
            // member list under the "data" key.
            head.findViewById(R.id.search_panel).setOnClickListener(v -> context.startActivity(
                    new Intent(context, ManagerSearchPage.class).putParcelableArrayListExtra("data", list)));
            head.findViewById(R.id.add_rember_panel).setOnClickListener(v ->
                    context.startActivity(new Intent(context, AddRemberFirstPage.class)));
            // The requests panel shows only in mode 2, but its listener is set in every mode;
            // while the panel is GONE it cannot be tapped.
            head.findViewById(R.id.add_request_panel).setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
            head.findViewById(R.id.add_request_panel).setOnClickListener(v -> AddRequestListPage.Companion.toAddRequestList(context));
            // The mark follows the approveFlag given to the constructor and stays as it is until a
            // new adapter is made with another value.
            head.findViewById(R.id.request_dot).setVisibility(approveFlag > 0 ? View.VISIBLE : View.GONE);
            return head;
        }
        return SearchRemberAdapter.memberRow(context, list.get(position - 1), convertView, parent);
    }
}
