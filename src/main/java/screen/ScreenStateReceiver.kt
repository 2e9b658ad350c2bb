package screen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import melvilor.sleeptracker.sleep.sleepmusic.BaseApplication

/**
 * Screen events while a night is tracked: the screen going off marks the app as left in the
 * background (BaseApplication.sessionFlag); each unlock is counted in sessionCount.
 */
class ScreenStateReceiver : BroadcastReceiver() {
    var screenOn = true
        private set

    override fun onReceive(context: Context?, intent: Intent?) {
        val app = BaseApplication.instance
        when (intent?.action) {
            Intent.ACTION_SCREEN_OFF -> {
                screenOn = false
                app?.sessionFlag = true
            }
            Intent.ACTION_SCREEN_ON -> screenOn = true
            Intent.ACTION_USER_PRESENT, Intent.ACTION_USER_UNLOCKED -> {
                screenOn = true
                if (app != null) app.sessionCount++
            }
        }
    }
}
