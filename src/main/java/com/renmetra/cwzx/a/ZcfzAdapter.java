package com.renmetra.cwzx.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.dao.ZCFZInfo;

import java.util.List;

/**
 * Balance sheet: each line is a group with its amounts at the start of the year and at the end of
 * the period; its sub-lines are the children.
 */
public class ZcfzAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<? extends ZCFZInfo.Row> groupList;

    public ZcfzAdapter(Context context, List<? extends ZCFZInfo.Row> groupList) {
        this.context = context;
        this.groupList = groupList;
    }

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ZCFZInfo.Row> children = groupList.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public ZCFZInfo.Row getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public ZCFZInfo.Row getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.reports_item_line_group, parent, false);
        }
        bind(convertView, getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.reports_item_line_child, parent, false);
        }
        bind(convertView, getChild(groupPosition, childPosition));
        return convertView;
    }

    private void bind(View view, ZCFZInfo.Row row) {
        ((TextView) view.findViewById(R.id.tv_line_name)).setText(row.getProjectname());
        ((TextView) view.findViewById(R.id.tv_line_bq)).setText(row.getNcmny());
        ((TextView) view.findViewById(R.id.tv_line_bn)).setText(row.getQmmny());
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
