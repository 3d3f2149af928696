package com.brarano.app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BirthdayUtils {

    /**
     * Shows a birthday stored as yyyy-MM-dd (or yyyyMMdd) as a date of the user's locale; other
     * text is shown as it is.
     */
    public static String format(String birthday) {
        if (StringUtils.isBlank(birthday)) {
            return "";
        }
        String pattern = birthday.contains("-") ? "yyyy-MM-dd" : "yyyyMMdd";
        SimpleDateFormat parser = new SimpleDateFormat(pattern, DefaultLocale.getDefaultLocale());
        parser.setLenient(false);
        try {
            Date date = parser.parse(birthday.trim());
            return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
        } catch (ParseException e) {
            return birthday;
        }
    }
}
