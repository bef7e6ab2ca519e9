/*
 * Base for formatters that turn a value and its entry into label text.
 */
package com.renmetra.cwzx.view.chars;

/** Turns a value of a data set into its label. */
public abstract class ValueFormatter2 {
    public abstract String getFormattedValue(float value, Entry2 entry, int dataSetIndex, ViewPortHandler2 viewPortHandler);
}
