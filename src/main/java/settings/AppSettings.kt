package settings

import android.content.Context
import android.content.SharedPreferences
import common.AppContextHolder
import melvilor.sleeptracker.sleep.sleepmusic.R
import notification.MixManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * App settings kept in the "app_settings" prefs: the sleep timer, start-up flags and two debug
 * switches.
 *
 * Sleep timer: [timer] is the chosen length, started when a mix begins to play (30 minutes until
 * the set-time screen picks another). That screen's switch turns the time limit off ("no limit");
 * then the time left is kept in [timerSeconds] and playback runs on. Several names stand for these
 * values.
 */
object AppSettings {

    @JvmField
    val instance: AppSettings = this

    private fun prefs(): SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    class BooleanPref(private val key: String, private val default: Boolean) : ReadWriteProperty<Any?, Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = prefs().getBoolean(key, default)
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            prefs().edit().putBoolean(key, value).apply()
        }
    }

    class IntPref(private val key: String, private val default: Int) : ReadWriteProperty<Any?, Int> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Int = prefs().getInt(key, default)
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
            prefs().edit().putInt(key, value).apply()
        }
    }

    @JvmField
    val timerEnabledPref = BooleanPref("timer_no_limit", false)

    @JvmField
    val timerSecondsPref = IntPref("timer_seconds", 0)

    @JvmField
    val timerLengthPref = IntPref("timer_length", 1800)

    @JvmField
    val consentShownPref = BooleanPref("consent_window_shown", false)

    @JvmField
    val openedMainPref = BooleanPref("opened_main", false)

    @JvmField
    val debugFlag4 = BooleanPref("debug_flag_4", false)

    @JvmField
    val rewardUnlockedPref = BooleanPref("reward_unlocked", false)

    @JvmField
    val debugFlag6 = BooleanPref("debug_flag_6", false)

    /** True when the time limit is switched off. */
    var timerEnabled: Boolean by timerEnabledPref

    /** The time left when the limit was switched off, in seconds (0 when none). */
    var timerSeconds: Int by timerSecondsPref

    var hasConsentWindowShown: Boolean by consentShownPref

    var hasOpenedMain: Boolean by openedMainPref

    var debugOption4: Boolean by debugFlag4

    var rewardUnlocked: Boolean by rewardUnlockedPref

    var debugOption6: Boolean by debugFlag6

    /** The properties above in declaration order; index 4 and 6 are the debug switches. */
    @JvmField
    val delegatedProperties: Array<KProperty<*>> = arrayOf(
        AppSettings::timerEnabled,
        AppSettings::timer,
        AppSettings::hasConsentWindowShown,
        AppSettings::hasOpenedMain,
        AppSettings::debugOption4,
        AppSettings::rewardUnlocked,
        AppSettings::debugOption6
    )

    /** The chosen sleep timer length in seconds. */
    var timer: Int by timerLengthPref

    val timerValue: Int get() = timer

    val sleepTimer: Int get() = timer

    fun timerSeconds(): Int = timerSeconds

    fun getTimerDuration(): Int = timer

    fun isLimitOn(): Boolean = timerEnabled

    fun isTimerOff(): Boolean = timerEnabled

    fun hasTimer(): Boolean = timerEnabled

    val isTimerSet: Boolean get() = timerEnabled

    /** Label of the timer button while no timer runs. */
    @JvmStatic
    fun getTimerTextRes(): Int = R.string.timer

    @JvmStatic
    fun timerOffText(): Int = R.string.timer

    val timerLabelRes: Int get() = R.string.timer

    /** Premium: only a purchase switches the app into premium mode. */
    @JvmStatic
    fun isProUnlocked(): Boolean = MixManager.isModeActive

    @JvmStatic
    fun isPremium(): Boolean = MixManager.isModeActive

    @get:JvmName("isPremiumMode")
    val isPremium: Boolean get() = MixManager.isModeActive

    /** Custom mixes opened by a rewarded ad. */
    @JvmStatic
    fun isRewardUnlocked(): Boolean = rewardUnlocked

    /** The sound catalog is always built. */
    fun isDisabled(): Boolean = false
}
