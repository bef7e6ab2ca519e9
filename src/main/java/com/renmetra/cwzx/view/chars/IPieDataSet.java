/*
 * Lets callers switch a pie data set's value labels on or off.
 */
package com.renmetra.cwzx.view.chars;

/** A series of a pie chart. */
public interface IPieDataSet {
    void setDrawValues(boolean drawValues);

    boolean isDrawValues();
}
