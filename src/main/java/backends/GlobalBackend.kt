package backends

import core.Backend
import java.util.concurrent.Executors

/** Runs general work on a pool sized to the processor count. */
class GlobalBackend : Backend {
    private val executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())

    fun schedule(task: Runnable) {
        executor.execute(task)
    }
}
