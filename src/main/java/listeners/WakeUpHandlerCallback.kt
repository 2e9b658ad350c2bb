/*
 * Lets a Handler pass its clock-refresh messages to WakeUpActivity.refreshTime.
 */
package listeners

import android.os.Handler
import android.os.Message
import melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup.WakeUpActivity

/** Messages of the wake-up screen's handler: [MSG_REFRESH_TIME] updates the clock. */
class WakeUpHandlerCallback(private val activity: WakeUpActivity) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_REFRESH_TIME) {
            activity.refreshTime()
            return true
        }
        // Returning false lets any other message code fall through to the Handler's own
        // handleMessage.
        return false
    }

    companion object {
        const val MSG_REFRESH_TIME = 1
    }
}
