package app.download.listener

import w7.CancelledException
import y7.DownloadResult
import java.io.File

/**
 * Download step from the backup server: a main-server result that failed (and was not cancelled)
 * is tried again from [backupHost] + url; any other result is passed on as it is.
 */
class DownloadStepB(
    private val kind: Int,
    private val config: DecorationMode,
    private val file: File,
    private val backupHost: String,
    private val url: String,
    private val fileName: String,
    private val sourceTag: String
) {
    fun apply(value: Any?): Any? {
        val result = value as? DownloadResult ?: return value
        if (result.success || result.error is CancelledException) return result
        return yj.a_2(Source())
    }

    inner class Source {
        fun subscribe(emitter: yj.a_2.a_3) {
            val backupUrl = backupHost + url
            jg.b_2(backupUrl, file.parentFile, file.name)
                .enqueue(BackupDownloadListener(url, fileName, backupUrl, file.name, emitter))
        }
    }
}
