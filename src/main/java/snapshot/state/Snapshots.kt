/*
 * Keeps one global snapshot in which records are read and written in place: current, readable and
 * writableRecord return the record they are given. Only readable and notifyWrite do more, calling
 * the registered read or apply observers. The observer lists are copied under the lock before any
 * call, so an observer may register or dispose during a call.
 */
package snapshot.state

/**
 * The single global snapshot: records are read and written in place. Reads are reported to the
 * read observers and writes to the apply observers, each with the state object concerned.
 */
object Snapshots {
    @JvmField
    val lock = Any()

    private val global = Snapshot(1)
    private val readObservers = ArrayList<(Any) -> Unit>()
    private val applyObservers = ArrayList<(Set<Any>, Snapshot) -> Unit>()

    @JvmStatic
    fun currentSnapshot(): Snapshot = global

    @JvmStatic
    fun <T : StateRecord> current(record: T, snapshot: Snapshot): T = record

    @JvmStatic
    fun <T : StateRecord> readable(record: T, state: StateObject): T {
        // The copy is made under the lock and the observers are called outside it, so observers
        // that take their own locks never run while this lock is held.
        val observers = synchronized(lock) { ArrayList(readObservers) }
        for (observer in observers) observer(state)
        return record
    }

    @JvmStatic
    fun <T : StateRecord> writableRecord(record: T, state: StateObject, snapshot: Snapshot): T = record

    @JvmStatic
    fun notifyWrite(snapshot: Snapshot, state: StateObject) {
        val observers = synchronized(lock) { ArrayList(applyObservers) }
        // Each write is reported on its own, as a one-element set.
        val changed = setOf<Any>(state)
        for (observer in observers) observer(changed, snapshot)
    }

    @JvmStatic
    fun registerReadObserver(observer: (Any) -> Unit): ObserverHandle {
        synchronized(lock) { readObservers.add(observer) }
        return object : ObserverHandle {
            override fun dispose() {
                synchronized(lock) { readObservers.remove(observer) }
            }
        }
    }

    @JvmStatic
    fun registerApplyObserver(observer: (Set<Any>, Snapshot) -> Unit): ObserverHandle {
        synchronized(lock) { applyObservers.add(observer) }
        return object : ObserverHandle {
            override fun dispose() {
                synchronized(lock) { applyObservers.remove(observer) }
            }
        }
    }
}
