/*
 * Reacts to playback events by updating the adapter's shared player and its spectrum bar. When
 * playback completes, it rewinds the saved position, marks the player completed and rebinds the
 * adapter's current row with a payload. When the player is prepared, it sets the bar's duration,
 * seeks to the saved position and starts playback. Progress ticks move the bar.
 */
package app.sleep.adapter

import androidx.compose.ui.platform.x_2
import app.core.PlaybackController

class PlayerCallbacks(private val adapter: SleepAudioAdapter) : PlaybackController.Listener {
    /**
     * 播放结束
     */
    override fun onCompleted() {
        adapter.player?.seekPosition = 0
        adapter.player?.isCompleted = true
        adapter.notifyItemChanged(adapter.currentPosition, x_2.q("KkUHUihTHV8VVXVJJl87VDNURQ==", "cutQ5CKN"))
    }

    override fun onPrepared() {
        adapter.player?.isCompleted = false
        if (adapter.player != null && adapter.player!!.spectrumBar != null) {
            val duration = try {
                // A missing media player or a failing duration read is caught, and the bar gets a
                // duration of 0.
                adapter.player!!.getMediaPlayer()?.duration!!
            } catch (e: Exception) {
                0
            }
            adapter.player!!.spectrumBar!!.setDuration(duration)
        }
        if (adapter.player != null) {
            val position = adapter.player!!.seekPosition
            try {
                // Resumes from seekPosition. onCompleted resets it to 0, and the adapter's
                // source-switch payload saves it when playback had not finished.
                adapter.player!!.getMediaPlayer()?.seekTo(position)
            } catch (e: Throwable) {
            }
        }
        adapter.player?.spectrumBar?.setCurrent(adapter.player!!.seekPosition)
        adapter.player?.start()
    }

    override fun onProgress(progress: Int) {
        adapter.player?.spectrumBar?.setCurrent(progress)
    }
}
