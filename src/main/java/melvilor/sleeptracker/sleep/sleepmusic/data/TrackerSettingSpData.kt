package melvilor.sleeptracker.sleep.sleepmusic.data

import androidx.annotation.Keep
import app.prefs.SleepPreferences
import app.prefs2.SpInfo
import settings.AppSettings
import java.io.Serializable

/**
 * The synced alarm, timer and screen settings, each with the time it last changed. A new instance
 * holds the device's current values; the device keeps no change times, so they start at 0 and a
 * synced copy that has one is taken as newer.
 */
@Keep
class TrackerSettingSpData : Serializable {
    var user_alarm_clock_state: SpInfo<Boolean> = SpInfo(SleepPreferences.user_alarm_clock_state, 0L)
    var user_select_sleep_end_time: SpInfo<String> = SpInfo(SleepPreferences.user_select_sleep_end_time, 0L)
    var wake_up_mp3_name: SpInfo<String> = SpInfo(SleepPreferences.wake_up_mp3_name, 0L)
    var seekbar_wake_volume_value: SpInfo<Int> = SpInfo(SleepPreferences.seekbar_wake_volume_value, 0L)
    var user_select_clock_vibrate_state: SpInfo<Int> = SpInfo(SleepPreferences.user_select_clock_vibrate_state, 0L)
    var snooze_sleep_time: SpInfo<Int> = SpInfo(SleepPreferences.snooze_sleep_time, 0L)
    var mix_set_timer: SpInfo<Int> = SpInfo(AppSettings.timer, 0L)
    var mix_is_no_limit: SpInfo<Boolean> = SpInfo(AppSettings.timerEnabled, 0L)
    var mix_no_limit_last_time: SpInfo<Int> = SpInfo(AppSettings.timerSeconds, 0L)
    var user_select_screen_mode: SpInfo<Int> = SpInfo(SleepPreferences.user_select_screen_mode, 0L)
    var remind_me_any_more_boo: SpInfo<Boolean> = SpInfo(SleepPreferences.remind_me_any_more_boo, 0L)
}
