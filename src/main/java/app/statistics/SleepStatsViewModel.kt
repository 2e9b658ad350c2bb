/*
 * Keeps, per category code, an insertion-ordered set of record keys. Key 12 also collects every
 * key added. The class also exposes a refresh flag that loadStats sets on the main thread. idsFor
 * creates the sets on first request.
 */
package app.statistics

import androidx.compose.ui.platform.x_2
import androidx.lifecycle.MutableLiveData
import app.model.Entry
import app.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class SleepStatsViewModel : BaseViewModel() {

    val needsRefresh = MutableLiveData<Boolean>()

    val idsByCategory = LinkedHashMap<Int, MutableSet<Int>>()

    /** Publishes on the main thread whether the last night's record is still pending ([checkLastSleepContinuation]). */
    suspend fun loadStats() = withContext(Dispatchers.Main) { checkLastSleepContinuation(this@SleepStatsViewModel) }

    fun clearAll() {
        idsByCategory.clear()
        // Calling idsFor here recreates an empty set for key 12, so the map is not empty after
        // clearAll.
        Logger.debug(x_2.q("", "") + idsFor(12).joinToString())
    }

    fun idsFor(category: Int): MutableSet<Int> {
        if(idsByCategory[category] == null)
            idsByCategory[category] = LinkedHashSet()
        Logger.debug(x_2.q("", "") + category + x_2.q("", "") + idsByCategory[category]?.joinToString())
        // The assertion holds because a set was inserted above whenever the key was absent.
        return idsByCategory[category]!!
    }

    fun addRecord(record: Entry) {
        idsFor(record.code).apply {
            if(!contains(record.key))
                add(record.key)
        }
        // key 12 collects the keys of every category
        idsFor(12).apply {
            if(!contains(record.key))
                add(record.key)
        }
    }
}
