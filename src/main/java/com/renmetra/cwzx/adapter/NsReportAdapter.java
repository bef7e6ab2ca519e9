/*
 * Shows a tax report as an expandable list whose groups are maps from field key to text. Each
 * group row shows the map's "period" and "taxsum" values. Every group has the same ten children,
 * and child i shows the label LABELS[i] beside the map's value for KEYS[i]. Group and child ids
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
import java.util.Map;

/**
 * Tax report: one group per period with its tax total; the children are the period's income
 * and tax lines.
 */
public class NsReportAdapter extends BaseExpandableListAdapter {

    /** The keys of the child lines, in display order, with their labels. */
    private static final String[] KEYS = {"zysr", "qtywsr", "insum", "zztax", "busitax", "spendtax",
            "csmaintax", "studytax", "partstudytax", "taxsum"};
    /**
     * LABELS must match KEYS in length and order. getChildrenCount counts KEYS but getChildView
     * indexes LABELS, so a shorter LABELS array throws and a reordered one mislabels values. For
     * example, child 3 reads key "zztax" and shows reports_ns_zztax.
     */
    private static final int[] LABELS = {R.string.reports_ns_zysr, R.string.reports_ns_qtywsr,
            R.string.reports_ns_insum, R.string.reports_ns_zztax, R.string.reports_ns_busitax,
            R.string.reports_ns_spendtax, R.string.reports_ns_csmaintax, R.string.reports_ns_studytax,
            R.string.reports_ns_partstudytax, R.string.reports_ns_taxsum};

    private final Context context;
    private final List<? extends Map<String, String>> groupList;

    public NsReportAdapter(Context context, List<? extends Map<String, String>> groupList) {
        this.context = context;
        this.groupList = groupList;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups, so the other methods, which read the list without a
        // check, are never reached.
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return KEYS.length;
    }

    @Override
    public Map<String, String> getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // A key missing from the group's map yields null, which leaves the value text empty.
        return groupList.get(groupPosition).get(KEYS[childPosition]);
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
            // Rows are recycled, so both texts are set on every call and a reused row never keeps
            // another period's values.
            convertView = LayoutInflater.from(context).inflate(R.layout.reports_item_ns_group, parent, false);
        }
        Map<String, String> group = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_ns_period)).setText(group.get("period"));
        ((TextView) convertView.findViewById(R.id.tv_ns_taxsum)).setText(group.get("taxsum"));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.reports_item_ns_child, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_ns_name)).setText(LABELS[childPosition]);
        ((TextView) convertView.findViewById(R.id.tv_ns_value)).setText(getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
