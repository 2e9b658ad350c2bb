package settings

import android.content.Intent
import android.os.SystemClock
import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity
import melvilor.sleeptracker.sleep.sleepmusic.iap.PremiumActivity

/**
 * Clicks on the Me tab: kind 0 (premium card) opens the premium screen; kind 1 (version text)
 * opens the debug screen on the fifth tap in a row, each within a second of the last.
 */
class SettingClickListener(private val fragment: SettingFragment, private val kind: Int) : View.OnClickListener {
    private var taps = 0
    private var lastTap = 0L

    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        when (kind) {
            0 -> PremiumActivity.start(activity)
            1 -> {
                val now = SystemClock.elapsedRealtime()
                taps = if (now - lastTap <= 1000L) taps + 1 else 1
                lastTap = now
                if (taps >= 5) {
                    taps = 0
                    activity.startActivity(Intent(activity, DebugActivity::class.java))
                }
            }
        }
    }
}
