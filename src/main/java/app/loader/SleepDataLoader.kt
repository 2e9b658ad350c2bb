/*
 * Parses a bundled JSON asset into a list of recorded nights with Gson.
 */
package app.loader

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

object SleepDataLoader {
    /** Reads a JSON array of recorded nights from the app's assets. */
    @JvmStatic
    fun parseUserDataList(context: Context, assetName: String): List<UserDataSource> {
        val json = context.assets.open(assetName).bufferedReader().use { it.readText() }
        val type = object : TypeToken<List<UserDataSource>>() {}.type
        // Gson returns null for an empty document, so an empty asset gives an empty list instead
        // of null.
        return Gson().fromJson<List<UserDataSource>>(json, type) ?: emptyList()
    }
}
