package app.dialog

/** Told when the low-battery tip's button is pressed. */
interface LowBatteryTipHost {
    fun onAction()
}
