/*
 * Holds the sleep source list for observers. refresh reloads every session on the IO dispatcher
 * and then posts SleepCache.allSources; LoadDataSourceListCoroutine also posts to the same field.
 */
package app.statistics

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sleep.score.SleepCache
import sleep.score.SleepRecordManager
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

class SleepUserDataModel : BaseViewModel() {

    init {
        MutableLiveData<Any>()
    }

    /**
     * It is set only through postValue from background work, so observers receive updates on the
     * main thread.
     */
    val dataSources = MutableLiveData<List<UserDataSource>>()

    /** Reloads every sleep record from the database and posts them to [dataSources]. */
    fun refresh(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            SleepRecordManager.loadAllSessions(context)
            dataSources.postValue(SleepCache.allSources)
        }
    }
}
