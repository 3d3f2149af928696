/*
 * Maps language codes to the codes the translator sends, and resolves the device and
 * automatic-detection languages through that table. Every lookup goes through the single static
 * map LANGUAGES. normalizeLanguage is the gatekeeper: a known code comes back as its mapped value,
 * and anything else falls back to the "en" entry. The getters combine that rule with LocaleUtil's
 * reported system language, or with the fixed "auto" entry.
 */
package com.brarano.app.translate;

import com.brarano.app.util.LocaleUtil;

import java.util.HashMap;

public class LanguageCodes {

    /**
     * Keys are the codes accepted as input and values are the codes handed on. Almost every entry
     * maps a code to itself, so only the rare remapping changes anything. The double-brace form
     * builds an anonymous HashMap subclass filled in its initializer, and the public map stays
     * mutable after class loading.
     */
    public final static HashMap<String, String> LANGUAGES = new HashMap<String, String>() {{
        put("auto", "auto");
        put("af", "af");
        put("sq", "sq");
        put("ar", "ar");
        put("hy", "hy");
        put("az", "az");
        put("eu", "eu");
        put("be", "be");
        put("bn", "bn");
        put("bs", "bs");
        put("bg", "bg");
        put("ca", "ca");
        put("ceb", "ceb");
        put("ny", "ny");
        put("co", "co");
        put("hr", "hr");
        put("cs", "cs");
        put("da", "da");
        put("nl", "nl");
        put("en", "en");
        put("eo", "eo");
        put("et", "et");
        put("tl", "tl");
        put("fi", "fi");
        put("fr", "fr");
        put("fy", "fy");
        put("gl", "gl");
        put("ka", "ka");
        put("de", "de");
        put("el", "el");
        put("gu", "gu");
        put("ht", "ht");
        put("ha", "ha");
        put("haw", "haw");
        put("iw", "iw");
        put("hi", "hi");
        put("hmn", "hmn");
        put("hu", "hu");
        put("is", "is");
        put("ig", "ig");
        put("id", "id");
        // The one alias in the table: input "in" comes back as "id", so both spellings resolve to
        // the same code.
        put("in", "id");
        put("ga", "ga");
        put("it", "it");
        put("ja", "ja");
        put("jw", "jw");
        put("kn", "kn");
        put("kk", "kk");
        put("km", "km");
        put("ko", "ko");
        put("ku", "ku");
        put("ky", "ky");
        put("lo", "lo");
        put("la", "la");
        put("lv", "lv");
        put("lt", "lt");
        put("lb", "lb");
        put("mk", "mk");
        put("mg", "mg");
        put("ms", "ms");
        put("ml", "ml");
        put("mt", "mt");
        put("mi", "mi");
        put("mr", "mr");
        put("mn", "mn");
        put("my", "my");
        put("ne", "ne");
        put("no", "no");
        put("ps", "ps");
        put("fa", "fa");
        put("pl", "pl");
        put("pt", "pt");
        put("ma", "ma");
        put("ro", "ro");
        put("ru", "ru");
        put("sm", "sm");
        put("gd", "gd");
        put("sr", "sr");
        put("st", "st");
        put("sn", "sn");
        put("sd", "sd");
        put("si", "si");
        put("sk", "sk");
        put("sl", "sl");
        put("so", "so");
        put("es", "es");
        put("su", "su");
        put("sw", "sw");
        put("sv", "sv");
        put("tg", "tg");
        put("ta", "ta");
        put("te", "te");
        put("th", "th");
        put("tr", "tr");
        put("uk", "uk");
        put("ur", "ur");
        put("uz", "uz");
        put("vi", "vi");
        put("cy", "cy");
        put("xh", "xh");
        put("yi", "yi");
        put("yo", "yo");
        put("zu", "zu");
    }};

    /**
     * An unlisted or null input returns the "en" value instead of null. For example, "in" gives
     * "id", "fr" gives "fr", and a region-qualified "pt-BR" is not a key, so it gives "en".
     */
    public static String normalizeLanguage(String language) {
        if (LANGUAGES.containsKey(language)) {
            return LANGUAGES.get(language);
        }
        return LANGUAGES.get("en");
    }

    public static String getCurrentLanguage() {
        // The raw system language is normalized here, so a language missing from the table reports
        // as "en".
        return normalizeLanguage(LocaleUtil.getSystemLanguage());
    }

    public static String getAutoLanguage() {
        return LANGUAGES.get("auto");
    }

    /**
     * The device's own language, as the system reports it.
     */
    public static String getOsLanguage() {
        return LocaleUtil.getSystemLanguage();
    }
}
