package files

import java.io.File

object FileUtils {
    /** Deletes a file, or a directory with everything in it. */
    @JvmStatic
    fun deleteRecursively(file: File): Boolean = file.deleteRecursively()
}
