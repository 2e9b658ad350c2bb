/*
 * Ties the wake volume seek bar to sound. Moving it sets the preview player's volume and the
 * device alarm stream. Starting a touch plays the current ringtone if nothing is playing, and
 * releasing schedules composeView on the main handler.
 */
package app.alarm.dialog

import android.media.AudioManager
import android.widget.SeekBar
import app.draw.CommonUtils
import kotlinx.coroutines.Dispatchers
import notification.NotificationUtils
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity
import java.math.BigDecimal

class VolumeSeekBarListener(
    private val activity: AlarmSettingActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, bool: Boolean) {
        val act = activity
        runCatching {
            act.sendCloseEvent()
            act.wakeVolume = progress
            val f = act.wakeVolume * 0.01f
            val player = act.player
            runCatching {
                player.mediaPlayer()?.setVolume(f, f)
            }

            // Rounds progress/100 to two decimals, then scales it to the alarm stream maximum and
            // truncates. For example, progress 37 with maxVolume 7 gives 0.37 × 7 = 2.59, which
            // becomes 2.
            val newPro2 =
                ((BigDecimal(((1.0f * progress) / 100).toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toDouble() * act.maxVolume).toInt())
            // Nonzero progress keeps at least 2 steps on streams with a maximum below 10,
            // otherwise at least 1. For example, progress 5 with max 7 computes 0 and becomes 2,
            // while progress 0 stays 0.
            val newPro = if (act.maxVolume < 10) {
                if (newPro2 < 2 && progress != 0) 2 else newPro2
            } else {
                if (newPro2 < 1 && progress != 0) 1 else newPro2
            }
            val volume =
                if (newPro > act.maxVolume) act.maxVolume else newPro
            act.audioManager?.let {
                it.setStreamVolume(
                    AudioManager.STREAM_ALARM,
                    volume,
                    AudioManager.FLAG_VIBRATE
                )
            }
        }.onFailure {
            // Any exception is only printed, so steps that already ran, such as the player volume,
            // stay applied.
            it.printStackTrace()
        }
    }

    override fun onStartTrackingTouch(p0: SeekBar) {
        val act = activity
        if (!act.player.isPlaying()) {
            val name = NotificationUtils.notificationChannelName
            CommonUtils.collectInScope(act, Dispatchers.IO) {
                act.playMusicCoroutine(name)
            }
        }
    }

    override fun onStopTrackingTouch(p0: SeekBar) {
        val act = activity
        // Removing the pending post first keeps only one queued, so each release restarts the
        // 30-second delay.
        act.mainHandler.removeCallbacks(act.composeView)
        act.mainHandler.postDelayed(act.composeView, 30000L)
    }

}
