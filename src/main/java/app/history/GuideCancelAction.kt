package app.history

/** The battery guide's later button: tracking goes on without the setting. */
class GuideCancelAction(private val fragment: TrackerFragment) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) return
        fragment.openAlarmOrSleep()
    }
}
