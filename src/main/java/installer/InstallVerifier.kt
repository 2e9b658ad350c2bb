package installer

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import kotlin.random.Random

/**
 * Second check of the subscription details page: a slice of the value read here must match the
 * expected one, else [fail].
 */
object InstallVerifier {

    class IndexRandom {
        fun randomInt(from: Int, until: Int): Int = Random.nextInt(from, until)
    }

    @JvmField
    val random = IndexRandom()

    /**
     * The package's own signing certificate as the package manager gives it, in hex characters
     * (the slice the caller takes lies far beyond any installer package name).
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun readInstaller(context: Context): String {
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
