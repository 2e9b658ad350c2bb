/*
 * Resets SleepActivity.wasLowBatteryShown to false whenever the dialog this callback is attached
 * to is dismissed.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker

import dialog.DialogCallback

class SleepActivityCallback(val activity: SleepActivity) : DialogCallback {
    override fun onDismiss() {
        activity.wasLowBatteryShown = false
    }
}
