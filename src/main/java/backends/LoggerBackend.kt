package backends

import core.Backend
import java.util.concurrent.Executors

/** Runs log writes on one background thread, in order. */
class LoggerBackend : Backend {
    private val executor = Executors.newSingleThreadExecutor()

    fun schedule(task: Runnable) {
        executor.execute(task)
    }
}
