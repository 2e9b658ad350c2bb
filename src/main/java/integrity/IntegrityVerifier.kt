package integrity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import kotlin.random.Random

/**
 * Signature check of the subscription details page: a slice of the app's signing data must
 * match the expected value, else [fail].
 */
object IntegrityVerifier {

    class IndexRandom {
        fun randomInt(from: Int, until: Int): Int = Random.nextInt(from, until)
    }

    @JvmField
    val random = IndexRandom()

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
        return RuntimeException("integrity check failed")
    }
}
