package storage

import java.io.File
import java.io.InputStream

object FileUtils {
    /** Copies the stream into the file (replacing it) and closes the stream. */
    @JvmStatic
    fun writeStream(file: File, input: InputStream) {
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
    }
}
