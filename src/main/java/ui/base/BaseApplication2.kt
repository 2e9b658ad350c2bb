package ui.base

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.prefs.SleepPreferences
import java.util.Locale

/**
 * The app's own base Application: [onCreate] runs [initCore] for the subclass's core set-up, and
 * [initLocale] applies the language the user picked (stored as a language tag in
 * SleepPreferences.language_local; empty means the system language).
 */
abstract class BaseApplication2 : Application() {

    open fun initCore() {}

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        initCore()
    }

    fun initLocale() {
        val tag = SleepPreferences.language_local
        if (tag.isEmpty()) return
        val locale = Locale.forLanguageTag(tag)
        Locale.setDefault(locale)
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
