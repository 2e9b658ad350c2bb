package app.history

/**
 * Posted when the journal is restored with a saved list. The list itself is shown again by the
 * journal's observers once its data reloads, so there is nothing left to do here.
 */
class OpenSleepTrackerRunnable : Runnable {
    override fun run() {}
}
