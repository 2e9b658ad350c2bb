package gm

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Whether the splash screen may go on to the next page now: only while it is in front (resumed and
 * not finishing), not while an ad or another screen covers it.
 */
object AdAccess {
    @JvmStatic
    fun check(activity: Activity): Boolean {
        if (activity.isFinishing) return false
        val owner = activity as? LifecycleOwner ?: return true
        return owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }
}
