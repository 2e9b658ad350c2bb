package security

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import kotlin.random.Random

/**
 * Signature check of a screen: it compares a slice of [readSignature] with its expected value and calls
 * [fail] on a mismatch.
 */
object SignatureCheck {

    /** Picks the random length of the prefix compared on even milliseconds. */
    @JvmField
    val random: Random = Random.Default

    /** The package's own signing certificate as the package manager gives it, in hex characters. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun readSignature(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        return info.signatures!![0].toCharsString()
    }

    /** Ends the app; the error is returned for callers that throw it. */
    @JvmStatic
    fun fail(): RuntimeException {
        Process.killProcess(Process.myPid())
        return RuntimeException("signature check failed")
    }
}
