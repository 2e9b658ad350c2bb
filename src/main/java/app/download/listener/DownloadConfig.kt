package app.download.listener

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Settings shared by the sound downloads: the executor their results are handled on. */
class DownloadConfig private constructor() : DecorationMode {
    val executor: ExecutorService = Executors.newFixedThreadPool(3)

    companion object {
        @JvmField
        val instance = DownloadConfig()

        @JvmField
        val download = instance
    }
}
