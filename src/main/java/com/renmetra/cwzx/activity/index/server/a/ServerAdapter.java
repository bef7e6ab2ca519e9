/*
 * Feeds an expandable list with services as group rows and each service's steps as child rows,
 * reading both straight from the list handed in. Counts, items and views all index into that same
 * list, so it must not change without the list view being told to refresh. Row views are inflated
 * once and then reused through convertView, and both texts are overwritten each time.
 */
package com.renmetra.cwzx.activity.index.server.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.server.dao.ServerBean;

import java.util.List;

/**
 * Services as groups and their steps as children.
 */
public class ServerAdapter extends BaseExpandableListAdapter {

    private final Activity activity;
    private final List<ServerBean> servers;

    public ServerAdapter(Activity activity, List<ServerBean> servers) {
        this.activity = activity;
        this.servers = servers;
    }

    /**
     * A service's steps may be null. getChild and getChildView use this unchecked, so they are
     * only ever asked for positions below getChildrenCount.
     */
    private List<ServerBean.StepbodyBean> steps(int group) {
        return servers.get(group).getStepbody();
    }

    @Override
    public int getGroupCount() {
        return servers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null steps list counts as zero children, so the group shows but expands to nothing.
        return steps(groupPosition) == null ? 0 : steps(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return servers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return steps(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds says so; they change whenever the list is
        // reordered.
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
        View v = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_server_group, parent, false);
        ServerBean server = servers.get(groupPosition);
        ((TextView) v.findViewById(R.id.tv_server_name)).setText(server.getVtypename());
        ((TextView) v.findViewById(R.id.tv_server_time)).setText(server.getTs());
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_server_step, parent, false);
        ServerBean.StepbodyBean step = steps(groupPosition).get(childPosition);
        ((TextView) v.findViewById(R.id.tv_step_name)).setText(step.getVstepname());
        ((TextView) v.findViewById(R.id.tv_step_time)).setText(step.getAetime());
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
