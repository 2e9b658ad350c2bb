package melvilor.sleeptracker.sleep.sleepmusic.tracker

import app.dialog.LowBatteryTipHost
import logging.Logger

/** The low-battery tip on the night screen was acknowledged; tracking simply goes on. */
class LowBatteryDialogListener(private val activity: SleepActivity) : LowBatteryTipHost {
    override fun onAction() {
        Logger.i("low battery tip acknowledged on " + activity.javaClass.simpleName)
    }
}
