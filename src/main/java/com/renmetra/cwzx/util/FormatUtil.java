/*
 * Formats a float with a fixed number of decimals as plain text with no exponent.
 */
package com.renmetra.cwzx.util;

import java.math.BigDecimal;

/**
 * Number formatting for chart labels.
 */
public class FormatUtil {

    /** The value rounded half-up to {@code scale} decimals, e.g. 12.34f, 1 gives "12.3". */
    public static String formatNumber(float value, int scale) {
        // Going through Float.toString uses the float's short decimal form; new BigDecimal(float)
        // would expand the exact binary value, which can sit just below a .5 boundary and round
        // down.
        return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
