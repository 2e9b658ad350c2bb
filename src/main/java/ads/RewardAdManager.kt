package ads

import android.app.Activity

/**
 * State of the rewarded ad watched from the unlock screen: whether it was closed and whether the
 * reward was earned; [State.callback] hears a close without reward.
 */
object RewardAdManager {

    interface Callback {
        fun onClosed()
    }

    class State {
        var callback: Callback? = null
        var adClosed = false
        var rewardEarned = false
    }

    @JvmField
    var current: State? = null

    /** The current state, created for [activity] when there is none. */
    @JvmStatic
    fun get(activity: Activity): State = current ?: State().also { current = it }
}
