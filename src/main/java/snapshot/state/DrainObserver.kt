package snapshot.state

/** Told of each state read: records it against the scope being observed at the moment. */
class DrainObserver(private val observer: SnapshotStateObserver) : (Any) -> Unit {
    override fun invoke(state: Any) {
        @Suppress("UNCHECKED_CAST")
        val entry = observer.pendingEntry as SnapshotStateObserver.ObservedEntry<Any?>? ?: return
        val scope = entry.currentScope ?: return
        synchronized(observer.observedEntries) {
            entry.scopeMap.add(state, scope)
        }
    }
}
