/*
 * Adds no behaviour of its own: every profit line is bound and expanded exactly as
 * MoneyReportAdapter binds cash-flow lines.
 */
package com.renmetra.cwzx.adapter;

import android.content.Context;

import com.renmetra.cwzx.dao.ReportProfitInfo;

import java.util.List;

/**
 * Profit report: its lines are shown as the cash-flow report's are.
 */
public class ProfitReportAdapter extends MoneyReportAdapter {

    public ProfitReportAdapter(Context context, List<ReportProfitInfo.ResmsgBean> groupList) {
        super(context, groupList);
    }
}
