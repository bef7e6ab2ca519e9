/*
 * Formats chart values and y-axis labels as percentages by running the number through a
 * DecimalFormat and appending " %"; both interface methods produce the same text.
 */
package com.renmetra.cwzx.ui.chars;

import java.text.DecimalFormat;

public class PercentFormatter implements ValueFormatter, YAxisValueFormatter {
    protected DecimalFormat mFormat;

    public PercentFormatter() {

        // Groups thousands with commas and always shows one decimal place, so 12.345f becomes
        // "12.3" and 1234.5f becomes "1,234.5" before the suffix.
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    /**
     * Allow a custom decimalformat
     *
     * @param format
     */
    public PercentFormatter(DecimalFormat format) {
        this.mFormat = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        // The entry, data set index and viewport are ignored, so every value is formatted the same
        // way.
        return mFormat.format(value) + " %";
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return mFormat.format(value) + " %";
    }
}
