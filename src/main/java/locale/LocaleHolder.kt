package locale

import language.LanguageOption
import java.util.Locale

/**
 * The app's display locale: the language the user picked (saved as a code like "en", "pt_br",
 * "zh_tw"), else the system's. [defaultLocale] is the system locale at start.
 */
object LocaleHolder {

    @JvmField
    val defaultLocale: Locale = Locale.getDefault()

    @JvmField
    var locale: Locale = defaultLocale

    /** The languages the app offers, filled by the language list. */
    @JvmField
    var languages: List<LanguageOption> = emptyList()

    var appLocale: Locale
        get() = locale
        set(value) {
            locale = value
        }

    var currentLocale: Locale
        get() = locale
        set(value) {
            locale = value
        }

    /** Switches to the language of a saved code; an empty code means the system language. */
    @JvmStatic
    fun update(code: String?) {
        locale = if (code.isNullOrEmpty()) defaultLocale else Locale.forLanguageTag(code.replace('_', '-'))
    }
}
