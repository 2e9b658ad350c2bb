package helpers

import android.content.Context
import lifecycle.ActivityStack
import melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup.WakeUpActivity

/** True while the wake-up screen is open. */
fun isWakeUpScreenShown(context: Context): Boolean = ActivityStack.isRunning(WakeUpActivity::class.java)
