package languagelist

import android.content.Intent
import app.prefs.SleepPreferences
import language.LanguageOption
import locale.LocaleHolder
import melvilor.sleeptracker.sleep.sleepmusic.BaseApplication
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.language.LanguageActivity

/**
 * Settings language screen: a picked language is saved and applied, and the app restarts on its
 * main screen so every page shows the new language.
 */
class LanguageProvider(private val activity: LanguageActivity) : LanguageAdapter.OnLanguageSelected {
    override fun onLanguageSelected(option: LanguageOption) {
        if (option.code == SleepPreferences.language_local) {
            activity.finish()
            return
        }
        SleepPreferences.language_local = option.code
        LocaleHolder.update(option.code)
        BaseApplication.instance?.initLocale()
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
