package locale

import java.util.Locale

object LocaleCodeFormatter {
    /**
     * The app's code for a locale: the language ("en", "de"), with the region for Chinese
     * ("zh_cn" simplified, "zh_tw" traditional).
     */
    @JvmStatic
    fun format(locale: Locale?): String {
        if (locale == null) return ""
        val language = locale.language.lowercase(Locale.ROOT)
        if (language != "zh") return language
        val traditional = locale.script.equals("Hant", true) ||
            locale.country.uppercase(Locale.ROOT) in setOf("TW", "HK", "MO")
        return if (traditional) "zh_tw" else "zh_cn"
    }
}
