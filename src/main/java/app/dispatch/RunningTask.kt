package app.dispatch

/** A started coroutine task, as the coroutine launch returns it. */
typealias RunningTask = kotlinx.coroutines.Job
