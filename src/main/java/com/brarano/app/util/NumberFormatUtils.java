package com.brarano.app.util;

import java.text.NumberFormat;

public class NumberFormatUtils {

    /**
     * Groups thousands and keeps at most two decimals, e.g. 12345.5 gives "12,345.5".
     */
    public static String format(double value) {
        NumberFormat format = NumberFormat.getNumberInstance(DefaultLocale.getDefaultLocale());
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }
}
