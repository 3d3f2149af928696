package com.brarano.app.util;

public class MathUtils {

    /**
     * Rounds half up to the given number of decimal places.
     */
    public static double round(double value, double places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }
}
