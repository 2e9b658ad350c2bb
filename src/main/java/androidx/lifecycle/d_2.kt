package androidx.lifecycle

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayMenuPop

/** Posted task of the play menu (id 5): the divider line takes the measured width of the rename row. */
class d_2(val id: Int, val view: View, val target: Any) : Runnable {
    override fun run() {
        when (id) {
            5 -> {
                val divider = (target as PlayMenuPop).dividerLine ?: return
                val params = divider.layoutParams ?: return
                params.width = view.width
                divider.layoutParams = params
            }
            else -> {}
        }
    }
}
