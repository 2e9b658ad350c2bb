package backends

import core.Backend
import java.util.concurrent.Executors

/** Runs each task on a pooled thread, starting new threads as needed. */
class ExecutorBackend : Backend {
    private val executor = Executors.newCachedThreadPool()

    fun schedule(task: Runnable) {
        executor.execute(task)
    }
}
