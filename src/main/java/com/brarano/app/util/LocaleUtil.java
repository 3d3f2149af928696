/*
 * Maps between language codes, their positions in a fixed supported-language array, and Locales.
 * The app applies the chosen locale to contexts with it. The saved preference "language" holds an
 * index into that array. When it is unset, the system locale's index is used, and unmatched
 * languages fall back to index 0, "en". The current tag is turned into a Locale, which wrapContext
 * (API 24+) or applyLocale (older APIs) installs on a context.
 */
package com.brarano.app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.brarano.app.core.MeowApp;
import com.vikko.im.R;

import java.util.Locale;

public class LocaleUtil {

    /**
     * The order defines the indexes stored in preferences, so reordering or inserting entries
     * changes which language saved indexes select.
     */
    private static String SUPPORTED_LANGUAGES[] = {"en", "ms", "in", "ar", "tr", "fil", "es", "pt"};
    /**
     * Filled once from the languages string array and then kept for the life of the process.
     */
    private static String[] cachedLanguages;

    public static int getLanguageIndex(Locale locale) {
        if (locale == null
                || locale.getLanguage() == null
                || getSupportedLanguages() == null) {
            return 0;
        }
        int count = 0;
        for (String lang : getSupportedLanguages()) {
            if (lang.equalsIgnoreCase(locale.getLanguage())) {
                // Matching ignores case and compares only the language, so any country variant
                // maps to the same index.
                return count;
            }
            count++;
        }
        return 0;
    }

    public static Locale localeFromLanguage(String language) {
        Locale locale = null;
        // A null language makes this switch throw a NullPointerException, which parseLocale
        // catches and turns into null.
        switch (language) {
            case "ms":
            case "in":
            case "ar":
            case "tr":
            case "fil":
            case "es":
            case "pt":
                locale = null;
                break;
            default:
                // "en" and any unlisted code end here with the fixed US locale and skip the search
                // below.
                locale = DefaultLocale.getDefaultLocale();
                break;
        }
        // Each listed code takes the first available platform locale with the same language,
        // whatever its country; when none is found, the device default is used.
        if(locale == null && !TextUtils.isEmpty(language)) {
            Locale[] list = Locale.getAvailableLocales();
            if(list != null) {
                for (Locale temp : list) {
                    if(temp != null
                            && !TextUtils.isEmpty(temp.getLanguage())
                            && language.equalsIgnoreCase(temp.getLanguage())) {
                        locale = temp;
                        break;
                    }
                }
            }
        }

        return locale != null ? locale : Locale.getDefault();
    }

    public static String getCurrentLanguageCode() {
        try {
            // getLanguageCode maps an out-of-range index, including the -1 failure value, to "en",
            // so this normally yields a code.
            return getLanguageCode(getSavedLanguageIndex());
        } catch (Exception e) {
            return null;
        }
    }

    public static String getCurrentLanguageTag() {
        return getCurrentLanguageCode();
    }

    public static String[] getLanguageNames() {
        if (cachedLanguages == null) {
            cachedLanguages = ResourceUtils.getStringArray(R.array.languages);
        }
        return cachedLanguages;
    }

    public static String[] getSupportedLanguages() {
        return SUPPORTED_LANGUAGES;
    }

    public static String getSystemLanguage() {
        Locale locale = Resources.getSystem().getConfiguration().locale;
        String language = locale.getLanguage().toLowerCase();
        if("zh".equals(language)) {
            // Chinese is the only language that keeps its country, giving for example "zh_tw".
            return locale.getLanguage().toLowerCase() + "_" + locale.getCountry().toLowerCase();
        } else {
            return language;
        }
    }

    public static int getSavedLanguageIndex() {
        try {
            int saveIndex = AppPrefs.getInt("language", -1);
            // -1 marks "never chosen", so the system locale decides until the user saves a choice.
            if(saveIndex == -1) {
                return getSystemLanguageIndex();
            } else {
                return saveIndex;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocaleContext(Context c) {
        Resources resources = c.getResources();
        Locale locale = parseLocale(getCurrentLanguageTag());
        Configuration configuration = resources.getConfiguration();
        // Both the primary locale and the locale list are set, so resource lookup in the new
        // context prefers only this locale.
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return c.createConfigurationContext(configuration);
    }

    public static String getLanguageCode(int position) {
        String[] languageCodes = getSupportedLanguages();
        if(languageCodes != null && languageCodes.length > position && position >= 0) {
            return languageCodes[position];
        } else {
            return "en";
        }
    }

    public static Locale parseLocale(String locale) {
        Locale result = null;
        try {
            result = localeFromLanguage(locale);
        } catch (Exception e) {
        }
        return result;
    }

    public static String getCurrentLanguageName() {
        String[] languages = getLanguageNames();
        int index = getSavedLanguageIndex();
        // Names are indexed with the same saved index as codes, and an empty string is returned
        // when the index is outside the names array.
        if(index >= 0 && languages != null && languages.length > index) {
            return languages[index];
        } else {
            return "";
        }
    }

    public static int getSystemLanguageIndex() {
        try {
            // Uses the application's configuration, and falls back to index 0 if reading it
            // throws.
            return getLanguageIndex(MeowApp.getInstance().getResources().getConfiguration().locale);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void applyLocale(Context context) {
        try {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale locale = parseLocale(getCurrentLanguageTag());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(locale);
            } else {
                configuration.locale = locale;
            }
            // Changes the given context's resources in place, and any failure is silently ignored.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }catch(Exception e) {
        }
    }

    public static Context wrapContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 a new configured context is returned instead of changing the original
            // one.
            return createLocaleContext(context);
        }
        return context;
    }
}
