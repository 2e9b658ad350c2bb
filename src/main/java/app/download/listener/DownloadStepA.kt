package app.download.listener

import java.io.File

/**
 * Download step from the main server: fetches [url] into [file] and passes on its DownloadResult
 * (with an MD5 check for some urls, see [MainDownloadListener]).
 */
class DownloadStepA(
    private val kind: Int,
    private val config: DecorationMode,
    private val file: File,
    private val url: String,
    private val fileName: String,
    private val sourceTag: String,
    private val expectedMd5: String
) {
    fun apply(value: Any?): Any = yj.a_2(Source())

    inner class Source {
        fun subscribe(emitter: yj.a_2.a_3) {
            jg.b_2(url, file.parentFile, file.name)
                .enqueue(MainDownloadListener(config, file, url, fileName, sourceTag, emitter, expectedMd5))
        }
    }
}
