package snapshot.state

/**
 * Told of changed state objects: the scopes of each observed entry that read one of them are
 * queued, and the observer's change handler then runs the entries' callbacks.
 */
class ApplyObserver(private val observer: SnapshotStateObserver) : (Set<Any>, Snapshot) -> Unit {
    override fun invoke(changed: Set<Any>, snapshot: Snapshot) {
        var found = false
        synchronized(observer.observedEntries) {
            val entries = observer.observedEntries
            for (i in 0 until entries.size) {
                @Suppress("UNCHECKED_CAST")
                val entry = entries[i] as SnapshotStateObserver.ObservedEntry<Any?>
                for (value in changed) {
                    val scopes = entry.scopeMap.scopesOf(value)
                    for (scope in scopes) {
                        if (scope != null) {
                            entry.observedValues.add(scope)
                            found = true
                        }
                    }
                }
            }
        }
        if (found) {
            observer.onChangedHandler(DrainObservedChanges(observer))
        }
    }
}
