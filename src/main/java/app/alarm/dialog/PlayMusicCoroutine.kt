/*
 * Suspending extension that starts playback for a chosen ringtone on the alarm setting activity.
 * The custom-sound entry refreshes the ringtone list on the main thread and then restarts the
 * player. Any other URL plays only if its file already exists locally; otherwise nothing happens.
 */
package app.alarm.dialog

import androidx.compose.ui.platform.x_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.RingtoneData
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity
import logging.Logger
import app.util2.DownloadUtils

suspend fun AlarmSettingActivity.playMusicCoroutine(musicUrl: String) {
    Logger.log(x_2.q("", ""))
    val isEmpty = RingtoneData.CUSTOM_SOUND == musicUrl
    if (isEmpty) {
        withContext(Dispatchers.Main) {
            pendingCallback?.ringtoneAdapter?.notifyDataSetChanged()
        }
        player.stop()
        player.play(this, RingtoneData.CUSTOM_SOUND)
        // wakeVolume is scaled as a percentage, so a stored 80 becomes 0.8f.
        player.setVolume(wakeVolume * 0.01f)
    } else if (DownloadUtils.fileExists(musicUrl)) {
        playRingtone(musicUrl)
    }
}
