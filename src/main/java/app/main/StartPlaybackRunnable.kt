/*
 * Resumes the bound sound service through pausePlayback(false), then sets the activity's play
 * state to true. ActionClickHandler posts this to the activity's handler.
 */
package app.main

import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService

class StartPlaybackRunnable(
    val service: SoundService.SoundBinder,
    val activity: MainActivity
) : Runnable {

    override fun run() {
        service.pausePlayback(false)
        activity.updatePlayState(true)
    }
}
