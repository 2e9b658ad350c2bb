/*
 * Handles clicks for two DebugActivity switches, and the constructor used fixes the mode. Both
 * constructors take the same two types in swapped order, so argument order alone decides between
 * mode 0 and mode 1. In mode 0, the flipped state is taken from the switch and written to several
 * stores, then the activity finishes. In mode 1, the state comes from OnlyTestPref, and the switch
 * is made to match it.
 */
package app.debug.compose

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.x_2
import app.ads.report.AdEventReporter
import eventbus.EventBus as EventDispatcher
import app.bus.events.AdEventReport
import app.prefs.PrefsStore
import app.userdata.UserDataPref
import app.util2.TouchPointMgr
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity

// Parameterized class for switch-based actions
class DebugSwitchListener : View.OnClickListener {
    val mode: Int  // 0: debug event switch, 1: only-test switch
    val switchView: SwitchCompat
    val activity: DebugActivity

    /**
     * Passing the switch first gives mode 0; passing the activity first uses the other constructor
     * and gives mode 1.
     */
    constructor(switchView: SwitchCompat, activity: DebugActivity) {
        this.mode = 0
        this.switchView = switchView
        this.activity = activity
    }

    constructor(activity: DebugActivity, switchView: SwitchCompat) {
        this.mode = 1
        this.activity = activity
        this.switchView = switchView
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> { // debug event switch
                // The new state is the inverse of what the switch shows. The view, UserDataPref,
                // TouchPointMgr and PrefsStore all receive that same flipped value.
                val checkedEvent = !switchView.isChecked
                switchView.isChecked = checkedEvent
                UserDataPref.checkedEvent = checkedEvent
                TouchPointMgr.inst(activity).collectMixUsage(UserDataPref.versionCode, UserDataPref.checkedEvent)
                if (checkedEvent) {
                    // Only enabling sets debug event 202 and posts AdEventReport(105, 0);
                    // disabling sets 0 and posts nothing.
                    AdEventReporter.getInstance(activity).setDebugEvent(activity, 202)
                    EventDispatcher.getDefault().post(AdEventReport(105, 0))
                } else {
                    AdEventReporter.getInstance(activity).setDebugEvent(activity, 0)
                }
                PrefsStore.isDebugEventEnabled = checkedEvent
                Toast.makeText(activity, x_2.q("K3UiYwhzcw==", "0566bZqI"), Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            1 -> { // only-test switch
                // The stored flag, not the switch's current state, is inverted, so a switch that
                // is out of sync is overwritten.
                val newChecked = !OnlyTestPref.onlyTest
                TouchPointMgr.inst(activity).collectMixUsage(OnlyTestPref.key, newChecked)
                OnlyTestPref.onlyTest = newChecked
                switchView.isChecked = newChecked
            }
        }
    }
}
