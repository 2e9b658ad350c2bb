package app.sound

import android.content.Context
import java.io.File

object SoundFileChecker {
    /**
     * True when the sound's audio file is already in the app's files folder; MixManager then
     * marks the sound as downloaded.
     */
    @JvmStatic
    fun isMissing(context: Context, label: String?): Boolean =
        label != null && File(context.filesDir, label).exists()
}
