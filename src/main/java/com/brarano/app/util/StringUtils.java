package com.brarano.app.util;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNullOrEmpty(CharSequence str) {
        return isEmpty(str);
    }

    /**
     * True for null, empty or whitespace only.
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasText(CharSequence str) {
        return !isBlank(str);
    }

    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    public static boolean isEmail(CharSequence str) {
        return !isEmpty(str) && EMAIL_PATTERN.matcher(str).matches();
    }

    /**
     * Empty input or input with white space in it is invalid.
     */
    public static boolean isInvalidInput(CharSequence str) {
        if (isEmpty(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for a web address (http or https); other paths are local.
     */
    public static boolean isValid(String url) {
        if (isBlank(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static String format(String format, Object... args) {
        return format(DefaultLocale.getDefaultLocale(), format, args);
    }

    public static String format(Locale locale, String format, Object... args) {
        if (format == null) {
            return "";
        }
        return String.format(locale, format, args);
    }

    public static String formatString(String format, Object... args) {
        return format(format, args);
    }

    /**
     * Rounds to at most the given digits after the point, dropping trailing zeros.
     */
    public static String formatDecimal(double value, int digits) {
        return new BigDecimal(Double.toString(value)).setScale(digits, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * Rounds to exactly the given digits after the point.
     */
    public static String formatFixed(double value, int digits) {
        return new BigDecimal(Double.toString(value)).setScale(digits, RoundingMode.HALF_UP)
                .toPlainString();
    }

    /**
     * Fills a URL template, encoding each value.
     */
    public static String buildUrl(String template, Object... values) {
        Object[] encoded = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            encoded[i] = encode(values[i] == null ? "" : String.valueOf(values[i]));
        }
        return format(Locale.US, template, encoded);
    }

    public static String formatUrl(String template, String... values) {
        return buildUrl(template, (Object[]) values);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
