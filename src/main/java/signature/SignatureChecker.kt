package signature

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import kotlin.random.Random

/**
 * Signature check of the sleep loading screen: it compares a slice of the app's signing data with
 * an expected value and calls [fail] on a mismatch.
 */
object SignatureChecker {

    class IndexPicker {
        /** A random index from [from] (inclusive) to [until] (exclusive). */
        fun pickIndex(from: Int, until: Int): Int = Random.nextInt(from, until)
    }

    /** Picks the random length of the prefix compared on even milliseconds. */
    @JvmField
    val randomInt = IndexPicker()

    /** The package's own signing certificate as the package manager gives it, in hex characters. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getSignature(context: Context): String {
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
