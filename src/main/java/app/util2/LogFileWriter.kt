/*
 * Appends one timestamped UTF-8 line to an already existing log file, falling back to the
 * application context when no context is given.
 */
package app.util2

import android.content.Context
import common.AppContextHolder
import app.util3.AppUtils
import java.io.FileOutputStream

internal class LogFileWriter(
    private val context: Context?,
    private val fileName: String,
    private val message: String
) {

    fun write() {
        var os: FileOutputStream? = null
        try {

            val activity = context ?: AppContextHolder.getAppContext()

            val file = AppUtils.getLogFile(activity, fileName)

            // A missing file is never created; the message is then dropped silently.
            if (file.exists()) {

                // Append mode keeps earlier lines; each write adds "timestamp message" plus a
                // newline.
                os = FileOutputStream(file, true)

                os.write("${AppUtils.getCurrentTimestamp()} $message\n".toByteArray(Charsets.UTF_8))
                os.flush()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // 关闭流时的异常忽略
            try {
                os?.close()
            } catch (e: Throwable) {
            }
        }
    }
}
