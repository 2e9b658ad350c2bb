/*
 * Runs a posted step of the first-run guide dialog, chosen by id; id 3 switches the protected-app
 * row to its checked look.
 */
package androidx.appcompat.widget

import android.view.View
import app.dialog.FirstGuideDialog
import melvilor.sleeptracker.sleep.sleepmusic.R

/** Posted task of the guide dialog (id 3): marks the protected-app row done. */
class o1_2(val target: Any, val id: Int) : Runnable {
    override fun run() {
        when (id) {
            3 -> {
                val dialog = target as FirstGuideDialog
                dialog.iv_auto_start_check.setImageResource(R.drawable.vector_ic_check)
                // The unchecked button is made invisible rather than removed, so it keeps its
                // space in the layout.
                dialog.btnProtectedChecked.visibility = View.VISIBLE
                dialog.btnProtected.visibility = View.INVISIBLE
            }
            else -> {}
        }
    }
}
