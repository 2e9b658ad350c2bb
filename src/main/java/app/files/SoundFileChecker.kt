package app.files

import android.content.Context
import app.model.Entry
import java.io.File

/** Where a sound's downloaded audio file is kept (the app's files folder), and whether it is there. */
object SoundFileChecker {

    @JvmStatic
    fun isStored(context: Context, label: String?): Boolean =
        label != null && File(context.filesDir, label).exists()

    @JvmStatic
    fun getFile(context: Context, entry: Entry): File = File(context.filesDir, entry.label)
}
