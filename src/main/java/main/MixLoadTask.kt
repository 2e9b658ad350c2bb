package main

import notification.MixManager
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

/** Loads the mix catalogue and has the tabs show it. */
class MixLoadTask(private val activity: MainActivity) {
    suspend fun run() {
        MixManager.getInstance(activity)
        activity.getSharedViewModel().refreshMixes()
    }
}
