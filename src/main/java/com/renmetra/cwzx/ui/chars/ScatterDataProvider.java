/*
 * Gives chart renderers access to the scatter data being drawn.
 */
package com.renmetra.cwzx.ui.chars;

public interface ScatterDataProvider extends BarLineScatterCandleBubbleDataProvider {

    ScatterData getScatterData();
}
