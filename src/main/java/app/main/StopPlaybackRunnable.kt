/*
 * Pauses audio through the bound service, then sets the activity's play state to false. It is
 * posted by ActionClickHandler while playback is running.
 */
package app.main

import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService

class StopPlaybackRunnable(
    val service: SoundService.SoundBinder,
    val activity: MainActivity
) : Runnable {

    override fun run() {
        service.pauseAudio()
        activity.updatePlayState(false)
    }
}
