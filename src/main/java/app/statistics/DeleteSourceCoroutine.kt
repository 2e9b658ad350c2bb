/*
 * Soft-deletes one sleep record, drops it from the in-memory session caches, moves the journal's
 * selection to a neighbouring record, and then publishes the lists through the view model. The
 * selection is chosen from the list snapshots passed in, before the database row is touched. The
 * function runs on the caller's dispatcher, which is IO when called from deleteSource, and
 * switches to Main only for the toast.
 */
package app.statistics

import android.app.Activity
import android.content.Context
import androidx.compose.ui.platform.x_2
import app.draw.AppUtils2
import errorlog.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sleep.score.SleepCache
import sleep.score.SleepRecordManager
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSleepDataDao
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

suspend fun deleteSourceCoroutine(
        source: UserDataSource?,
        list: List<UserDataSource>?,
        deleteData: Boolean,
        vm: JounralViewModel,
        sameToDaySourceList: List<UserDataSource>?,
        ctx: Context?
) {
    // A null source returns at once, so nothing in the selection, database, caches or LiveData
    // changes.
    source ?: return
    list?.let {
        var deleteIndex = it.indexOf(source)
        // The nearest neighbour becomes selected: the previous record when deleting the last one,
        // otherwise the next. For a list of three, deleting index 2 selects index 1 and deleting
        // index 0 selects index 1; a source not in the list gives -1, which becomes 0.
        if (it.size > 1) {
            if (deleteIndex == it.size - 1) {
                deleteIndex--
            } else {
                deleteIndex++
            }
            // The clamp keeps the index inside the list after the step above.
            vm.selectedSource =
                it[if (deleteIndex < 0) 0 else if (deleteIndex > it.size - 1) it.size - 1 else deleteIndex]
        }
        // When the deleted record is the first of its day, select the next one of that day
        if ((sameToDaySourceList?.size
                ?: 0) > 1) {
            val sameDayIndex = sameToDaySourceList?.indexOf(source)
            if (sameDayIndex == 0) {
                vm.selectedSource = sameToDaySourceList?.get(1)
            }
        }
    }
    x_2.q("", "")
    val db = SleepRecordManager.database
    try {
        db?.let { dbClient ->
            val dao = dbClient.userSleepDataDao
            val qb = dao.queryBuilder()
            // The record's section_id is matched against the Id column, and any failure in the
            // lookup or update is caught below, so the cache removal and posting still run.
            qb.where(UserSleepDataDao.Properties.Id.eq(source.section_id))
            val rawData = qb.unique()
            // The row is kept and only flagged as deleted.
            rawData.deleted = true
            dao.update(rawData)
        }
    } catch (e: Exception) {
        x_2.q("", "")
        e.cause.toString()
    }
    // Removing the record from both caches stops later reads of SleepCache from showing it again.
    val sessions = SleepCache.sessions
    if (sessions.contains(source)) {
        sessions.remove(source)
    }
    val pendingSessions = SleepCache.pendingSessions
    if (pendingSessions.contains(source)) {
        pendingSessions.remove(source)
    }
    if (deleteData) {
        // The toast needs the main thread, while deleteSource runs this coroutine on IO.
        withContext(Dispatchers.Main) {
            showDeletedToast(ctx)
        }
    }
    ErrorLogger.logger().log(x_2.q("", ""), list)
    list?.let {
        ErrorLogger.logger().log(x_2.q("", ""), it)
        // An empty list is posted as the full list and the function stops, so daySourcesLive is
        // not updated.
        if (it.size == 0) {
            vm.allSourcesLive.postValue(it)
            return
        }
    }
    // The passed list is posted as the day list only while a selection exists, and list must then
    // be non-null.
    if (vm.selectedSource != null) {
        vm.daySourcesLive.postValue(list!!)
    }
}

/**
 * Shows the deleted-success toast with duration argument 0 and does nothing when ctx is null.
 */
private fun showDeletedToast(ctx: Context?) {
    ctx?.let {
        if (it is Activity) {
            AppUtils2.showToast(it, ctx.getString(R.string.deleted_success), 0)
        } else {
            AppUtils2.showToast(it, ctx.getString(R.string.deleted_success), 0)
        }
    }
}
