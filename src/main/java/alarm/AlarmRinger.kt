package alarm

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Starts the wake-up alarm: tells the sleep monitor service to play the alarm sound. */
object AlarmRinger {
    const val ACTION_PLAY = "WAKE_UP_ACTION_PLAY"

    @JvmStatic
    fun ring(context: Context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_PLAY))
    }
}
