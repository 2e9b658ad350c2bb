package vm

import android.content.Context
import java.io.File

/** Whether a sound's audio file has been downloaded to the app's files folder. */
object SoundFileChecker {

    /** Folder under the app's files folder that holds downloaded sounds ("" = files itself). */
    @JvmField
    val basePath: String = ""

    @JvmStatic
    fun exists(context: Context, label: String?): Boolean =
        label != null && File(File(context.filesDir, basePath), label).exists()
}
