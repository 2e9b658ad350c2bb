/*
 * Handler callback that dismisses the owner's listener when message 1001, the ad timeout, arrives.
 */
package app.ads2

import android.os.Handler
import android.os.Message
import androidx.compose.ui.platform.x_2
import logging.Logger

class TimeoutCallback(private val owner: AbsRewardAds) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val what = msg.what
        // 1001 はタイムアウト。閉じた扱いにする
        if (what == 1001) {
            Logger.instance.log(x_2.q("", ""))

            val l = owner.listener
            if (l != null) {
                l.onDismissed()
            }
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false
    }

}
