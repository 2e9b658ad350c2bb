package app.history

/**
 * Zero-argument callback that hands control to the fragment's openAlarmOrSleep.
 */
class ReloadLambda(private val fragment: TrackerFragment): () -> Unit {

    override fun invoke() {
        fragment.openAlarmOrSleep()
    }
}
