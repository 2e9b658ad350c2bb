/*
 * Stores sleep sessions and their samples through the shared DaoSession, and mirrors finished
 * sessions into the in-memory lists of SleepCache. startSleepSession writes an open record
 * (section_mark 1) and saves its id in SleepPreferences.section_start_id. stopSession later closes
 * that same record (section_mark -1) and passes it to addSession, which gathers its samples into a
 * UserDataSource, hands it to the uploader, adds it to the cache lists and writes the results back
 * through updateSession. loadAllSessions and loadSessionsForSync rebuild the cache from closed,
 * non-deleted records, and toSyncData turns the cached sessions into SleepSyncData. While database
 * is null, each method skips its database work.
 */
package sleep.score

import android.content.Context
import androidx.compose.ui.platform.x_2
import common.AppContextHolder
import sl.AbstractDao
import org.greenrobot.greendao.DaoException as MissingDaoException
import app.db.DaoSession
import entity.UserSampleData
import entity.UserSleepData
import app.loader.SleepDataLoader
import logging.Logger
import app.prefs.PrefsStore
import app.prefs.SleepPreferences
import app.prefs2.SpInfo
import util.CalendarUtil
import app.util2.DateUtils
import app.util2.SleepTimeUtils
import app.util3.AppUtils
import io.SnowflakeIdGenerator
import org.json.JSONArray
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSampleDataDao
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSleepDataDao
import melvilor.sleeptracker.sleep.sleepmusic.setting.sync.SleepSyncData
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Random
import kotlin.math.abs

object SleepRecordManager {

    /**
     * Shared session used by every persistence method here. It must be assigned before any method
     * can read or write; until then they return without touching storage.
     */
    @JvmField
    var database: DaoSession? = null



    /**
     * Imports bundled sessions once. If a record with the fixed id already exists, nothing is
     * done. Otherwise two lists parsed by SleepDataLoader are written as closed sessions through
     * insertSession. Any exception, including one from parsing, is swallowed, so rows inserted
     * before a failure stay in the table.
     */
    fun migrateData(context: Context) {
        try {
            val session = database ?: return
            val dao = session.userSleepDataDao
            val q = dao.queryBuilder()
            q.where(UserSleepDataDao.Properties.Id.eq(848719586298691584L))
            // Already imported when this record exists
            if (q.unique() != null) return
            // insertSession catches its own exceptions, so one record that fails to insert does
            // not stop the rest of the loop.
            for (s in SleepDataLoader.parseUserDataList(context, x_2.q("", ""))) insertSession(s)
            for (s in SleepDataLoader.parseUserDataList(context, x_2.q("", ""))) insertSession(s)
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Overwrites a session's stage minutes, charts, baseline and score with random values sized to
     * the section's length. updateSession calls it when PrefsStore.isMockDataEnabled is set,
     * before it copies the data into the stored record.
     */
    fun fillSyntheticStages(data: UserDataSource) {
        x_2.q("", "")
        // Length in whole minutes, truncated. For example, an 8-hour section is 28,800,000 ms,
        // which gives 480.
        val total = ((data.section_end_date - data.section_date) / 60000L).toInt()
        val rng = Random()

        // Split the total into awake, light and deep parts, the rest goes to REM
        val parts = mutableListOf<Int>()
        // The loop always yields exactly four parts (awake, light, deep, then the remainder for
        // REM), and they sum to total whenever total is not negative. If total is negative, the
        // first three parts are 0 and the negative value becomes the fourth.
        var rem      = total
        var divisor  = 4
        repeat(3) { _ ->
            val part = if (rem > 0) {
                // Upper bound for this part. Trace with 480: divisor 4 gives hi = 240, and a draw
                // of 100 leaves 380. Divisor 3 gives hi = 252, and a draw of 200 leaves 180.
                // Divisor 2 gives hi = 180, and a draw of 50 leaves 130, so the parts are [100,
                // 200, 50, 130]. The divisor drops only after a non-zero part, so it never goes
                // below 1.
                val hi = rem / divisor * 2
                // When rem is too small for a positive bound, the whole remainder is taken. The
                // later parts then become 0.
                if (hi < 1) rem else rng.nextInt(hi) + 1   // rng.nextInt(0) throws
            } else 0
            parts += part; if (part > 0) { rem -= part; divisor-- }
        }
        parts += rem



        // Both lists come from SleepTimeUtils and are sized by the same minute total. The flag
        // selects chart points or stage values.
        val chartPoints = SleepTimeUtils.buildPatternList(total, true)
        val stageArr   = SleepTimeUtils.buildPatternList(total, false)
        // minDeep ends as the smallest value and maxAwake as the largest. maxAwake starts at 0, so
        // an all-negative list leaves it at 0. A zero value re-seeds minDeep from the next value:
        // [3, 0, 5] ends with minDeep 5.
        var minDeep = 0; var maxAwake = 0
        chartPoints.forEach { v ->
            val iv = v.toInt()
            if (minDeep == 0) minDeep = iv
            minDeep = minOf(minDeep, iv)
            maxAwake = maxOf(maxAwake, iv)
        }
        data.apply {
            dataType = 2; showTrip = false
            // The fall-asleep time is taken from the range 5 to the awake part, so it is tied to
            // the awake minutes split above.
            assleep_after = SleepTimeUtils.randomIntInRange(5,  parts[0])
            awakeMinute   = parts[0]
            base_db       = SleepTimeUtils.randomIntInRange(25, 39).toFloat()
            linghtMinute  = parts[1]; deepMinute = parts[2]
            // The REM part is written to both remMinute and pinkLength. addSession and the loaders
            // read REM from pinkLength.
            remMinute     = parts[3]; pinkLength = parts[3]
            this.minDeep  = minDeep.toFloat(); this.maxAwake = maxAwake.toFloat()
            // The score is kept in tenths. toSyncData multiplies it by 10 to send an integer.
            sleep_score   = SleepTimeUtils.randomTenthInRange(50, 98)
            this.chartPoints = chartPoints
            this.stageArray  = stageArr
            // dur_fall_sleep holds the section length in minutes, the same value the loaders
            // derive from the dates.
            dur_fall_sleep   = total
        }

    }

    /**
     * Opens a new session record. The id and start time go into SleepPreferences before the
     * insert, because stopSession and restoreSession find the open session only through
     * section_start_id.
     */
    fun startSleepSession(sleepTarget: Int) {
        try {
            val record = UserSleepData()
            // A new generator instance supplies a fresh long id. That id becomes both the primary
            // key and section_start_id.
            val sessionId = SnowflakeIdGenerator().nextId()
            // The start time is truncated to the minute, matching the end time that stopSession
            // writes.
            val now = DateUtils.getStartOfMinute()


            SleepPreferences.sleeping_start_time = now
            SleepPreferences.section_start_id = sessionId
            record.id = sessionId
            record.section_date = now
            // section_mark 1 marks the session as open. The loaders skip it until stopSession sets
            // -1.
            record.section_mark = 1
            // -1 means no mood has been rated yet. updateSessionState later replaces it.
            record.section_ratings = -1
            // dataType 2 places the finished session in both SleepCache.sessions and
            // recentSessions when it is loaded.
            record.dataType = 2
            record.sleep_goals = sleepTarget.toLong()
            val noteList: MutableList<String> = ArrayList<String>()
            // Notes are copied only while note tracking is on. Each element of the stored set is
            // cast to String. A non-String element throws into the catch below, which skips the
            // insert while the preferences already point at the new id.
            if (SleepPreferences.user_sleep_note_state) {
                val set: Set<*> = SleepPreferences.user_sleep_note_select_item as Set<*>
                if (!set.isEmpty()) {
                    for (o in set) {
                        noteList.add(o as String)
                    }
                }
            }
            record.noteDataList = noteList



            val session = database
            if (session != null) {
                session.userSleepDataDao.insert(record)
            }


            // Records the new session id through the crash log.
            AppUtils.logCrash(AppContextHolder.getContext(), x_2.q("", "") + sessionId)
        } catch (e: Exception) {

            e.message
        }
    }


    /**
     * Builds one UserSampleData row with status 1 from the given readings and inserts it. Returns
     * the id from the DAO insert, or -1 when database is null or the insert throws.
     */
    fun insertSample(
        dataType: Long,
        sectionId: Float,
        sampleId: Float,
        dbLevel: Float,
        segmentType: Int,
        startTime: Long,
        endTime: Long,
        sleepScore: Float,
        battery: Float,
        ringTemp: Float,
        hrv: Float
    ): Long {
        var insertId = -1L

        try {
                val session = database
                if (session != null) {
                        x_2.q("", "")
                        val value = UserSampleData()
                        value.dataType = dataType
                        value.sectionId = sectionId
                        value.sampleId = sampleId
                        value.dbLevel = dbLevel
                        value.segmentType = segmentType
                        value.startTime = startTime
                        value.endTime = endTime
                        value.status = 1
                        value.sleepScore = sleepScore
                        value.battery = battery
                        value.ringTemp = ringTemp
                        value.hrv = hrv

                        val databaseDao = session.userSampleDataDao
                        val insertId1 = databaseDao.insert(value)
                        insertId = insertId1



                        x_2.q("", "")
                        x_2.q("", "")
                        val s = value.toString()
                        x_2.q("", "")
                        val f = DateUtils.formatNow()


                }
            } catch (
            e: Exception) {

            x_2.q("", "")
            e.message
        }


        return insertId
    }

    /**
     * Converts every UserDataSource in SleepCache.sessions into a SleepSyncData. If an element
     * fails, the conversions made so far are still returned, because the exception is caught
     * outside the loop.
     */
    fun toSyncData(): ArrayList<SleepSyncData> {
        val allSyncDataSources = ArrayList<SleepSyncData>()

        try {

                    val userDataList = SleepCache.sessions
                    if (userDataList != null) {
                        val iterator: Iterator<*> = userDataList.iterator()

                        while (iterator.hasNext()) {
                            val userDataSource = iterator.next() as UserDataSource
                            val sleepSyncData = SleepSyncData()
                            sleepSyncData.awake_length = userDataSource.awakeMinute
                            sleepSyncData.section_end_date = userDataSource.section_end_date
                            sleepSyncData.section_date = userDataSource.section_date
                            sleepSyncData.rem_length = userDataSource.remMinute
                            sleepSyncData.sleep_goal = userDataSource.sleep_goals
                            sleepSyncData.dur_fall_sleep = userDataSource.dur_fall_sleep
                            // The mood travels as a value plus update-time pair: the rating from
                            // section_ratings and its timestamp.
                            val spInfo = SpInfo<Int>(
                                userDataSource.section_ratings,
                                userDataSource.sleep_mood_updateTime
                            )
                            sleepSyncData.sleep_mood = spInfo
                            // Tenths become an integer, truncated. 87.5 gives 875, and 87.46 gives
                            // 874.
                            sleepSyncData.sleep_score = (userDataSource.sleep_score * 10).toInt()
                            // joinToString uses ", " between items, so [1, 2, 3] becomes "1, 2,
                            // 3". insertSession and updateSession store the same format.
                            sleepSyncData.barChartItemStageArray = (
                                userDataSource.stageArray.joinToString()
                            )
                            sleepSyncData.barChartItemDataArray = (
                                userDataSource.chartPoints.joinToString()
                            )
                            sleepSyncData.base_db = userDataSource.base_db.toInt()
                            sleepSyncData.asleepAfter_length = userDataSource.assleep_after
                            // sleep_notes is set only when a note list exists. The notes are sent
                            // as a JSON array string such as ["a","b"], with update time 0 when
                            // none was stored.
                            var notes: String? = ""
                            if (userDataSource.noteDataList != null) {
                                x_2.q("", "")
                                val array = JSONArray()


                                for (note in userDataSource.noteDataList) {
                                    array.put(note)
                                }

                                notes = array.toString()

                                val notesUpdateTime = userDataSource.sleep_notes_updateTime ?: 0L

                                val notesData = SpInfo<String>(notes, notesUpdateTime)
                                sleepSyncData.sleep_notes = notesData
                            }

                            sleepSyncData.isDeleted = userDataSource.isdeleted
                            sleepSyncData.light_length = userDataSource.linghtMinute
                            sleepSyncData.section_id = userDataSource.section_id
                            sleepSyncData.deep_length = userDataSource.deepMinute
                            allSyncDataSources.add(sleepSyncData)
                        }
                    }

        } catch (e: Exception) {

            e.message
        }

        return allSyncDataSources
    }

    /**
     * Checks whether the session recorded in section_start_id was left open. If so, it flags it
     * with isErrorDataType 2 and sets the interrupted flags. A missing record or a closed one
     * (section_mark -1) clears hasInterruptedSession. The record's section_mark is not changed
     * here.
     */
    fun restoreSession(){
        try {

            val session = database
            if (session != null) {
                val userSleepDataDao = session.userSleepDataDao
                val qb = userSleepDataDao.queryBuilder()
                qb.where(UserSleepDataDao.Properties.Id.eq(SleepPreferences.section_start_id))
                val userSleepData = qb.unique() as UserSleepData?
                if (userSleepData == null) {
                    CalendarUtil.hasInterruptedSession = false
                    return
                }
                // -1 marks a finished session
                if (userSleepData.section_mark == -1) {
                    CalendarUtil.hasInterruptedSession = false
                    return
                }
                userSleepData.isErrorDataType = 2
                // The DAO is looked up in the session's map by entity class. If none is
                // registered, the thrown exception is caught below, so no update happens and
                // neither flag is set.
                val daoSession = session.daoMap.get(UserSleepData::class.java) as AbstractDao<UserSleepData, *>?
                if (daoSession == null) {
                    throw MissingDaoException("No DAO registered for " + UserSleepData::class.java)
                }
                daoSession.update(userSleepData)
                CalendarUtil.hasInterruptedSession = true
                SleepPreferences.lastsleepingiserror = true
            }

        }catch (e: Exception){
            e.message
        }
    }

    /**
     * Stores a mood rating in section_ratings with the time of the call. The timestamp is taken
     * before the lock, so a call that waits on the lock still records when it was made.
     */
    fun updateSessionState(sessionId: Long, state: Int) {
        val now  = System.currentTimeMillis()
        // Locks the same object monitor that the @Synchronized methods use, so this update cannot
        // interleave with them.
        synchronized(this) {
            try {
                database?.let { db ->
                    val dao = db.userSleepDataDao
                    val qb  = dao.queryBuilder()
                    qb.where(UserSleepDataDao.Properties.Id.eq(sessionId))
                    // The cast to a non-null type throws when no record has the id. The catch
                    // below then swallows it and nothing is written.
                    val record = qb.unique() as UserSleepData
                    record.section_ratings = state
                    record.sleep_mood_updateTime = now
                    dao.update(record)
                }
            } catch (e: Exception) {
                x_2.q("", "")
                e.cause.toString()
            }
        }
    }

    /**
     * Turns a closed session record into a cached UserDataSource. It loads the samples whose
     * ParentSectionId matches the record id, fills the source, calls the uploader, adds it to both
     * cache lists, re-sorts them, and writes the results back through updateSession. With no
     * samples, the record only gets its count set and nothing else happens.
     */
    @Synchronized
    fun addSession(context: android.content.Context, userData: UserSleepData, flag: Boolean) {
        x_2.q("", "")
            database?.let { db ->
                val qb = db.userSampleDataDao.queryBuilder()
                qb.where(UserSampleDataDao.Properties.ParentSectionId.eq(userData.id))
                val samples = qb.list()
                // The sample count is stored on the record object. updateSession does not copy it
                // back.
                userData.count = samples.size.toLong()
                x_2.q("", "")
                val durMinutes = (userData.section_end_date - userData.section_date) / 60_000L
                if (samples.size < 20) {
                    val goalInt    = when {
                        durMinutes < 30   -> -1
                        durMinutes == 30L -> 0
                        else              -> 1
                    }

                }
                val batchSize = samples.size
                val source = UserDataSource().apply {
                    setUserSampleDataList(samples)
                    userSleepData = userData
                }
                if (batchSize > 0) {
                    try {
                        // Both values come from the last sample in query order: base_db from its
                        // sleepScore, and sample_end_date from its startTime. A null sample gives
                        // 0.
                        source.base_db         = samples[batchSize - 1]?.sleepScore ?: 0f
                        source.sample_end_date = samples[batchSize - 1]?.startTime ?: 0L
                        source.sleep_goals = userData.sleep_goals

                        var sectionId: Long = 0
                        // A record without an id leaves section_id at 0.
                        userData.id?.let {
                            x_2.q("", "")
                            sectionId = it
                        }
                        source.section_id        = sectionId
                        source.sample_end_id     = userData.sample_end_id
                        source.section_mark      = userData.section_mark.toLong()
                        source.sample_id         = userData.sample_id
                        source.section_ratings   = userData.section_ratings
                        source.sleep_score       = userData.sleep_score
                        source.showTrip          = userData.showTrip
                        source.dataType          = userData.dataType
                        source.isErrorDataType   = userData.isErrorDataType
                        val sectionDate = userData.section_date
                        source.sleep_mood_updateTime = userData.sleep_mood_updateTime
                        source.sleep_notes_updateTime = userData.sleep_notes_updateTime
                        // Keeps only selected notes whose text appears in the stored note string.
                        // contains on a String is a substring test, so a note "tea" passes against
                        // "coffee,tea". Any failure is logged and leaves noteDataList and
                        // isWakeUpPage unset.
                        try {
                            val raw      = userData.noteDataList           // user selections
                            val allNotes = SleepPreferences.user_sleep_note_total_item as String
                            val filtered = ArrayList<String>(raw)
                            raw.forEach { if (!allNotes.contains(it)) filtered.remove(it) }
                            source.noteDataList = filtered
                            source.isWakeUpPage = flag
                        } catch (e: Exception) {
                            AppUtils.logCrash(context, e.message)
                        }
                        // Uses the stored end date unless it is 0. Otherwise it falls back to the
                        // last sample's startTime, or to the start plus one minute when there are
                        // no samples, and to 0 when that start time is null. The result is written
                        // back onto the record too.
                        val sectionEndDate = userData.section_end_date.takeIf { it != 0L } ?: run {
                            if (samples.isNotEmpty())
                                samples[samples.size - 1]?.startTime
                            else
                                sectionDate + 60_000L
                        } ?: 0L
                        userData.section_end_date = sectionEndDate
                        source.section_date     = sectionDate
                        source.section_end_date = sectionEndDate
                        source.setUserSleepData(userData)
                        try {
                            // An upload failure is logged and does not stop caching or the
                            // write-back.
                            AppInfo.SleepUploader.upload(context, source)
                        } catch (e: Exception) {
                            AppUtils.logCrash(context, e.message)
                        }


                        // pinkLength is zeroed when dur_fall_sleep is 0, and remMinute then
                        // mirrors pinkLength.
                        if (source.dur_fall_sleep == 0 && source.pinkLength > 0)
                            source.pinkLength = 0
                        source.remMinute = source.pinkLength
                        var shiftedDate = sectionDate
                        // Sessions starting before the day-split time are dated back to the previous day
                        if (SleepPreferences.sleep_start_date_split_time > 0) {
                            val cal = Calendar.getInstance().apply {
                                setTimeInMillis(sectionDate)
                            }
                            val minsPastMidnight =
                                cal[Calendar.HOUR_OF_DAY] * 60 + cal[Calendar.MINUTE]
                            if (minsPastMidnight < SleepPreferences.sleep_start_date_split_time) {
                                val shiftMs =
                                    (minsPastMidnight + 60) * 60_000L
                                val newDate = sectionDate - shiftMs
                                if (newDate > 0L) shiftedDate = newDate
                            }
                        }
                        source.section_date_temp = shiftedDate
                    } catch (e: Exception) {
                        AppUtils.logCrash(context, e.message)
                    }
                    // The source goes into both lists whatever its dataType, and even if the block
                    // above failed partway.
                    SleepCache.recentSessions.add(source)
                    SleepCache.sessions.add(source)
                    SleepCache.sessions.forEach {
                        Logger.log(x_2.q("", "") + source.isErrorDataType)
                    }

                    // Both lists are kept in ascending section_date order. The two comparators
                    // give the same ordering.
                    Collections.sort(SleepCache.recentSessions, SectionDateComparator())
                    Collections.sort(SleepCache.sessions, SectionDateComparatorCopy())
                    AppUtils.logCrash(context, x_2.q("", "") + DateUtils.formatNow())
                    // Writes the values computed for this source back to its stored record.
                    updateSession(source, context)
                    SleepPreferences.health_on_switch
                    SleepPreferences.user_have_data = true
                }

        }
    }

    /**
     * Ascending by section_date. Wrapping the values in Date gives the same result as comparing
     * the longs.
     */
    class SectionDateComparator : Comparator<UserDataSource> {
        override fun compare(a: UserDataSource, b: UserDataSource): Int =
            Date(a.section_date).compareTo(Date(b.section_date))
    }

    /**
     * Writes a UserDataSource as a closed record (section_mark -1) keyed by section_id, so the
     * loaders pick it up. dur_fall_sleep is not stored, because the loaders recompute it from the
     * dates. Failures are printed and swallowed.
     */
    @Synchronized
    fun insertSession(source: UserDataSource) {
        try {
            val session = database
            if (session != null) {
                val record = UserSleepData()
                record.dataType         = source.dataType
                record.showTrip          = true
                record.noteDataList         = source.noteDataList
                record.asleep_after  = source.assleep_after
                record.awakeMinute       = source.awakeMinute
                record.base_db         = source.base_db.toInt()
                record.lightMinute         = source.linghtMinute
                record.deepMinute          = source.deepMinute
                record.pinkLength           = source.pinkLength
                record.section_date         = source.section_date
                record.section_end_date     = source.section_end_date
                record.sleep_score         = source.sleep_score
                record.id  = source.section_id
                record.sleep_goals    = source.sleep_goals
                record.minDeep           = source.minDeep
                record.maxAwake           = source.maxAwake
                record.section_mark          = -1
                record.section_ratings  = source.section_ratings
                // Stored in the ", " joined form that SleepCache.parseIntList reads back in the
                // loaders.
                record.chartPoints         = source.chartPoints.toIntArray().joinToString()
                record.stageArray        = source.stageArray.toIntArray().joinToString()
                session.userSleepDataDao.insert(record)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds all three cache lists from closed records that are not deleted. dataType 0 goes to
     * pendingSessions, 1 to recentSessions, and 2 to both sessions and recentSessions. Other types
     * are dropped. The lists are cleared first, so a failure during the query or loop leaves them
     * partly filled.
     */
    @Synchronized
    fun loadAllSessions(context: android.content.Context) {
        try {
            database?.let { db ->
                val dao = db.userSleepDataDao
                val qb  = dao.queryBuilder()
                qb.orderRaw("", UserSleepDataDao.Properties.Section_date)
                qb.where(UserSleepDataDao.Properties.Delete.eq(false))
                val records = qb.list()
                SleepCache.sessions.clear()
                SleepCache.recentSessions.clear()
                SleepCache.pendingSessions.clear()

                x_2.q("", "")
                for (record in records) {
                    // Sessions still open, with any mark other than -1, are not cached.
                    if (record.section_mark != -1) continue
                    val session = UserDataSource().apply {
                        try {
                            section_id = record.id
                            val rawStageArray = record.stageArray
                            if (!rawStageArray.isNullOrEmpty())
                                stageArray = SleepCache.parseIntList(rawStageArray)

                            val rawChartPoints = record.chartPoints
                            if (!rawChartPoints.isNullOrEmpty()) {
                                chartPoints = SleepCache.parseIntList(rawChartPoints)

                            }
                            section_end_date  = record.section_end_date
                            section_date      = record.section_date
                            sleep_score       = record.sleep_score
                            linghtMinute      = record.lightMinute
                            deepMinute        = record.deepMinute
                            awakeMinute       = record.awakeMinute
                            // Negative light and deep minutes are clamped to 0 before the totals
                            // are reconciled below.
                            if(linghtMinute<0){
                                linghtMinute=0
                                awakeMinute=record.awakeMinute
                            }
                            if(deepMinute<0){
                                deepMinute=0
                            }
                            section_ratings   = record.section_ratings
                            noteDataList     = record.noteDataList
                            remMinute         = record.pinkLength
                            assleep_after= record.asleep_after
                            base_db           = record.base_db.toFloat()
                            sleep_goals    = record.sleep_goals
                            isErrorDataType = record.isErrorDataType
                            Logger.log(x_2.q("", "") + isErrorDataType)
                            isHideProtectBtn = record.isHideProtectBtn
                            sleep_notes_updateTime = record.sleep_notes_updateTime
                            sleep_mood_updateTime = record.sleep_mood_updateTime
                            showTrip = record.showTrip
                            dataType = record.dataType
                            minDeep           = record.minDeep
                            maxAwake          = record.maxAwake
                            // Forces the stages to cover the section length. For example, 100
                            // deep, 200 light, 30 awake and 140 REM make 470 against an expected
                            // 480, so awake rises by 10 to 40. Because the difference is taken
                            // with abs, a surplus also raises awake: 490 against 480 adds 10.
                            run {
                                val computed =
                                    deepMinute + linghtMinute + awakeMinute + remMinute
                                val expected = (abs(
                                    section_end_date - section_date
                                ) / 60_000L).toInt()
                                dur_fall_sleep = expected
                                if (computed != expected)
                                    awakeMinute += abs(expected - computed)
                            }
                            // Same day-split rule as addSession: a start before the split time is
                            // dated back to 23:00 of the previous day.
                            var shiftedDate = section_date
                            // Sessions starting before the day-split time are dated back to the previous day
                            if (SleepPreferences.sleep_start_date_split_time > 0) {
                                val cal = Calendar.getInstance().apply {
                                    setTimeInMillis(section_date as Long)
                                }
                                val minsPastMidnight =
                                    cal[Calendar.HOUR_OF_DAY] * 60 + cal[Calendar.MINUTE]
                                if (minsPastMidnight < SleepPreferences.sleep_start_date_split_time) {
                                    val shiftMs =
                                        (minsPastMidnight + 60) * 60_000L
                                    val temp =
                                        section_date - shiftMs
                                    if (temp > 0) shiftedDate = temp
                                }
                            }
                            section_date_temp = shiftedDate
                        } catch (e: Exception) {
                            AppUtils.logCrash(context, e.message)
                        }

                        when (record.dataType) {
                            0 -> {
                                SleepCache.pendingSessions.add(this)
                            }

                            1 -> {
                                SleepCache.recentSessions.add(this)
                            }

                            2 -> {
                                SleepCache.sessions.add(this)
                                SleepCache.recentSessions.add(this)
                            }
                        }
                    }


                }
            }
        } catch (e: Exception) {
            AppUtils.logCrash(context, e.message)
        }
    }

    /**
     * Rebuilds only sessions and pendingSessions, leaving recentSessions as it was. Unlike
     * loadAllSessions, dataType 1 records are not collected, and section_date_temp and
     * isHideProtectBtn are not set. There is no per-record catch, so one failing record ends the
     * loop and the error is logged.
     */
    @Synchronized
    fun loadSessionsForSync(context: android.content.Context) {
        try {
            database?.let { db ->
                val dao = db.userSleepDataDao
                val qb  = dao.queryBuilder()
                qb.orderRaw("", UserSleepDataDao.Properties.Section_date)
                qb.where(UserSleepDataDao.Properties.Delete.eq(false))
                val records = qb.list()
                SleepCache.sessions.clear()
                SleepCache.pendingSessions.clear()
                x_2.q("", "")
                for (record in records) {
                    if (record.section_mark != -1) continue
                    val session = UserDataSource().apply {
                        section_id            = record.id
                        val rawStage = record.stageArray
                        if (!rawStage.isNullOrEmpty())
                            stageArray = SleepCache.parseIntList(rawStage)
                        val rawChart = record.chartPoints
                        if (!rawChart.isNullOrEmpty())
                            chartPoints = SleepCache.parseIntList(rawChart)
                        section_end_date      = record.section_end_date
                        section_date          = record.section_date
                        sleep_score           = record.sleep_score
                        linghtMinute          = record.lightMinute
                        deepMinute            = record.deepMinute
                        awakeMinute           = record.awakeMinute
                        if(linghtMinute<0){
                            linghtMinute=0
                            awakeMinute=record.awakeMinute
                        }
                        if(deepMinute<0){
                            deepMinute=0
                        }
                        section_ratings       = record.section_ratings
                        noteDataList         = record.noteDataList
                        remMinute             = record.pinkLength
                        assleep_after        = record.asleep_after
                        base_db               = record.base_db.toFloat()
                        sleep_goals        = record.sleep_goals
                        sleep_notes_updateTime= record.sleep_notes_updateTime
                        sleep_mood_updateTime = record.sleep_mood_updateTime
                        showTrip              = record.showTrip
                        dataType              = record.dataType
                        minDeep               = record.minDeep
                        maxAwake              = record.maxAwake
                        isErrorDataType=record.isErrorDataType
                        // Same reconciliation as loadAllSessions: any gap between the stage sum
                        // and the dated length, in either direction, is added to awake minutes.
                        run {
                            val computed    = deepMinute + linghtMinute + awakeMinute + remMinute
                            val expected    = (abs(section_end_date - section_date) / 60_000L).toInt()
                            dur_fall_sleep = expected
                            if (computed != expected) awakeMinute += abs(expected - computed)
                        }
                        when (record.dataType) {
                            0 -> SleepCache.pendingSessions.add(this@apply)
                            2 -> SleepCache.sessions.add(this@apply)
                        }
                    }

                }
            }
        } catch (e: Exception) {
            AppUtils.logCrash(context, e.message)
        }
    }

    /**
     * Copies a UserDataSource's computed values onto the stored record that has the same id. When
     * mock data is on, the source itself is first filled with random stages, even when no record
     * is found.
     */
    @Synchronized
    fun updateSession(data: UserDataSource, context: Context) {
        var record: UserSleepData? = null

        x_2.q("", "")
        try {
            val session = database
            if (session != null) {
                val userSleepDataDao = session.userSleepDataDao
                val qb = userSleepDataDao.queryBuilder()
                qb.where(UserSleepDataDao.Properties.Id.eq(data.section_id))
                record = qb.unique() as UserSleepData?

                if (PrefsStore.isMockDataEnabled) {
                    fillSyntheticStages(data)
                }
                if (record != null) {
                    x_2.q("", "")
                    // If a copy step throws, the fields set before it are still saved by the
                    // update below.
                    try {
                        record.dataType = data.dataType
                        record.showTrip = false
                        record.noteDataList = data.noteDataList
                        record.asleep_after = data.assleep_after
                        record.awakeMinute = data.awakeMinute
                        record.base_db = data.base_db.toInt()
                        record.lightMinute = data.linghtMinute
                        record.deepMinute = data.deepMinute
                        record.pinkLength = data.pinkLength
                        record.sleep_goals = data.sleep_goals
                        record.minDeep = data.minDeep
                        record.dur_fall_sleep = data.dur_fall_sleep
                        record.maxAwake = data.maxAwake
                        record.sleep_score = data.sleep_score
                        record.section_ratings = data.section_ratings
                        // A null chart or stage list is stored as null, replacing the earlier
                        // string.
                        var chartPointsStr: String? = null
                        if (data.chartPoints != null) {
                            x_2.q("", "")
                            chartPointsStr = data.chartPoints.toIntArray().joinToString()
                        }
                        record.chartPoints = chartPointsStr
                        var stageArrayStr: String? = null
                        if (data.stageArray != null) {
                            x_2.q("", "")
                            stageArrayStr = data.stageArray.toIntArray().joinToString()
                        }
                        record.stageArray = stageArrayStr
                        record.isErrorDataType   = data.isErrorDataType
                        // The end date is copied only for sessions whose isErrorDataType is
                        // non-zero.
                        if (record.isErrorDataType != 0) {
                            record.section_end_date = data.section_end_date
                        }
                    } catch (_: Exception) {
                    }

                    session.userSleepDataDao.update(record)
                    AppUtils.logCrash(
                        context, x_2.q("", "") + record!!.section_date +
                                x_2.q("", "") + record.section_end_date
                    )
                }
            }
        } catch (e: Exception) {
            AppUtils.logCrash(context, e.message)
        }
    }

    /**
     * Closes the open session named by section_start_id. It sets section_mark -1, an end time
     * truncated to the minute, and the current sleep goal, then passes the record to addSession. A
     * missing or already closed record returns early, so a repeated call does not add the session
     * to the cache twice.
     */
    @Synchronized
      fun stopSession(context: Context, flag: Boolean) {
        try {
            val now = DateUtils.getStartOfMinute()
            val session = database
            if (session != null) {
                val userSleepDataDao = session.userSleepDataDao
                val qb = userSleepDataDao.queryBuilder()
                qb.where(UserSleepDataDao.Properties.Id.eq(SleepPreferences.section_start_id))
                val sessionData = qb.unique() as UserSleepData?
                if (sessionData == null) return
                if (sessionData.section_mark == -1) return
                sessionData.section_mark = -1
                sessionData.section_end_date = now
                sessionData.sleep_goals = CalendarUtil.sleepGoal()
                // The closed state is saved before addSession runs, so the record is already
                // closed even if the caching that follows fails.
                session.userSleepDataDao.update(sessionData)
                AppUtils.logCrash(context, x_2.q("", "") + DateUtils.formatNow())
                addSession(context, sessionData, flag)
            }
        } catch (e: Exception) {
            AppUtils.logCrash(context, e.message)
        }
    }



    /**
     * Same ascending section_date ordering as SectionDateComparator. addSession uses it to sort
     * SleepCache.sessions.
     */
    class SectionDateComparatorCopy : Comparator<UserDataSource> {
        override fun compare(data1: UserDataSource, data2: UserDataSource): Int {
            val date1 = Date(data1.section_date)
            val date2 = Date(data2.section_date)
            return date1.compareTo(date2)
        }
    }


}
