/*
 * A Runnable built with a target and an id; run switches on the id, so the target must be a
 * SplashActivity whenever the id is 2, or the cast throws.
 */
package androidx.compose.ui.platform

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.activity.SplashActivity

// The splash screen's delayed task (id 2): shows and starts the loading animation.
class s_2(val target: Any, val id: Int) : Runnable {
    override fun run() {
        when (id) {
            2 -> {
                // The view comes from the activity's view cache; a missing view or one of another
                // type makes this cast throw.
                val progress = (target as SplashActivity).findCachedViewById(R.id.loading_progress) as LottieAnimationView
                progress.visibility = View.VISIBLE
                progress.playAnimation()
            }
            else -> {}
        }
    }
}
