package monitor

import player.AlarmPlayers

/** The sleep monitor service's access to the alarm ringtone player. */
object PlaybackHolder {
    @JvmStatic
    val controller: AlarmPlayers.AlarmController
        get() = AlarmPlayers.alarmController
}
