package security

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import kotlin.random.Random

/**
 * Signature check used by several screens: they compare a slice of the app's signing data with an
 * expected value and call [fail] on a mismatch.
 */
object SignatureChecker {

    /** Picks the random length of the prefix compared on even milliseconds. */
    @JvmField
    val random: Random = Random.Default

    /** The package's own signing certificate as the package manager gives it, in hex characters. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getSignature(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        return info.signatures!![0].toCharsString()
    }

    @JvmStatic
    fun signature(context: Context): String = getSignature(context)

    /** Ends the app; the error is returned for callers that throw it. */
    @JvmStatic
    fun fail(): RuntimeException {
        Process.killProcess(Process.myPid())
        return RuntimeException("signature check failed")
    }
}
