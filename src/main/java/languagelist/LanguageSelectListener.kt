package languagelist

import app.prefs.SleepPreferences
import language.LanguageOption
import locale.LocaleHolder
import melvilor.sleeptracker.sleep.sleepmusic.guide.GuideLanguageActivity

/** First-run language guide: a picked language is saved and the guide's texts switch to it. */
class LanguageSelectListener(private val activity: GuideLanguageActivity) : LanguageAdapter.OnLanguageSelected {
    override fun onLanguageSelected(option: LanguageOption) {
        SleepPreferences.language_local = option.code
        LocaleHolder.update(option.code)
        activity.updateLanguageUi()
    }
}
