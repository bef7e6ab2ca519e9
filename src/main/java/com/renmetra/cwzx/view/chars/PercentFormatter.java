/*
 * Formats with grouping and one decimal, then appends a spaced percent sign.
 */
package com.renmetra.cwzx.view.chars;

import java.text.DecimalFormat;

/** Labels a value as a percentage with one decimal, e.g. 12.34 gives "12.3 %". */
public class PercentFormatter extends ValueFormatter2 {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, Entry2 entry, int dataSetIndex, ViewPortHandler2 viewPortHandler) {
        return format.format(value) + " %";
    }
}
