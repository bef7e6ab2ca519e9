/*
 * Callback that turns a value, its entry and its data set index into label text.
 */
package com.renmetra.cwzx.view.chars;

/** Turns a value of a data set into its label. */
public interface AxisValueFormatter {
    String getFormattedValue(float value, AxisBase entry, int dataSetIndex, ViewPortHandler2 viewPortHandler);
}
