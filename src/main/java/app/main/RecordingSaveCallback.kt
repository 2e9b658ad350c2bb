/*
 * When the rename dialog confirms, the playing sounds are saved as a named mix that replaces the
 * mix at index 0. The new mix is recorded as recent unless its mode is 206. A toast and an
 * IntPair(101, 0) event follow. The recording passed in then decides which screen comes next.
 */
package app.main

import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.l0_2
import androidx.compose.ui.platform.x_2
import util.CalendarUtil
import entity.RecentMixData
import `in`.RenameMixSoundDialog
import app.model.Resource
import app.model2.IntPair
import app.sleep.SleepTimeUtils
import app.util3.AppUtils
import notification.MixManager
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity
import org.greenrobot.eventbus.EventBus

class RecordingSaveCallback(private val activity: MainActivity, private val recording: Resource?) : RenameMixSoundDialog.RenameListener {
    override fun onCancelled() { activity.isSaveDialogShowing = false }
    override fun onRenamed(name: String?, resource: Resource?) {
        // A null name throws here, before any mix is removed.
        val mixName = name!!
        MixManager.getInstance(activity).getMixAt(0).also { mix ->
            val version = mix.getVersion().major
            MixManager.getInstance(activity).removeMix(activity, mix)
            MixManager.getInstance(activity).addMix(activity, mixName, version, l0_2.getInstance().playingSounds()).apply {
                x_2.q("", "")
                x_2.q("", "")
                if (mode != 206) {
                    try {
                        f1_2.daoSession?.let {
                            val mixData = RecentMixData()
                            // The entry is keyed by the new mix's typeId, and insertOrReplace
                            // overwrites any row with that id. Exceptions are swallowed, so the
                            // save still finishes.
                            mixData.id = this.typeId.toLong()
                            mixData.timestamp = System.currentTimeMillis()
                            mixData.pinned = false
                            it.recentMixDataDao.insertOrReplace(mixData)
                        }
                    } catch (e: Exception) { e.message }
                }
                CalendarUtil.showToast(activity, R.string.save_successfully)
                EventBus.getDefault().post(IntPair(101, 0))
                if (recording != null) {
                    if (recording.hasPendingEntry()) activity.dismissPlayerBar()
                    // A skipped recording sets the sleep timer to 1 and opens the unlock screen.
                    // Otherwise PlayActivity starts, and a missing player service counts as
                    // playing.
                    if (recording.shouldSkip(activity)) {
                        activity.dismissPlayerBar()
                        SleepTimeUtils.setSleepTimer(1)
                        AppUtils.openUnlockScreen(activity, recording)
                    } else PlayActivity.launch(activity, recording, activity.playerService?.isPlaying ?: true, 1000)
                } else { activity.dismissPlayerBar() }
            }
        }
    }
}
