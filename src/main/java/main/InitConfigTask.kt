package main

import androidx.lifecycle.lifecycleScope
import app.main.NotificationPermissionTask
import app.main.RateUsCoroutine
import kotlinx.coroutines.launch
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

/**
 * First start of the main screen: marks it set up, asks for the notification permission, then
 * runs the rating prompt (or the pending wake-up screen).
 */
class InitConfigTask(private val activity: MainActivity) {
    suspend fun run() {
        activity.initialized = true
        activity.lifecycleScope.launch { NotificationPermissionTask(activity).run() }
        RateUsCoroutine(activity).invoke()
    }
}
