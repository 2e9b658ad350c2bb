/*
 * The chosen entry takes one of three paths. The entry matching the notification channel id is
 * loaded straight into the preview player at the wake volume. A missing file goes through the
 * passed download state first. A file already on disk is played at once. Each path closes the
 * picker and refreshes the ringtone list.
 */
package app.alarm.dialog

import androidx.compose.ui.platform.x_2
import app.ui.base.FilterKey
import app.draw.AppUtils2
import app.draw.CommonUtils
import app.util2.DownloadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import notification.NotificationUtils
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.view.DownLoadState

/**
 * Applies a picked ringtone, downloading it first when it is not on disk yet.
 */
class DownloadStateHandler(
    private val activity: AlarmSettingActivity
) : (DownLoadState, FilterKey) -> Unit {

    override fun invoke(p1: DownLoadState, info: FilterKey) {
        // Work starts on the IO dispatcher. Each return@collectInScope ends only this lambda,
        // which keeps the three paths exclusive.
        CommonUtils.collectInScope(activity, Dispatchers.IO) {
            Logger.log(x_2.q("", ""))
            if (info.label == NotificationUtils.notificationChannelId) {
                NotificationUtils.setCurrentRingtone(info.label)
                // View updates are switched to the main thread, while the player calls after this
                // block stay on the IO coroutine.
                withContext(Dispatchers.Main) {
                    activity.sendCloseEvent()
                    activity.pendingCallback?.ringtoneAdapter?.notifyDataSetChanged()
                }
                val player = activity.player
                player.stop()
                player.setSource(activity, NotificationUtils.notificationChannelId)
                // wakeVolume is a percentage, so 60 becomes 0.6f here.
                val wakeVolume = activity.wakeVolume * 0.01f
                player.setVolume(wakeVolume)
                return@collectInScope
            }

            // For a missing file, the download result only arrives later through the callback. The
            // current ringtone is therefore changed only once the download succeeds.
            if (!DownloadUtils.fileExists(info.label)) {
                val file = DownloadUtils.getDownloadFile(info.label)
                withContext(Dispatchers.Main) {
                    val docDir = x_2.q("", "") + info.label
                    p1.startDownload(docDir, file, info) {
                        // false means the download failed, so a retry toast is shown and the
                        // current ringtone is left unchanged.
                        if (!it) {
                            AppUtils2.showToast(activity, activity.getString(R.string.network_try_again), 0)
                        } else {
                            NotificationUtils.setCurrentRingtone(info.label)
                            activity.sendCloseEvent()
                            activity.pendingCallback?.ringtoneAdapter?.notifyDataSetChanged()
                            activity.playRingtone(info.label)
                        }
                        Logger.log(x_2.q("", "") + it)
                    }
                }
                return@collectInScope
            }
            // The file is already on disk, so it plays immediately and no download state is used.
            val fileName = info.label
            activity.playRingtone(fileName)
            NotificationUtils.setCurrentRingtone(fileName)
            withContext(Dispatchers.Main) {
                activity.sendCloseEvent()
                activity.pendingCallback?.ringtoneAdapter?.notifyDataSetChanged()
            }
        }
    }
}
