package monitor

import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity

/**
 * Posted on the night screen's decibel view: refreshes the microphone icon and, unless the
 * microphone records normally, opens the microphone tip for [state] as a tap on that view would.
 */
class MicStateRunnable(private val activity: SleepActivity, private val state: MicState) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        activity.updateMicState()
        if (state != MicState.OPEN) {
            activity.findViewCached(R.id.id_rl_currentdb)?.performClick()
        }
    }
}
