/*
 * Feeds the lines of a cash-flow or profit report to the shared line-report base. childrenOf hands
 * the base each line's sub-lines, and bind fills a row with the line's project name, this period's
 * amount and this year's amount.
 */
package com.renmetra.cwzx.adapter;

import android.content.Context;
import android.view.View;

import com.renmetra.cwzx.dao.ReportMoneyBean;

import java.util.List;

/**
 * Cash-flow and profit reports: each line with its amounts this period and this year.
 */
public class MoneyReportAdapter extends LineReportAdapter<ReportMoneyBean.ResmsgBean> {

    public MoneyReportAdapter(Context context, List<ReportMoneyBean.ResmsgBean> groupList) {
        super(context, groupList);
    }

    @Override
    protected List<ReportMoneyBean.ResmsgBean> childrenOf(ReportMoneyBean.ResmsgBean line) {
        return line.getChildren();
    }

    @Override
    protected void bind(View view, ReportMoneyBean.ResmsgBean line) {
        show(view, line.getProjectname(), line.getBqmny(), line.getBnmny());
    }
}
