/*
 * Keeps the sleep app's settings and runtime flags as properties of one singleton. Each property
 * is delegated to a typed helper from BasePreferences (stringProp, intProp, booleanProp, longProp,
 * floatProp, setProp), which is given a default and a storage key, and some are also given
 * saveNow. Two properties name the same key, so they share one stored value.
 * wakeUpBackgroundPlayTime has no key of its own and simply forwards to snooze_btn_until_time.
 * Default arguments are evaluated once, when the object is first initialized, and that includes
 * the JSON note list built by sleepNoteOptions.
 */
package app.prefs

import base.BasePreferences
import org.json.JSONArray

/**
 * As a Kotlin object there is exactly one instance, so every caller reads and writes the same
 * delegates and keys. The constructor argument 0 is passed straight to BasePreferences.
 */
object SleepPreferences : BasePreferences(0) {

    /**
     * A custom getter supplies the store name "sleep_sp" to BasePreferences. It returns the same
     * constant on every call, so all keys below live under that one name.
     */
    override val preferencesName: String
        get() = "sleep_sp"

    /**
     * Start and end times are kept as "HH:mm" text, and the defaults "23:00" and "08:00" describe
     * a window that crosses midnight.
     */
    var user_select_sleep_start_time by stringProp("23:00", "user_select_sleep_start_time", saveNow = true)
    var user_select_sleep_end_time by stringProp("08:00", "user_select_sleep_end_time", saveNow = true)
    /**
     * Starts false and is kept separately from user_select_sleep_end_time, because that property
     * always yields "08:00" before anything is written.
     */
    var user_has_set_sleep_end_time by booleanProp(false, "user_has_set_sleep_end_time", saveNow = true)

    //闹钟  默认关闭 status =  0 关闭， 非零打开
    var user_alarm_status by intProp(key = "user_alarm_status, default = 0", saveNow = true)
    /**
     * This key is spelled with a double underscore, so any code that reads the key string directly
     * must match it exactly.
     */
    var user_remind_before__bed_isopen by booleanProp(true, "user_remind_before__bed_isopen", saveNow = true)
    /**
     * The default is 30; the code here does not state the unit.
     */
    var user_remind_before_bed_time by intProp(30, "user_remind_before_bed_time", saveNow = true)
    var user_alarm_clock_state by booleanProp(true, "user_alarm_clock_state", saveNow = true)

    //唤醒心情
    //唤醒心情开关
    var user_wake_up_mood_state by booleanProp(true, "user_wake_up_mood_state", saveNow = true)
    //唤醒音量值
    var seekbar_wake_volume_value by intProp(40, "seekbar_wake_volume_value", saveNow = true)
    //智能闹钟开关
    var smart_alarm_state by booleanProp(true, "smart_alarm_state", saveNow = true)
    //智能唤醒时间 默认30分钟
    var waking_up_period_mins by intProp(30, "waking_up_period_mins", saveNow = true)
    //贪睡时间 默认10分钟
    var snooze_sleep_time by intProp(10, "snooze_sleep_time", saveNow = true)

    //唤醒动画
    var wake_up_animation_pic_name by intProp(0, "wake_up_animation_pic_name", saveNow = true)
    /**
     * Unlike its neighbours, this one passes saveNow = false.
     */
    var wake_up_animation_pic_temp_name by intProp(0, "wake_up_animation_pic_temp_name", saveNow = false)
    //入睡动画
    var sleepping_pic_res by stringProp("img_sleep_s1", "sleepping_animation_pic_name", saveNow = true)
    //唤醒动画
    var wake_up_animation_pic_res by stringProp("img_morning_s2", "wake_up_animation_pic_res", saveNow = true)
    /**
     * This uses the same default, "img_morning_s2", as wake_up_animation_pic_res above, so the two
     * are equal until one of them is written.
     */
    var wake_up_animation_temp_pic_res by stringProp("img_morning_s2", "wake_up_animation_temp_pic_res", saveNow = true)
    //唤醒mp3 name
    var wake_up_mp3_name by stringProp("orchestral_piano.mp3", "wake_up_mp3_name", saveNow = true)

    /**
     * The default 0L is a time of zero. Both this property and the wakeUpBackgroundPlayTime alias
     * below read and write this single key.
     */
    var snooze_btn_until_time by longProp(0L, "snooze_btn_until_time", saveNow = true)

    //是否取消ratings弹窗
    var remind_me_any_more_boo by booleanProp(true, "remind_me_any_more_boo", saveNow = true)
    //本地存储是否同意过评分
    var user_ratings_value by stringProp("Great", "user_ratings_value", saveNow = true)
    //记录选择哪个星期数日期 默认本周
    var user_curr_select_week_timemills by stringProp("", "user_curr_select_week_timemills")

    //是否以前有没有数据 用来判断第一页是否显示以前的数据，避免弱网显示当前没有数据
    var user_have_data by booleanProp(true, "user_have_data", saveNow = true)
    //笔记记录开关
    var user_sleep_note_state by booleanProp(true, "user_sleep_note_state", saveNow = true)
    //某天选择的笔记集合

    var user_sleep_note_select_item by setProp(linkedSetOf(), "user_sleep_note_select_item", true)
    //某天笔记所有的笔记数据
    var user_sleep_note_total_item by stringProp(sleepNoteOptions(), "user_sleep_note_total_item", saveNow = true)
    /**
     * Defaults to an empty string, not a number, so callers must handle "" before parsing it as an
     * id.
     */
    var user_sleepsound_history_id by stringProp("", "user_sleepsound_history_id", saveNow = true)


    /**
     * Builds a JSON array and returns its toString() form. It is used only as the default for
     * user_sleep_note_total_item, so it runs once when the object is initialized, not on every
     * read.
     */
    private fun sleepNoteOptions()
            = JSONArray().apply {
        // "Edit/Add" goes in first, at index 0, ahead of the 13 note labels. Code that walks this
        // list must treat index 0 as the action entry, not as a note.
        put("Edit/Add")
        // The order of the put calls fixes the order of the stored array. Position 1 is "Pain" and
        // position 13 is "Coffee".
        put("Pain")
        put("Nap")
        put("Meditation")
        put("Sick")
        put("Heavy meal")
        put("Warm bath")
        put("Sleep pill")
        put("Alcohol")
        put("Workout")
        put("Stretch")
        put("Ate late")
        put("Under stress")
        put("Coffee")
    }.toString()


    //播放音频时间
    var play_sound__duration by intProp(0, "play_sound__duration", saveNow = true)
    //当前播放sleepMusic的 itemId
    var user_select_music_id by intProp(-1, "user_select_music_id", saveNow = true)
    //当前播放时间 已经播到了那个地方
    var play_sound_curr_time by intProp(play_sound__duration, "play_sound_curr_time", saveNow = true)
    //userSelect gender Index
    var user_select_gender_index by intProp(0, "user_select_gender_index", saveNow = true)
    //userSelect weight
    var user_select_weight by stringProp("0&0&kg", "user_select_weight", saveNow = true)
    //userSelect height
    var user_select_height by stringProp("0&0&cm", "user_select_height", saveNow = true)
    //userSelect birthday
    var user_select_birthday by stringProp("2001-9-9", "user_select_birthday", saveNow = true)
    //userSelect setMode
    var user_select_screen_mode by intProp(1, "user_select_screen_mode", saveNow = true)
    //userSelect is metric system
    var user_select_measure_unit by intProp(0, "user_select_measure_unit", saveNow = true)
    //delete user data
    var user_delete_db by booleanProp(true, "user_delete_db", saveNow = true)
    //Export data
    var export_data_contrller by booleanProp(true, "export_data_contrller", saveNow = true)

    //睡眠借口开始时间
    var sleeping_start_time by longProp(0L, "key_sleeping_start_time")
    //睡眠借口数据起始id
    var section_start_id by longProp(0L, "key_section_start_id")
    //health sdk switch is on or off
    var health_on_switch by booleanProp(false, "health_on_switch", saveNow = true)
    //显示播放maplayout
    var show_sound_music_layout by booleanProp(false, "show_sound_music_layout")
    //闹钟时间等于当前时间
    var clock_equalcurrtime_state by booleanProp(false, "clock_equalcurrtime_state")
    /**
     * No saveNow argument is given, so this relies on the helper's default for that parameter.
     */
    var jump_page_home by booleanProp(false, "jump_page_home")
    //权限弹窗 保护更新是否已经展示
    var hasShowPermissionDialog by booleanProp(false, "has_show_permission_dialog", saveNow = true)
    /**
     * Like jump_page_home, this uses only a default and a key, with no saveNow.
     */
    var permission_update_2_home by booleanProp(false, "permission_update_2_home")

    //從background回首頁 要跳轉
    var wake_up_background_back_isjump by booleanProp(false, "wake_up_background_back_isjump")
    //home data is snore0 show danger
    var sleep_current_state by booleanProp(false, "sleep_current_state")
    //home sleep ratus count value
    var sleep_ratus_count by intProp(0, "sleep_ratus_count", saveNow = true)

    //statistic detail 緩存顯示數據
    var statistic_cache_state  by booleanProp(false, "statistic_cache_state")
    //選擇的語言
    var language_local by stringProp("", "select_language")

    //點擊statistic全插廣告是否已經顯示過
    var statistic_in_ad_isshow by booleanProp(false, "statistic_in_ad_isshow")

    /**
     * This is a separate key from statistic_in_ad_isshow above, so the two flags change
     * independently.
     */
    var statistic_wake_ad_isshow by booleanProp(false, "statistic_wake_ad_isshow")

    var sleep_video_permission_state by booleanProp(false, "sleep_video_permission_state")

    //上次關閉應用睡眠聲音是否已經播放
    var sleep_sound_isplay_state by booleanProp(false, "sleep_sound_isplay_state")

    //是否已經觸發喚醒
    var sleep_iswakeup_state by booleanProp(false, "sleep_iswakeup_state")

    //选择闹钟是否是第一次
    var first_select_wakeup_sound_boo by booleanProp(false, "first_select_wakeup_sound_boo")

    //打开app次数
    var open_app_count_sp by intProp(0, "open_app_count_sp")

    //创建钟表的时候默认选择的时间长度
    var dialog_select_sound_duration by intProp(60, "dialog_select_sound_duration", saveNow = true)

    //是否显示过充电保护弹窗
    var isshowed_appprotect_dialog by booleanProp(false, "isshowed_appprotect_dialog", saveNow = false)

    //是否显示过电植保护弹窗
    var isshowed_apppbattery_dialog by booleanProp(false, "isshowed_apppbattery_dialog", saveNow = false)

    /**
     * saveNow = false is passed, the same as the other isshowed_ guide flags.
     */
    var isshowed_appwebpermission_guide by booleanProp(false, "isshowed_appwebpermission_guide", saveNow = false)

    /**
     * The key text "battey" must be matched exactly by anything that reads it directly.
     */
    var isshowed_battey_permission_guide_url by booleanProp(false, "isshowed_battey_permission_guide_url", saveNow = false)

    var is_play_state_dontkeepactivity by booleanProp(false, "is_play_state_dontkeepactivity")

    // 与 isshowed_appprotect_dialog 共用同一个key
    var isshowederror_appprotect_dialog by booleanProp(false, "isshowed_appprotect_dialog", saveNow = false)

    //home主页面点击了多少次start smart sleep
    var home_sleepnow_click_count by intProp(0, "home_sleepnow_click_count")
    /**
     * Defaults to false and is stored under its own name as the key.
     */
    var is_can_open_battery_permission by booleanProp(false, "is_can_open_battery_permission")


    var micophone_state by booleanProp(false, "micophone_state")

    /**
     * The key is the literal string "monitor_runnable_record by", trailing word included. It
     * defaults to true.
     */
    var monitor_runnable_record by booleanProp(true, "monitor_runnable_record by")

    /**
     * The key "local_app_version_code" differs from the property name, so a search by key will not
     * find this name.
     */
    var local_version_code by intProp(0, "local_app_version_code")


    /**
     * Defaults to 0 and is kept as a plain Int, not an enum.
     */
    var micphone_enmu_type by intProp(0, "micphone_enmu_type")

    /**
     * The default is 240, and saveNow = true is passed.
     */
    var sleep_start_date_split_time by intProp(240, "sleep_start_date_split_time", saveNow = true)

    //是否摇晃手机贪睡  默认关闭
    var shake_phone_insnooze by booleanProp(false, "shake_phone_insnooze")

    //智能闹钟 是否减少音量开关
    var intelligent_reduce_offstate by booleanProp(false, "intelligent_reduce_offstate", saveNow = true)

    //智能闹钟 减少闹钟音量值
    var seekbar_wake_volume_value_temp by intProp(0, "seekbar_wake_volume_value_temp")

    /**
     * Vibration state is an Int, not a Boolean, and defaults to 0.
     */
    var user_select_clock_vibrate_state by intProp(0, "user_select_clock_vibrate_state", saveNow = true)

    /**
     * Defaults to 0 and has no saveNow argument, unlike intelligent_reduce_offstate.
     */
    var intelligent_reduce_minute by intProp(0, "intelligent_reduce_minute")

    //时间显示格式
    var time_format_unit by intProp(1, "time_format_unit", saveNow = true)

    /**
     * The default -1 differs from the default 1 of time_format_unit above, so the two start out
     * unequal.
     */
    var current_format_unit by intProp(-1, "current_format_unit", saveNow = true)

    // sleeperror  show dialog
    var isshow_sleeperror_dialog by booleanProp(true, "show_sleeperror_dialog")

    /**
     * Defaults to 1 and is passed saveNow = true.
     */
    var protect_permission_state_from by intProp(1, "protect_permission_state_from", saveNow = true)


    //是否生成断开睡眠数据 clock
    var generateSleepData by booleanProp(false, "generateSleepData")

    /**
     * A Long with default 0L under the key "lastReminderTime".
     */
    var lastReminderTime by longProp(0L, "lastReminderTime")

    //用戶第一次進入播放音樂界面的時候解鎖了那個音樂
    var firstunlockmixsound by setProp(linkedSetOf(), "firstunlockmixsound", false)

    /**
     * A Long with default 0L; it has no saveNow argument.
     */
    var sounddetailfulladshowtime by longProp(0L, "sounddetailfulladshowtime")

    /**
     * Only a key is given, so the starting value comes from floatProp's own default parameter.
     */
    var finalMaxAwake by floatProp(key = "finalMaxAwake")

    /**
     * A Boolean flag that defaults to false.
     */
    var lastsleepingiserror by booleanProp(false, "lastsleepingiserror")

    /**
     * Defaults to false and is stored under a key equal to the property name.
     */
    var isCollectVolume by booleanProp(false, "isCollectVolume")

    /**
     * Defaults to false, and the key matches the property name exactly.
     */
    var isclickedpermissionallbtn by booleanProp(false, "isclickedpermissionallbtn")

    /**
     * This is stored apart from hasSleepingHasWakeUpEvent below, because the two use different
     * keys.
     */
    var hasWakeUpEvent by booleanProp(false, "hasWakeUpEvent")

    /**
     * The stored key is "isSleepingHasWakeUpEvent", not the property name, so direct key lookups
     * must use that string.
     */
    var hasSleepingHasWakeUpEvent by booleanProp(false, "isSleepingHasWakeUpEvent")

    //贪睡后闹钟再响的时间: the snooze sets it (snooze_btn_until_time), the monitor's minute tick rings at it
    var wakeUpBackgroundPlayTime: Long
        get() = snooze_btn_until_time
        set(value) { snooze_btn_until_time = value }

    //唤醒页面是否显示
    var alarmView by booleanProp(false, "alarm_view")

    //闹钟设置页是否还没打开过
    var alarmSettingUnseen by booleanProp(true, "alarm_setting_unseen")

    //睡眠记录页回到前台时是否需要重新加载数据
    var needReloadTrackerData by booleanProp(false, "need_reload_tracker_data")
}
