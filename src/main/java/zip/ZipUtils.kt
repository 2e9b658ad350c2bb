/*
 * Compresses a folder tree into a zip file and extracts one back into a folder, reporting the
 * outcome through callbacks.
 */
package zip

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/** Zips a folder into one file and unzips a file into a folder. */
object ZipUtils {

    /** Writes every file under [folder] into [zipFile]; [onDone] gets whether it worked. */
    @JvmStatic
    fun zipFolder(folder: File, zipFile: File, onDone: (Boolean) -> Unit) {
        // Entries are named by their path relative to the folder, e.g. folder/a/b.txt becomes
        // a/b.txt. Only files are stored, so empty subfolders are lost.
        val ok = try {
            ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { out ->
                folder.walkTopDown().filter { it.isFile }.forEach { file ->
                    out.putNextEntry(ZipEntry(file.relativeTo(folder).path))
                    BufferedInputStream(FileInputStream(file)).use { it.copyTo(out) }
                    out.closeEntry()
                }
            }
            true
        } catch (e: IOException) {
            // Only IOException is caught here, and a partly written zip file stays on disk.
            e.printStackTrace()
            false
        }
        onDone(ok)
    }

    /** Extracts [zipFile] into [destDir]; entries that would leave [destDir] are refused. */
    @JvmStatic
    fun unzipFile(zipFile: File, destDir: String, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        try {
            // The canonical form resolves links and .., so the prefix check below compares real
            // paths.
            val root = File(destDir).canonicalFile
            root.mkdirs()
            ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { input ->
                var entry = input.nextEntry
                while (entry != null) {
                    val target = File(root, entry.name).canonicalFile
                    // The added separator stops a sibling such as dest2 from matching dest and
                    // refuses an entry that resolves to the root itself. An entry like ../x throws
                    // and ends the run, and files already extracted are kept.
                    if (!target.path.startsWith(root.path + File.separator)) {
                        throw IOException("Bad zip entry: " + entry.name)
                    }
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        // Creates the parent folders for file entries whose folder entry is absent
                        // or comes later.
                        target.parentFile?.mkdirs()
                        BufferedOutputStream(FileOutputStream(target)).use { input.copyTo(it) }
                    }
                    entry = input.nextEntry
                }
            }
            // This call is inside the try, so an exception thrown by onSuccess is also passed to
            // onError.
            onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e)
        }
    }
}
