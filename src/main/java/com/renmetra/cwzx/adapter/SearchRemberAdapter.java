/*
 * Lists member search results, one row per MemberDao. It also holds memberRow, the row builder
 * that RemberManagerAdapter uses for its member rows.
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
import com.renmetra.cwzx.activity.mine.manager.info.MemberInfo;
import com.renmetra.cwzx.activity.mine.manager.list.dao.MemberDao;

import java.util.ArrayList;

/** The members found by name; a row opens the member's details. */
public class SearchRemberAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<MemberDao> list;

    public SearchRemberAdapter(Context context, ArrayList<MemberDao> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return memberRow(context, list.get(position), convertView, parent);
    }

    /** One member's row: name, mobile and the admin mark; a tap opens {@link MemberInfo}. */
    static View memberRow(Context context, MemberDao dao, View convertView, ViewGroup parent) {
        // A recycled row is refilled completely, with name, mobile, admin mark and click listener
        // all set again, so it never shows or opens the member it last held.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_rember_manager, parent, false);
        ((TextView) row.findViewById(R.id.usernameTv)).setText(dao.getUserName());
        ((TextView) row.findViewById(R.id.usermobileTv)).setText(dao.getMobile());
        // GONE rather than INVISIBLE, so a non-admin row leaves no space for the mark.
        row.findViewById(R.id.adminTv).setVisibility(dao.isAdmin() ? View.VISIBLE : View.GONE);
        // The listener captures this call's member, which the details page receives as the "data"
        // extra.
        row.setOnClickListener(v -> context.startActivity(new Intent(context, MemberInfo.class).putExtra("data", dao)));
        return row;
    }
}
