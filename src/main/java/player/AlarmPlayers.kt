package player

import android.content.Context
import android.media.MediaPlayer
import android.os.PowerManager
import android.os.Vibrator

/** The alarm's ringtone player, shared by the sleep monitor service and the wake-up screen. */
object AlarmPlayers {

    @JvmStatic
    val alarmController = AlarmController()

    /**
     * One MediaPlayer for the alarm ringtone: the monitor service [bind]s itself, [reset]s the
     * player and sets its source; the wake-up screen stops it and [cancel]s the vibration.
     */
    class AlarmController {
        var player: MediaPlayer? = null
        var currentFileName: String? = null
        private var owner: Context? = null

        var mediaPlayer: MediaPlayer?
            get() = player
            set(value) { player = value }

        /** A fresh player (the old one is released), kept awake while it plays. */
        fun reset() {
            try {
                player?.release()
            } catch (e: Throwable) {
            }
            val created = MediaPlayer()
            owner?.let { created.setWakeMode(it.applicationContext, PowerManager.PARTIAL_WAKE_LOCK) }
            player = created
            currentFileName = null
        }

        fun bind(context: Context) {
            owner = context
            player?.setWakeMode(context.applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
        }

        fun unbind(context: Context) {
            if (owner === context) owner = null
        }

        fun setVolume(volume: Float) {
            player?.setVolume(volume, volume)
        }

        fun stop() {
            try {
                val p = player
                if (p != null && p.isPlaying) p.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

        /** Stops the ringtone and clears the player for the next source. */
        fun stopPlayback() {
            stop()
            try {
                player?.reset()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            currentFileName = null
        }

        /** Stops the alarm's vibration. */
        fun cancel(context: Context) {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.cancel()
        }
    }
}
