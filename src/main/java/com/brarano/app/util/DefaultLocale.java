/*
 * Supplies the fixed fallback locale, US English, for language lookups.
 */
package com.brarano.app.util;

import java.util.Locale;

public class DefaultLocale {
    public static Locale getDefaultLocale() {
        return Locale.US;
    }
}
