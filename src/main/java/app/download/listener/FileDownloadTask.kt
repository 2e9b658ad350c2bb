package app.download.listener

import java.io.File

/**
 * Start of a sound download: makes sure the target file's folder exists, then hands the url on to
 * the download steps ([DownloadStepA] from the main server, [DownloadStepB] from the backup one).
 */
class FileDownloadTask(private val file: File, private val url: String) {
    fun subscribe(emitter: yj.a_2.a_3) {
        file.parentFile?.mkdirs()
        emitter.b(url)
        emitter.onComplete()
    }
}
