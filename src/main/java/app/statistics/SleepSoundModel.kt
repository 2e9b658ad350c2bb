package app.statistics

import android.content.Context
import androidx.compose.ui.platform.f1_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import notification.MixManager
import app.model.Resource
import playback.MixHelper
import app.prefs.SleepPreferences
import entity.RecentMixData
import sleep.score.SleepRecordManager
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.RecentMixDataDao
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSleepDataDao

class SleepSoundModel : BaseViewModel() {

    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    // Returns -1 when there is no record for the current section or the query fails
    fun queryLastSleepStatus(): Int {
        return try {
            SleepRecordManager.database?.let { session ->
                session.userSleepDataDao
                    .queryBuilder()
                    .limit(1)
                    .where(
                        UserSleepDataDao.Properties.Id.eq(SleepPreferences.section_start_id)
                    )
                    .unique()?.run {
                        return status
                    } ?: -1
            } ?: return -1
        } catch (e: Exception) {
            Logger.e(e.message)
            -1
        }
    }

    val recentMusic = MutableLiveData<Resource>()
    fun loadRecentMusic(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val recentMixes = try {
                    f1_2.daoSession?.run {
                        return@run recentMixDataDao
                            ?.queryBuilder()
                            ?.where(RecentMixDataDao.Properties.Delete.eq(false))
                            ?.orderDesc(RecentMixDataDao.Properties.LastPlayTime)
                            ?.list()
                    } ?: emptyList()
                } catch (e: Throwable) {
                    Logger.e(e)
                    emptyList()
                }
                val mutableList = recentMixes.toMutableList()
                // Fall back to mix 216 when nothing has been played yet
                if (mutableList.isEmpty()) {
                    mutableList.add(RecentMixData().apply {
                        id = 216
                    })
                }
                mutableList.firstOrNull()?.let {
                    selectedId = it.id
                    val mix: Resource = MixManager.getInstance(context).findMixById(it.id)
                    MixHelper.prepare(context, mix)
                    recentMixFlow.emit(mix)
                }
            }
        }
    }

    val tabUpdated = MutableLiveData<Boolean>()

    val lastSleepStatus = MutableLiveData<Int>()

    val recentMixFlow = MutableSharedFlow<Resource>()

    var selectedId = -1L

    // The sleep screen's: monitorState is posted when the night can't go on being recorded,
    // sleepRecord carries the mix its mini player plays.
    val monitorState = MutableLiveData<Boolean>()
    val sleepRecord = MutableLiveData<Resource?>()

    // Called when the sleep screen finds the monitor service stopped: the night is ended.
    fun startMonitor() {
        monitorState.postValue(true)
    }

    fun loadData(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            sleepRecord.postValue(MixManager.getInstance(context).getCurrentMix())
        }
    }

    // After waking: saves the chosen stage when asked, scores the night again and posts tabUpdated.
    fun updateTabSelection(context: Context, saveTab: Boolean, tabIndex: Int, refreshData: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            UpdateTabSelectionCoroutine(context, saveTab, tabIndex, refreshData, this@SleepSoundModel).run()
        }
    }
}
