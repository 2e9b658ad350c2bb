/*
 * Subclasses MyBasePermissionDialog so that each show first resets the battery and protected rows,
 * hiding their check views and showing their buttons, and then, on start, builds screenName from
 * whichever rows are still visible and attaches a DismissListener.
 */
package app.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.x_2
import androidx.fragment.app.x0_2
import app.alarm.dialog.DismissListener

class BasePermissionDialog(activity: AppCompatActivity, var dismissListener: () -> Unit) : MyBasePermissionDialog(activity) {

    override fun show() {
        // These are set before super.show() so the rows already have their reset state when the
        // dialog is displayed.
        batteryCheck.visibility = View.GONE
        batteryButton.visibility = View.VISIBLE
        protectedCheck.visibility = View.GONE
        protectedButton.visibility = View.VISIBLE
        super.show()
    }

    override fun onStart() {
        super.onStart()
        screenName = x_2.q("", "")

        // Each visible row extends screenName in turn, so with both rows visible it is appended
        // twice, battery first and protected second.
        if (batteryRow.visibility == View.VISIBLE) {
            screenName = x0_2.appendAll(StringBuilder(), screenName, "", "")
        }
        if (protectedRow.visibility == View.VISIBLE) {
            screenName = x0_2.appendAll(StringBuilder(), screenName, "", "")
        }
        setOnDismissListener(DismissListener(this, 1))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
