package playtask

import bus.RefreshPlayBarEvent
import org.greenrobot.eventbus.EventBus

/** Posted once the now-playing screen is built: the main screen's player bar shows the new mix. */
class RefreshTask : Runnable {
    override fun run() {
        EventBus.getDefault().post(RefreshPlayBarEvent())
    }
}
