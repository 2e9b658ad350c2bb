package app.history

/** Once the recording permission is granted, the journal goes on to start tracking. */
class PermissionGrantedAction(private val fragment: TrackerFragment) : () -> Unit {
    override fun invoke() {
        fragment.requestPermissionFlow()
    }
}
