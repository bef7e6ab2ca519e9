/*
 * Abstract expandable-list adapter over a list of top-level lines of type T. A subclass says where
 * a line's sub-lines are (childrenOf) and how to fill a row (bind, usually through show). Groups
 * use reports_item_line_group and children use reports_item_line_child, but both rows are filled
 * by the same bind, so both layouts need the three ids that show writes to. Group and child ids
 * are plain positions.
 */
package com.renmetra.cwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;

import java.util.List;

/**
 * A report of lines with sub-lines: each line is a group showing its name and two amounts; its
 * sub-lines are the children.
 */
public abstract class LineReportAdapter<T> extends BaseExpandableListAdapter {

    private final Context context;
    private final List<? extends T> groupList;

    protected LineReportAdapter(Context context, List<? extends T> groupList) {
        this.context = context;
        this.groupList = groupList;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups.
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list of sub-lines gives the line a count of 0, so it cannot expand.
        List<? extends T> children = childrenOf(groupList.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public T getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        // Calls childrenOf again on every call; nothing is cached between calls.
        return childrenOf(groupList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within a group, because the first child of every group has id
        // 0. hasStableIds reports false, so the ids are not treated as stable across data changes.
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
        // A group row is bound by the same method as a child row; only the inflated layout
        // differs.
        bind(convertView, getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.reports_item_line_child, parent, false);
        }
        // A recycled child row is rebound on every call, so no values from its previous line
        // remain.
        bind(convertView, getChild(groupPosition, childPosition));
        return convertView;
    }

    /** The sub-lines of a line, or null. */
    protected abstract List<? extends T> childrenOf(T line);

    /** Shows the line on its row, through {@link #show}. */
    protected abstract void bind(View view, T line);

    /** Shows a line's name and its two amounts on its row. */
    protected static void show(View view, String name, String firstAmount, String secondAmount) {
        ((TextView) view.findViewById(R.id.tv_line_name)).setText(name);
        ((TextView) view.findViewById(R.id.tv_line_bq)).setText(firstAmount);
        ((TextView) view.findViewById(R.id.tv_line_bn)).setText(secondAmount);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every sub-line accepts taps, so a child click listener set on the list is called for any
        // child.
        return true;
    }
}
