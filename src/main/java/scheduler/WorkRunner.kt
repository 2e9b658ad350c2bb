package scheduler

/** Runs scheduled work against a [store] that is cleaned up when the runner is released. */
class WorkRunner(val store: Store) {
    interface Store {
        fun cleanUp()
    }
}
