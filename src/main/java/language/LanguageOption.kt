package language

import java.util.Locale

/** One language the app offers: its code (a language tag such as "en" or "pt-BR") and its locale. */
class LanguageOption(val code: String) {
    val locale: Locale = Locale.forLanguageTag(code)

    /** The language's own name for itself, e.g. "Deutsch". */
    val name: String
        get() = locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
}
