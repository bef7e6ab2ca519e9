package com.renmetra.cwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.dao.ReportMoneyBean;

import java.util.List;

/**
 * Cash-flow and profit reports: each line is a group with its amounts this period and this year; its sub-lines are the
 * children.
 */
public class MoneyReportAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<ReportMoneyBean.ResmsgBean> groupList;

    public MoneyReportAdapter(Context context, List<ReportMoneyBean.ResmsgBean> groupList) {
        this.context = context;
        this.groupList = groupList;
    }

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ReportMoneyBean.ResmsgBean> children = groupList.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public ReportMoneyBean.ResmsgBean getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public ReportMoneyBean.ResmsgBean getChild(int groupPosition, int childPosition) {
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

    private void bind(View view, ReportMoneyBean.ResmsgBean bean) {
        ((TextView) view.findViewById(R.id.tv_line_name)).setText(bean.getProjectname());
        ((TextView) view.findViewById(R.id.tv_line_bq)).setText(bean.getBqmny());
        ((TextView) view.findViewById(R.id.tv_line_bn)).setText(bean.getBnmny());
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
