package broadcast

import android.content.Context
import org.greenrobot.eventbus.EventBus

/** Sends an event object to the app's subscribers over the event bus. */
object EventSender {
    @JvmStatic
    fun send(context: Context?, event: Any) {
        EventBus.getDefault().post(event)
    }
}
