/*
 * A mutable, Serializable record of one sleep session. Every field has a preset value, and @Keep
 * keeps shrinking tools from renaming or removing the class.
 */
package melvilor.sleeptracker.sleep.sleepmusic.setting.sync

import androidx.annotation.Keep
import java.io.Serializable
import app.prefs2.SpInfo

@Keep
class SleepSyncData : Serializable {
    var section_id = 0L
    var section_date = 0L
    var section_end_date = 0L
    var awake_length = 0
    var deep_length = 0
    var rem_length = 0
    var light_length = 0
    var sleep_score = 0
    var isDeleted: Boolean = false
    var sleep_goal = 0L

    var barChartItemStageArray = ""
    var barChartItemDataArray = ""
    var dur_fall_sleep = 0
    var base_db = 42
    var asleepAfter_length = 10

    /**
     * Mood and notes are each wrapped in an SpInfo built from a default value and 0L.
     */
    var sleep_mood: SpInfo<Int> = SpInfo(1, 0L)
    var sleep_notes: SpInfo<String> = SpInfo("", 0L)
}
