// Stand-in for kotlinx.coroutines' DefaultDelay under an obfuscated name: resumes on a timer thread.
package el

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object g0_2 {
    @JvmField
    val a: j0_2 = object : j0_2 {
        private val timer = Executors.newSingleThreadScheduledExecutor { r ->
            Thread(r, "DefaultDelay").apply { isDaemon = true }
        }

        override fun n(timeMillis: Long, continuation: j_2<Unit>) {
            timer.schedule({ continuation.resumeWith(Result.success(Unit)) }, timeMillis, TimeUnit.MILLISECONDS)
        }
    }
}
