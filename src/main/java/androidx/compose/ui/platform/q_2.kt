package androidx.compose.ui.platform

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.chart.MyBarChart

// The app's delayed tasks, picked by id: 4 darkens the tracking screen again after a while without
// a touch, 5 takes the marker off the bar chart. 3 (the alarm settings screen's) is never run.
class q_2(val target: Any, val id: Int) : Runnable {
    override fun run() {
        when (id) {
            4 -> {
                val darken = (target as SleepActivity).findViewCached(R.id.rl_screen_darken)!!
                darken.visibility = View.VISIBLE
                darken.animate().alpha(1f).setDuration(500L).start()
            }
            5 -> (target as MyBarChart).highlightValue(null, false)
            else -> {}
        }
    }
}
