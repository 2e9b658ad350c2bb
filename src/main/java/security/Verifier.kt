/*
 * Reads the first signing certificate of the app's own package and ends the process when it is
 * missing or empty.
 */
package security

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

/** Ends the app when the package's signing data cannot be read. */
object Verifier {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun check(context: Context) {
        val signature = try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            info.signatures?.firstOrNull()?.toCharsString()
        } catch (e: Exception) {
            null
        }
        if (signature.isNullOrEmpty()) {
            Process.killProcess(Process.myPid())
        }
    }
}
