package backends

import core.Backend
import java.util.concurrent.Executors

/** Runs configuration work on one background thread, in order. */
class ConfigBackend : Backend {
    private val executor = Executors.newSingleThreadExecutor()

    fun schedule(task: Runnable) {
        executor.execute(task)
    }
}
