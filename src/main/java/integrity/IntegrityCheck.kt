package integrity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import kotlin.random.Random

/**
 * Signature check: callers compare a slice of the app's signing data with an expected value and
 * call [fail] on a mismatch.
 */
object IntegrityCheck {

    @JvmField
    val random: Random = Random.Default

    /** The package's own signing certificate as the package manager gives it, in hex characters. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun readSignature(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        return info.signatures!![0].toCharsString()
    }

    @JvmStatic
    fun readSource(context: Context): String = readSignature(context)

    @JvmStatic
    fun read(context: Context): String = readSignature(context)

    /** Ends the app; the error is returned for callers that throw it. */
    @JvmStatic
    fun fail(): RuntimeException {
        Process.killProcess(Process.myPid())
        return RuntimeException("integrity check failed")
    }
}
