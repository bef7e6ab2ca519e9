/*
 * Formats pie chart slice values as text: the chart hands each value to getFormattedValue, which
 * renders it with one shared DecimalFormat and appends a percent sign.
 */
package com.renmetra.cwzx.modelxwwy.managechart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Pie slice values: the chart passes percentages (setUsePercentValues), shown with one decimal.
 */
public class PieValueFormatter implements IValueFormatter {

    /**
     * The pattern "##0.0" always keeps exactly one decimal and at least one integer digit, so
     * 12.345 shows as "12.3%" and 0 as "0.0%".
     */
    private final DecimalFormat format = new DecimalFormat("##0.0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value) + "%";
    }
}
