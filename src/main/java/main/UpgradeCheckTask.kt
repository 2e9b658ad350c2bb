/*
 * Only ever moves the stored version code upward; an equal or lower installed code changes
 * nothing.
 */
package main

import androidx.core.content.pm.PackageInfoCompat
import app.prefs.SleepPreferences
import logging.Logger
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

/** Records the installed version code; a higher one than stored means the app was upgraded. */
class UpgradeCheckTask(private val activity: MainActivity) {
    suspend fun run() {
        val versionCode = try {
            val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
            // The long version code is narrowed to Int, keeping only its low 32 bits.
            PackageInfoCompat.getLongVersionCode(info).toInt()
        } catch (e: Exception) {
            // If the package info can't be read, the check is skipped and nothing is stored.
            return
        }
        val stored = SleepPreferences.local_version_code
        if (versionCode > stored) {
            Logger.i("app upgraded from $stored to $versionCode")
            SleepPreferences.local_version_code = versionCode
        }
    }
}
