package prefs

import app.prefs.SleepPreferences

/**
 * Camel-case view of the sleep settings the night screen and the Me tab read; each value lives in
 * SleepPreferences ("sleep_sp") under the same key. The two flags without a stored key are kept for
 * the running process only.
 */
object AppPrefs {
    var userSelectScreenMode: Int
        get() = SleepPreferences.user_select_screen_mode
        set(value) { SleepPreferences.user_select_screen_mode = value }

    var micphoneEnmuType: Int
        get() = SleepPreferences.micphone_enmu_type
        set(value) { SleepPreferences.micphone_enmu_type = value }

    /** Id of the sleep session being recorded. */
    var currentSleepId: Long
        get() = SleepPreferences.section_start_id
        set(value) { SleepPreferences.section_start_id = value }

    var clockEqualcurrtimeState: Boolean
        get() = SleepPreferences.clock_equalcurrtime_state
        set(value) { SleepPreferences.clock_equalcurrtime_state = value }

    var userSelectSleepEndTime: String
        get() = SleepPreferences.user_select_sleep_end_time
        set(value) { SleepPreferences.user_select_sleep_end_time = value }

    var userAlarmClockState: Boolean
        get() = SleepPreferences.user_alarm_clock_state
        set(value) { SleepPreferences.user_alarm_clock_state = value }

    var smartAlarmState: Boolean
        get() = SleepPreferences.smart_alarm_state
        set(value) { SleepPreferences.smart_alarm_state = value }

    var wakingUpPeriodMins: Int
        get() = SleepPreferences.waking_up_period_mins
        set(value) { SleepPreferences.waking_up_period_mins = value }

    var wakeUpBackgroundBackIsjump: Boolean
        get() = SleepPreferences.wake_up_background_back_isjump
        set(value) { SleepPreferences.wake_up_background_back_isjump = value }

    var isMicMuted: Boolean
        get() = SleepPreferences.micophone_state
        set(value) { SleepPreferences.micophone_state = value }

    var sleepSoundIsPlayState: Boolean
        get() = SleepPreferences.sleep_sound_isplay_state
        set(value) { SleepPreferences.sleep_sound_isplay_state = value }

    var monitorRunnableRecord: Boolean
        get() = SleepPreferences.monitor_runnable_record
        set(value) { SleepPreferences.monitor_runnable_record = value }

    var lastSleepingIsError: Boolean
        get() = SleepPreferences.lastsleepingiserror
        set(value) { SleepPreferences.lastsleepingiserror = value }

    var isCollectVolume2: Boolean
        get() = SleepPreferences.isCollectVolume
        set(value) { SleepPreferences.isCollectVolume = value }

    var isPlayStateDontkeepactivity: Boolean
        get() = SleepPreferences.is_play_state_dontkeepactivity
        set(value) { SleepPreferences.is_play_state_dontkeepactivity = value }

    /** Whether the night screen's sleep-sound timer is running. */
    var timerEnabled: Boolean = false

    /** Whether the Me tab refreshes again each time it is shown after the first time. */
    var settingsReshowEnabled: Boolean = true
}
