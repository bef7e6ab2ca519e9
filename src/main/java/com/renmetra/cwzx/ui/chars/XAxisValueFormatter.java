package com.renmetra.cwzx.ui.chars;

/**
 * Interface for custom x-axis value formatting.
 */
public interface XAxisValueFormatter {

    /**
     * Receives the x-axis string and its index; the returned string is shown in its place.
     */
    public String getXValue(String original, int index,
                            ViewPortHandler viewPortHandler);
}
