package storage

import android.content.Context
import sleep.score.SleepCache

/**
 * Last step of "delete all data": removes what lives outside the app's data folder (external
 * files and cache) and drops the nights kept in memory.
 */
object StorageCleaner {
    @JvmStatic
    fun withContext(context: Context) {
        context.getExternalFilesDir(null)?.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        SleepCache.sessions.clear()
        SleepCache.recentSessions.clear()
        SleepCache.pendingSessions.clear()
        SleepCache.initMarks.clear()
    }
}
