/*
 * Supplies balance sheet rows to LineReportAdapter, which handles the tree of lines. This class
 * only says where a row's child lines are and which three values a row shows: the name, the
 * year-start amount and the period-end amount.
 */
package com.renmetra.cwzx.a;

import android.content.Context;
import android.view.View;

import com.renmetra.cwzx.adapter.LineReportAdapter;
import com.renmetra.cwzx.dao.ZCFZInfo;

import java.util.List;

/**
 * Balance sheet: each line with its amounts at the start of the year and at the end of the period.
 */
public class ZcfzAdapter extends LineReportAdapter<ZCFZInfo.Row> {

    public ZcfzAdapter(Context context, List<? extends ZCFZInfo.Row> groupList) {
        super(context, groupList);
    }

    @Override
    protected List<ZCFZInfo.Row> childrenOf(ZCFZInfo.Row line) {
        return line.getChildren();
    }

    @Override
    protected void bind(View view, ZCFZInfo.Row line) {
        show(view, line.getProjectname(), line.getNcmny(), line.getQmmny());
    }
}
