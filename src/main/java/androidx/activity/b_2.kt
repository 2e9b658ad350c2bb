package androidx.activity

import app.history.TrackerFragment
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.activity.SplashActivity

/** Delayed tasks of the screens, chosen by id: 1 main keeps the player bar hidden, 2 splash goes on, 4 tracker reloads. */
class b_2(val target: Any, val id: Int) : Runnable {
    override fun run() {
        when (id) {
            1 -> (target as MainActivity).hidePlayerBar()
            2 -> (target as SplashActivity).goNextPage()
            4 -> (target as TrackerFragment).reloadData()
            else -> {}
        }
    }
}
