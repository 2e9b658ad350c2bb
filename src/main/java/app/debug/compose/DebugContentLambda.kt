/*
 * Calls DebugActivity.LowerSection for the stored activity with flags' lowest bit set (6 becomes
 * 7), ignoring value.
 */
package app.debug.compose

import k0.f_2
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity

// Static class for content lambda
class DebugContentLambda(
    val activity: DebugActivity,
    val flags: Int
) : Function2<f_2, Int, Unit> {
    override fun invoke(composer: f_2, value: Int) {
        val i = flags or 1
        DebugActivity.LowerSection(activity, composer, i)
    }
}
