package app.util2

import android.Manifest

/** The permission sleep tracking needs, and the request code of its settings screen. */
object SleepUploader {
    @JvmField
    val permissions: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

    @JvmField
    val settingsRequestCode: Int = RequestCodes.settingsRequestCode
}
