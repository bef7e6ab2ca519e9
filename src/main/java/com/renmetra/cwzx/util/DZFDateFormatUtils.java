package com.renmetra.cwzx.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats named as in the older utils package.
 */
public class DZFDateFormatUtils {

    /** yyyy-MM */
    public static final SimpleDateFormat format5 = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
}
