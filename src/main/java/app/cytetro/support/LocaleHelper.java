/*
 * Returns a locale code for the locale held in LocaleHolder, as formatted by LocaleCodeFormatter.
 */
package app.cytetro.support;

import android.text.TextUtils;

import java.util.Locale;

import locale.LocaleCodeFormatter;
import locale.LocaleHolder;

public final class LocaleHelper {
    public static String getLocaleCode() {
        final Locale locale = LocaleHolder.locale;
        final String lang = locale.getLanguage();
        String localeCode = LocaleCodeFormatter.format(locale);

        // Any locale whose language is "pt" returns pt_br, whatever its region and whatever the
        // formatter produced.
        if (TextUtils.equals("pt", lang)) {
            localeCode = "pt_br";
        }

        return localeCode;
    }
}
