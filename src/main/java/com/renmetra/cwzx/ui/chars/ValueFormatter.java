package com.renmetra.cwzx.ui.chars;

/**
 * Interface for formatting the values of an Entry.
 */
public interface ValueFormatter {

    /**
     * Called when drawing any label, used to change numbers into formatted strings.
     *
     * @param value   The value to be formatted
     * @param entry   The entry which holds the value
     * @param dataSetIndex The index of the DataSet the entry in focus belongs to
     * @param viewPortHandler provides information about the current chart state (scale, translation, ...)
     * @return
     */
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler);
}
