package app.sleep.adapter

import androidx.compose.ui.platform.x_2
import sleep.score.SleepRecordManager
import app.util2.PrefKeys
import android.util.Log
import java.util.Objects
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSleepDataDao
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

class TripSaveCoroutine(
    private val source: UserDataSource
) {
    fun invokeSuspend() {
        val sectionId = source.section_id
        try {
            val dao = SleepRecordManager.database?.userSleepDataDao ?: return
            val query = dao.queryBuilder()
            query.where(UserSleepDataDao.Properties.Id.eq(sectionId))
            val record = query.unique()
            record.isHideProtectBtn = true
            dao.update(record)
        } catch (e: Exception) {
            val primaryKey = PrefKeys.primaryKey
            x_2.q("", "")
            Objects.toString(e.cause)
            Log.w("TripSaveCoroutine", "Could not save hide protect button setting for section $sectionId", e)
        }
    }
}
