package com.renmetra.cwzx.ui.chars;

/**
 * Interface for custom y-axis value formatting.
 */
public interface YAxisValueFormatter {

    /**
     * Called when a value of the y-axis needs to be formatted into a string representation.
     *
     * @param value         the value to be formatted
     * @param yAxis         the y-axis the value belongs to
     * @return
     */
    public String getFormattedValue(float value, YAxis yAxis);
}
