package snapshot.state

/** Runs the change notifications of a SnapshotStateObserver (e.g. on the main thread). */
interface OnChangedExecutor : (() -> Unit) -> Unit
