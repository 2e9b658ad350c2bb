package tasks

import locale.LocaleHolder
import settings.SettingFragment

/** Delayed update of a screen text; kind 3 shows the current language on the Me tab. */
class LanguageTextUpdater(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) {
            val fragment = target as SettingFragment
            if (fragment.isAdded) {
                fragment.languageContent.text = LocaleHolder.currentLocale.displayLanguage
            }
        }
    }
}
