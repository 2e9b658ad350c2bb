package app.sleep.adapter

import logging.Logger
import sleep.score.SleepRecordManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSleepDataDao

class ResetTripCoroutine(
    private val adapter: SleepErrorTipAdapter,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    fun invokeSuspend() {
        adapter.tripData?.let { data ->
            data.isErrorDataType = 0
            data.showTrip = true
            try {
                val dao = SleepRecordManager.database?.userSleepDataDao
                if (dao != null) {
                    val query = dao.queryBuilder()
                    query.limit(1)
                    query.where(UserSleepDataDao.Properties.Id.eq(data.section_id))
                    query.unique()?.let { record ->
                        record.isErrorDataType = 0
                        record.showTrip = true
                        dao.update(record)
                    }
                }
            } catch (e: Exception) {
                Logger.log(e.message)
            }
        }
        GlobalScope.launch(Dispatchers.Main) {
            ReloadCoroutine(adapter).invokeSuspend()
        }
    }

    class ReloadCoroutine(
        private val adapter: SleepErrorTipAdapter
    ) {
        fun invokeSuspend() {
            adapter.notifyDataSetChanged()
        }
    }
}
