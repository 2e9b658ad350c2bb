package task

import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

/** Main-thread refresh of a screen part; kind 1 refreshes the main screen's player bar. */
class PlayBarRefreshTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            MainActivity.refreshPlayBar(target as MainActivity)
        }
    }
}
