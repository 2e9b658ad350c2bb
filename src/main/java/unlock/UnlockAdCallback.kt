package unlock

import android.widget.Toast
import app.ads2.AdManager
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.dynamic.UnlockSoundsActivity

/**
 * The rewarded ad watched to unlock a sound or mix. The reward unlocks the item; closing the ad
 * after the reward completes the unlock; closing it without the reward, or an ad that cannot
 * load, leaves the item locked and the watch button usable again.
 */
class UnlockAdCallback(private val activity: UnlockSoundsActivity) : AdManager.Listener {
    private var rewarded = false

    override fun onStart() {
        activity.hideLoading()
    }

    override fun onShown() {}

    override fun onResult(success: Boolean) {
        if (success) {
            rewarded = true
            UnlockSoundsActivity.applyUnlock(activity, false)
        }
    }

    override fun onDismissed() {
        if (rewarded) {
            activity.completeUnlock()
        } else {
            activity.hideLoading()
        }
    }

    /** Closed without the reward. */
    fun onClosed() {
        activity.hideLoading()
    }

    fun onLoadFailed() {
        activity.hideLoading()
        Toast.makeText(activity, R.string.network_try_again, Toast.LENGTH_SHORT).show()
    }
}
