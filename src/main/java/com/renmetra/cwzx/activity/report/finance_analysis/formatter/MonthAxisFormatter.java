/*
 * Turns a chart x value into a label by truncating it to an index into months, so 2.7 shows the
 * third label. Any index below 0 or at or past the list's size gives an empty label, and so does a
 * null list. getDecimalDigits returns 0.
 */
package com.renmetra.cwzx.activity.report.finance_analysis.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * X-axis labels of a monthly chart: the value is the month's index in the label list.
 */
public class MonthAxisFormatter implements IAxisValueFormatter {

    private final List<String> months;

    public MonthAxisFormatter(List<String> months) {
        this.months = months;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        if (months == null || index < 0 || index >= months.size()) {
            return "";
        }
        return months.get(index);
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
