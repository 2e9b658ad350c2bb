/*
 * Adding, removing and dispatching all lock the list itself; dispatch loops over a copy outside
 * the lock, so a listener may register or unregister while it is being raised.
 */
package storage

/** Listeners of one storage task state; [onRaise] delivers a state snapshot to each listener. */
class TaskListenerImpl<ListenerT : Any, ResultT>(val onRaise: OnRaise<ListenerT, ResultT>) {
    val listeners = ArrayList<ListenerT>()

    fun addListener(listener: ListenerT) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun removeListener(listener: ListenerT) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    fun onInternalStateChanged(snapshot: ResultT) {
        // A listener removed during dispatch still gets this snapshot, and one added twice is
        // raised twice.
        val current = synchronized(listeners) { ArrayList(listeners) }
        for (listener in current) {
            onRaise.raise(listener, snapshot)
        }
    }

    interface OnRaise<ListenerT, ResultT> {
        fun raise(listener: ListenerT, snapshot: ResultT)
    }
}
