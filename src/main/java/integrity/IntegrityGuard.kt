package integrity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import kotlin.random.Random

/**
 * Tamper check: callers compare a slice of the app's own signing certificate with an expected
 * value and call [fail] on a mismatch.
 */
object IntegrityGuard {

    @JvmField
    val random: Random = Random.Default

    /** The first signing certificate of this package, as hex characters. */
    @JvmStatic
    fun signature(context: Context): String {
        val pm = context.packageManager
        val signatures = if (Build.VERSION.SDK_INT >= 28) {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo!!.apkContentsSigners
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        }
        return signatures!![0].toCharsString()
    }

    @JvmStatic
    fun readSource(context: Context): String = signature(context)

    /** Ends the app; the returned error is for callers that throw it. */
    @JvmStatic
    fun fail(): RuntimeException {
        Process.killProcess(Process.myPid())
        return RuntimeException("integrity check failed")
    }
}
