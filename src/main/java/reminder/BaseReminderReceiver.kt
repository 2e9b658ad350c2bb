package reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A reminder alarm's receiver: each broadcast runs [onInit], then [onReceive] with the context. */
abstract class BaseReminderReceiver : BroadcastReceiver() {

    abstract fun onInit()

    abstract fun onReceive(context: Context?)

    override fun onReceive(context: Context?, intent: Intent?) {
        onInit()
        onReceive(context)
    }
}
