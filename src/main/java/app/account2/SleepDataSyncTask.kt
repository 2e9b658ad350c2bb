/*
 * Reconciles locally held sleep-app data with a remote copy read from files, one section at a
 * time, and writes each reconciled result to a per-section merged file. For each section,
 * mergeData, syncSettings and syncMixes build a local string and compare it verbatim with the text
 * of the file found by CommonUtils.getRemoteDataFile; an exact match means nothing is done. On a
 * mismatch they combine both sides, usually keeping whichever entry carries the later timestamp,
 * apply remote winners to local stores (MixManager, the sleep record database, player settings,
 * the recent-mix table) and write through CommonUtils.getMergedDataFile. Each section adds 1 to
 * the result when it differed and 0 otherwise, so mergeData returns 0 to 5.
 */
package app.account2

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.text.TextUtils
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import app.bedtime.SettingsDefaults
import app.custom.SelectedSoundsPrefs
import utils.CommonUtils
import app.prefs2.SpInfo
import app.support.MixPagerAdapter as AppUtils
import app.sync.SyncUserDataWorker
import app.util2.DebugLogger
import logging.Logger
import mix.MixConfig
import notification.DecorationMode
import notification.MixManager
import notification.SoundTrackHolder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import player.PlayerSettingModel
import query.QueryBuilder
import sl.delegate
import entity.RecentMixData
import sleep.score.SleepCache
import sleep.score.SleepRecordManager
import entity.UserSleepData
import melvilor.catalog.LogTagBuilder
import melvilor.sleeptracker.sleep.sleepmusic.data.TrackerHistorySpData
import melvilor.sleeptracker.sleep.sleepmusic.data.TrackerSettingSpData
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.RecentMixDataDao
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSleepDataDao
import melvilor.sleeptracker.sleep.sleepmusic.setting.sync.SleepSyncData

/**
 * Subclass of SyncUserDataWorker whose mergeData drives all five sections; syncSettings and
 * syncMixes are public, and each uses only its own pair of remote and merged files.
 */
class SleepDataSyncTask : SyncUserDataWorker() {
    companion object{
        /**
         * Tag set on Logger.instance right before nearly every log or info call in this class.
         */
        @JvmField val logTag = x_2.q("", "")
        /**
         * Base name for the player-settings section; the same name is given to getRemoteDataFile
         * and getMergedDataFile, so a section's input and output share one name.
         */
        @JvmField val statsFileName = x_2.q("", "")
        /**
         * Base name for the mix-config records section handled first in mergeData.
         */
        @JvmField val recordsFileName = x_2.q("", "")
        /**
         * Base name for the sleep-history section handled third in mergeData.
         */
        @JvmField val historyFileName = x_2.q("", "")
        /**
         * Base name used only by syncSettings.
         */
        @JvmField val settingsFileName = x_2.q("", "")
        /**
         * Base name used only by syncMixes for the recent-mix list.
         */
        @JvmField val mixFileName = x_2.q("", "")
    }

    /**
     * Runs the records, player-settings and sleep-history merges in that order, then syncSettings
     * and syncMixes, and adds up their 0-or-1 results. A mismatch in one section does not stop the
     * next, but an exception thrown outside the inner try blocks, such as JSONObject failing on
     * malformed history text, ends the whole call.
     */
    override fun mergeData(): Int {
        val context = context

        //比较纪录数据
        val recordsFileName = recordsFileName
        val remoteRecordsFile = CommonUtils.getRemoteDataFile(context, recordsFileName)
        val mergedRecordsFile = CommonUtils.getMergedDataFile(context, recordsFileName)
        // Remote records text; it is compared as a plain string with the local JSON rebuilt below,
        // so any difference in order or formatting counts as a change.
        val remoteRecordsString = f1_2.readText(remoteRecordsFile)
        Logger.instance.setTag(logTag)
        Logger.instance.log(x_2.q("", "") + remoteRecordsString)
        var recordsChanged = 0
        run {
            // Rebuilds the local record list as a JSON array from the stored selected-sound
            // strings; a string that fails to parse as a JSON object is printed and skipped
            // instead of failing the sync.
            val localJsonArray = JSONArray()
            SelectedSoundsPrefs.selectedSounds
                .forEach {
                    val jsonObj = try {
                        JSONObject(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    jsonObj?.let {
                        localJsonArray.put(it)
                    }
                }
            val localRecordsString = localJsonArray.toString()
            Logger.instance.setTag(logTag)
            Logger.instance.log(x_2.q("", "") + localRecordsString)
            Logger.instance.setTag(logTag)
            Logger.instance.log(x_2.q("", "") + remoteRecordsString)
            // Plain string equality decides: local [{A},{B}] against remote [{B},{A}] is treated
            // as different and goes through the full merge.
            if(localRecordsString==remoteRecordsString){
                Logger.instance.setTag(logTag)
                Logger.instance.info(x_2.q("", ""))
            }else{
                x_2.q("", "")
                x_2.q("", "")
                x_2.q("", "")
                val localMixesList = mutableListOf<MixConfig>()
                val remoteMixesList = mutableListOf<MixConfig>()
                val mergedMixes = mutableListOf<MixConfig>()
                // The whole merge sits in one try; any exception inside it, for example
                // getJSONObject on a remote element that is not an object, makes the merged file
                // an empty string while the section is still reported as changed.
                val mergedRecordsString = (try {
                    //读取云端列表对象
                    val remoteJsonArray = try {
                        // Unparsable remote text falls back to an empty array, so the merge then
                        // keeps just the local mixes.
                        JSONArray(remoteRecordsString)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        JSONArray()
                    }

                    DebugLogger.log(x_2.q("", "")+remoteRecordsString)

                    //转换成对象列表
                    for(i in 0 until remoteJsonArray.length()){
                        val obj = remoteJsonArray.getJSONObject(i)
                        val mixConfig = MixConfig.fromJson(obj)
                        x_2.q("", "")
                        remoteMixesList.add(mixConfig)
                    }

                    //转换成对象列表
                    for(i in 0 until localJsonArray.length()){
                        // Local elements were put in as JSONObjects above, so reading them back as
                        // objects does not fail here.
                        localJsonArray.getJSONObject(i)?.let {
                            val mixConfig = MixConfig.fromJson(it)
                            x_2.q("", "")
                            localMixesList.add(mixConfig)
                        }
                    }

                    //检查删除的
                    localMixesList.forEach{
                        // Mixes are matched only by typeId. This loop keeps local-only mixes and
                        // the next keeps remote-only ones, so none is dropped: local {A,B} with
                        // remote {B,C} gives A, then C, and B is added after the shared-entry
                        // pass.
                        if(!remoteMixesList.any { remote -> remote.typeId==it.typeId }){
                            mergedMixes.add(it)
                        }
                    }
                    remoteMixesList.forEach{
                        if(!localMixesList.any { remote -> remote.typeId==it.typeId }){
                            mergedMixes.add(it)
                        }
                    }
                    //检查本地和远程公共
                    val localUpdated = mutableListOf<MixConfig>()
                    // For typeIds on both sides the strictly later timestamp wins and a tie keeps
                    // the local copy; local B at 100 against remote B at 200 yields the remote B.
                    localMixesList.forEach{ local->
                        remoteMixesList.find { it.typeId == local.typeId }?.let {
                            if(it.timestamp > local.timestamp){
                                localUpdated.add(it)
                            } else {
                                localUpdated.add(local)
                            }
                        }
                    }

                    // The merged list is ordered local-only, remote-only, then shared entries, and
                    // that order is what ends up in the merged file.
                    mergedMixes.addAll(localUpdated)

                    //合并本地自带
                    val localMixes = MixManager.getMixesByType(1)
                    // Only mixes whose enabled flag is false are applied. For those, a local mix
                    // with the same typeId is updated only when the merged copy is newer, and a
                    // mix with no local match is added through duplicateMix.
                    mergedMixes.forEach { mix ->
                        if(mix.enabled){
                            return@forEach
                        }
                        x_2.q("", "")
                        localMixes.find { local-> local.typeId==mix.typeId }?.let{ local ->
                            if(mix.timestamp > local.timestamp){
                                // MixManager.getInstance is called ahead of each static MixManager
                                // call in this class.
                                MixManager.getInstance(context)
                                MixManager.updateMixLocal(context, mix)
                            }
                        } ?: let {
                            MixManager.getInstance(context)
                            MixManager.duplicateMix(context, mix)
                        }
                    }

                    // Serialized after the apply loop, so the merged file holds every merged mix,
                    // enabled or not.
                    val mergedMixesJson = JSONArray()
                    mergedMixes.forEach {
                        mergedMixesJson.put(it.toJson())
                    }
                    mergedMixesJson.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }).also {
                    // Runs on whatever string the try produced, so the merged file is written on
                    // success and on failure alike.
                    f1_2.writeText(mergedRecordsFile, it)
                }
                // Set for any mismatch, even when the merge threw.
                recordsChanged = 1
            }
        }

        val statsFileName = statsFileName
        val remoteUserStatsFile = CommonUtils.getRemoteDataFile(context, statsFileName)
        val mergedUserStatsFile = CommonUtils.getMergedDataFile(context, statsFileName)

        val remoteUserStatsString = f1_2.readText(remoteUserStatsFile)

        // 轮询是否用户有改变设置项目
        MixManager.getInstance(context)
        // Local player settings are rebuilt as JSON with a fixed key order so they can be
        // string-compared with the remote text.
        val localPlayerSetting = MixManager.getPlayer()
        var localUserStatsString = ""
        try {
            val currentPlayerSettingJson = JSONObject().apply {
                put(x_2.q("", ""), localPlayerSetting.enabled)
                put(x_2.q("", ""), localPlayerSetting.themeIndex)
                put(x_2.q("", ""), localPlayerSetting.layoutIndex)
                //把Boolean数组转位整存储
                var optionFlag = 0x0000_0000
                for(i in localPlayerSetting.optionFlags.indices){
                    if(localPlayerSetting.optionFlags[i]){
                        optionFlag = optionFlag or (1 shl i)
                    }
                }
                put(x_2.q("", ""), optionFlag)

                put(x_2.q("", ""), SettingsDefaults.maxDelay)
            }
            // Stays an empty string if building the JSON throws, so any non-empty remote text then
            // compares unequal.
            localUserStatsString = currentPlayerSettingJson.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        var userStatsChanged = 0
        if(localUserStatsString == remoteUserStatsString) {
            Logger.instance.setTag(logTag)
            Logger.instance.info(x_2.q("", ""))
        } else {
            Logger.instance.log(
                LogTagBuilder.withTag(Logger.instance, logTag).append(x_2.q("", ""))
                    .append(localUserStatsString).toString()
            )
            Logger.instance.setTag(logTag)
            Logger.instance.log(x_2.q("", "")+remoteUserStatsString)
            var remoteUserStats: PlayerSettingModel? = null
            // Empty remote text skips parsing and leaves remoteUserStats null; missing keys fall
            // back to the defaults given to optBoolean, optInt and optLong, and a JSONException
            // also leaves it null.
            if (!TextUtils.isEmpty(remoteUserStatsString)) {
                try {
                    val obj = JSONObject(remoteUserStatsString)
                    val enabled = obj.optBoolean(x_2.q("", ""), false)
                    val themeIndex = obj.optInt(x_2.q("", ""), 21)
                    val layoutIndex = obj.optInt(x_2.q("", ""), 0)
                    //把整数还原为Boolean数组
                    val optionFlag = obj.optInt(x_2.q("", ""), 0)
                    val lastUpdate = obj.optLong(x_2.q("", ""), 0L)
                    // Unpacks bits 0 to 6 into seven Booleans: 5 (binary 101) gives true, false,
                    // true, then four false.
                    val optionFlagArray = BooleanArray(7){i->
                        ((optionFlag shr i) and 1) == 1
                    }
                    remoteUserStats = PlayerSettingModel().apply {
                        this.enabled = enabled
                        this.layoutIndex = layoutIndex
                        this.themeIndex = themeIndex
                        this.optionFlags = optionFlagArray
                        this.lastUpdated = lastUpdate
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            val remoteStats = remoteUserStats
            // 远程较新时应用到本地，否则保存本地设置
            if ((remoteStats?.lastUpdated ?: 0L) > localPlayerSetting.lastUpdated) {
                remoteStats!!.save(context)
            } else {
                f1_2.writeText(mergedUserStatsFile, localUserStatsString)
            }
            // Counted as changed in both branches.
            userStatsChanged = 1
        }

        val historyFileName = historyFileName
        val remoteHistoryFile = CommonUtils.getRemoteDataFile(context, historyFileName)
        val mergedHistoryFile = CommonUtils.getMergedDataFile(context, historyFileName)

        var historyChanged = 0
        val remoteJsonStr = f1_2.readText(remoteHistoryFile)

        // Local history is the SleepRecordManager sync data wrapped in TrackerHistorySpData and
        // serialized with DecorationMode, the same serializer later used on the parsed remote bean
        // so the two strings can be compared.
        val localHistoryBean = TrackerHistorySpData()
        val sleepRecordManager = SleepRecordManager
        localHistoryBean.sleepRecords = SleepRecordManager.toSyncData()
        val localStr = DecorationMode.serialize(localHistoryBean)

        x_2.q("", "")
        // Empty remote text gives a null bean; otherwise the text must be a JSON object or the
        // JSONObject constructor throws out of mergeData. Each array element is copied field by
        // field into a SleepSyncData.
        val remoteHistoryBean = if(remoteJsonStr.isEmpty()) null else {
            val rootJSONObject = JSONObject(remoteJsonStr)
            val jsonArray = rootJSONObject.optJSONArray(x_2.q("", ""))
            TrackerHistorySpData().also { historyData ->
                if(jsonArray!=null){

                    val sleepRecordList = mutableListOf<SleepSyncData>()
                    for(i in 0 until jsonArray.length()){
                        val sleepData = SleepSyncData()
                        jsonArray.optJSONObject(i).also {
                            sleepData.apply {
                                awake_length = it.optInt(x_2.q("", ""))
                                section_end_date = it.optLong(x_2.q("", ""))
                                section_date = it.optLong(x_2.q("", ""))
                                rem_length = it.optInt(x_2.q("", ""))
                                sleep_goal = it.optLong(x_2.q("", ""))

                                // Mood and notes arrive as nested objects holding a value and an
                                // update time, read with DecorationMode's keys into SpInfo pairs;
                                // those update times drive the per-field merge below.
                                sleep_mood = it.optJSONObject(x_2.q("", "")).run {
                                    SpInfo(optInt(DecorationMode.KEY_VALUE), optLong(DecorationMode.KEY_UPDATE_TIME))
                                }
                                sleep_score = it.optInt(x_2.q("", ""))
                                barChartItemStageArray = it.optString(x_2.q("", ""))
                                barChartItemDataArray = it.optString(x_2.q("", ""))
                                base_db = it.optInt(x_2.q("", ""))
                                asleepAfter_length = it.optInt(x_2.q("", ""))
                                sleep_notes = it.optJSONObject(x_2.q("", "")).run {
                                    SpInfo(optString(DecorationMode.KEY_VALUE), optLong(DecorationMode.KEY_UPDATE_TIME))
                                }
                                isDeleted = it.optBoolean(x_2.q("", ""))
                                light_length = it.optInt(x_2.q("", ""))
                                section_id = it.optLong(x_2.q("", ""))
                                deep_length = it.optInt(x_2.q("", ""))
                                dur_fall_sleep = it.optInt(x_2.q("", ""))
                            }
                        }
                        sleepRecordList.add(sleepData)
                    }
                    historyData.sleepRecords = sleepRecordList
                }
            }
        }

        // Comparing two DecorationMode outputs, not the raw remote text, means remote fields that
        // are not copied into SleepSyncData play no part in the comparison.
        val remoteStr = DecorationMode.serialize(remoteHistoryBean)
        Logger.instance.setTag(logTag)
        Logger.instance.log(x_2.q("", "")+localStr)
        Logger.instance.setTag(logTag)
        Logger.instance.log(x_2.q("", "")+remoteStr)

        if(remoteStr == localStr){
            Logger.instance.setTag(logTag)
            Logger.instance.info(x_2.q("", ""))
        } else {
            val mergedHistoryBean = TrackerHistorySpData()
            remoteHistoryBean?.let{ remoteHistoryBean ->
                remoteHistoryBean.sleepRecords?.also {
                    // Each remote record is matched against the cached local sessions by
                    // section_id. A match is updated in place and never inserted; a remote record
                    // with no match, or any record when the cache is null, is inserted as a new
                    // row.
                    for(remoteSleepData in it){
                        val sleepRecords = SleepCache.sessions
                        var needInsert = true
                        if(sleepRecords!=null){
                            for(localSeleepData in sleepRecords){
                                if(localSeleepData.section_id == remoteSleepData.section_id){
                                    // The row is touched only when either update time differs.
                                    // Notes and mood are merged separately, each taking the remote
                                    // value only when its remote time is strictly later: local
                                    // notes at 100 and remote at 150 take the remote notes, while
                                    // an equal mood time keeps the local mood.
                                    var updateState =
                                        !(localSeleepData.sleep_notes_updateTime == remoteSleepData.sleep_notes.updateTime
                                            && localSeleepData.sleep_mood_updateTime == remoteSleepData.sleep_mood.updateTime)
                                    if(updateState){
                                        var sleepNotesTime =
                                            localSeleepData.sleep_notes_updateTime
                                        var sleepMoodTime =
                                            localSeleepData.sleep_mood_updateTime
                                        var sleepNoteDataList =
                                            localSeleepData.noteDataList
                                        var sleepMood =
                                            localSeleepData.section_ratings
                                        if(sleepNotesTime != remoteSleepData.sleep_notes.updateTime
                                            && localSeleepData.sleep_notes_updateTime < remoteSleepData.sleep_notes.updateTime){

                                            sleepNotesTime = remoteSleepData.sleep_notes.updateTime

                                            // The local note list is cleared before refilling, so
                                            // a remote value that is null, empty or not a JSON
                                            // array leaves the notes empty but still adopts the
                                            // later time.
                                            sleepNoteDataList.clear()
                                            (remoteSleepData.sleep_notes.value as String?)?.let {
                                                if(!TextUtils.isEmpty(it) && it != x_2.q("", "")){
                                                    val jsonString = it
                                                    var jsonArray: JSONArray
                                                    jsonArray = JSONArray()
                                                    try {
                                                        jsonArray = JSONArray(jsonString)
                                                    } catch (e: JSONException) {
                                                        // 解析失败时按空列表处理
                                                    }
                                                    var i = 0
                                                    val len = jsonArray.length()
                                                    while (i < len) {
                                                        // Blank entries are dropped; optString turns
                                                        // non-string entries into their text.
                                                        val itItem = jsonArray.optString(i)
                                                        if (!TextUtils.isEmpty(itItem)) {
                                                            sleepNoteDataList.add(itItem)
                                                        }
                                                        i++
                                                    }
                                                }
                                            }
                                        }
                                        if(sleepMoodTime != remoteSleepData.sleep_mood.updateTime
                                            && localSeleepData.sleep_mood_updateTime < remoteSleepData.sleep_mood.updateTime){
                                            sleepMoodTime = remoteSleepData.sleep_mood.updateTime
                                            // A null remote mood keeps the local rating while
                                            // still adopting the remote time.
                                            sleepMood = (remoteSleepData.sleep_mood.value as Int?)
                                                ?: localSeleepData.section_ratings
                                        }

                                        x_2.q("", "")
                                        x_2.q("", "")
                                        try {

                                            // The row is looked up by Id equal to the remote
                                            // section_id and rewritten with the four merged
                                            // fields. A null database skips the write, and any
                                            // exception, including a failed cast when no row
                                            // matches, is swallowed.
                                            SleepRecordManager.database?.let { database ->
                                                val dao = database.userSleepDataDao
                                                val queryBuilder = QueryBuilder(dao)
                                                queryBuilder.where(
                                                    UserSleepDataDao.Properties.Id.eq(
                                                        remoteSleepData.section_id
                                                    )
                                                )
                                                dao.update(
                                                    (queryBuilder.unique() as UserSleepData).also {
                                                        it.moodUpdateTime =
                                                            sleepMoodTime!!
                                                        it.noteDataList =
                                                            sleepNoteDataList
                                                        it.sleepMood =
                                                            sleepMood
                                                        it.notesUpdateTime =
                                                            sleepNotesTime!!
                                                    }
                                                )
                                            }

                                        } catch (e: Exception) {
                                            // 更新失败时忽略
                                        }
                                    }
                                    // Stops scanning after the first section_id match, whether or
                                    // not anything was updated.
                                    needInsert = false
                                    break
                                }
                            }
                        }

                        if(needInsert){
                            // A new row copies every remote field; before insert, serverId is set
                            // to -1, syncState to 2 and dirty to true.
                            val userSleepData = UserSleepData()

                            userSleepData.awakeLength = remoteSleepData.awake_length
                            userSleepData.sectionEndDate = remoteSleepData.section_end_date
                            userSleepData.sectionDate = remoteSleepData.section_date
                            userSleepData.remLength = remoteSleepData.rem_length
                            userSleepData.sleepGoal = remoteSleepData.sleep_goal

                            userSleepData.syncState = 2
                            userSleepData.durFallSleep = remoteSleepData.dur_fall_sleep

                            // A null remote mood is stored as -1.
                            userSleepData.sleepMood = (remoteSleepData.sleep_mood.value as Int?) ?: -1
                            userSleepData.moodUpdateTime = remoteSleepData.sleep_mood.updateTime

                            // sleep_score is read as an Int in tenths and rebuilt as a Float
                            // through its decimal text: 87 becomes the string 8.7 and then 8.7f.
                            userSleepData.sleepScore = "${remoteSleepData.sleep_score/10}.${remoteSleepData.sleep_score%10}".toFloat()
                            userSleepData.stageArray = remoteSleepData.barChartItemStageArray
                            userSleepData.dataArray = remoteSleepData.barChartItemDataArray
                            userSleepData.baseDb = remoteSleepData.base_db
                            userSleepData.asleepAfterLength = remoteSleepData.asleepAfter_length
                            val noteItems = mutableListOf<String>()
                            // Notes are parsed as in the update path, but into a fresh list;
                            // unparsable text gives an empty list.
                            val jsonString = remoteSleepData.sleep_notes.value as String?
                            if(!TextUtils.isEmpty(jsonString) && jsonString != x_2.q("", "")){
                                var jsonArray: JSONArray
                                jsonArray = JSONArray()
                                try {
                                    jsonArray =
                                        JSONArray(jsonString)
                                } catch (e: JSONException) {
                                    // 解析失败时按空列表处理
                                }
                                var i = 0
                                val len = jsonArray.length()
                                while (i < len) {
                                    val itItem = jsonArray.optString(i)
                                    if (!TextUtils.isEmpty(itItem)) {
                                        noteItems.add(itItem)
                                    }
                                    i++
                                }
                            }
                            userSleepData.noteDataList = noteItems
                            userSleepData.notesUpdateTime = remoteSleepData.sleep_notes.updateTime
                            userSleepData.deleted = remoteSleepData.isDeleted
                            userSleepData.lightLength = remoteSleepData.light_length
                            userSleepData.sectionId = remoteSleepData.section_id
                            userSleepData.deepLength = remoteSleepData.deep_length
                            x_2.q("", "")
                            try{
                                SleepRecordManager.database?.let {
                                    userSleepData.serverId = -1
                                    userSleepData.syncState = 2
                                    userSleepData.dirty = true

                                    // A null database means nothing is inserted, and an insert
                                    // failure is caught and ignored so the other remote records
                                    // are still processed.
                                    it.userSleepDataDao.insert(userSleepData)
                                }
                            }catch(e: Exception){
                                e.message
                            }
                        }

                    }


                }
            }
            // Flagged as changed for any mismatch. The sessions are then reloaded so that the
            // merged file reflects the database after the updates and inserts, not the remote
            // bean; with empty remote text only the current local records are written.
            historyChanged = 1
            //本地纪录改变过需要合并到本地
            sleepRecordManager.loadAllSessions(context)

            mergedHistoryBean.sleepRecords = SleepRecordManager.toSyncData()
            f1_2.writeText(mergedHistoryFile, DecorationMode.serialize(mergedHistoryBean))

        }

        // Each term is 0 or 1. syncSettings runs before syncMixes, and both run even when the
        // three sections above matched, so the total is between 0 and 5.
        val changedCount = recordsChanged + userStatsChanged + historyChanged
        val withSettings = syncSettings() + changedCount
        return syncMixes() + withSettings
    }

    /**
     * 同步列表混音的信息，包括最近播放，置顶信息
     */
    fun syncMixes(): Int {
        // Local recent mixes, latest LastPlayTime first; if the DAO session or DAO is missing, the
        // list is empty and still takes part in the comparison.
        val selectedSounds = f1_2.daoSession?.recentMixDataDao?.let { dao ->
            val queryBuilder = QueryBuilder(dao)
            queryBuilder.orderAscOrDesc(" DESC", RecentMixDataDao.Properties.LastPlayTime)
            queryBuilder.list()
        } ?: listOf<RecentMixData>()

        val logName: String = mixFileName
        val mixesToExport = selectedSounds
        val context = context
        val localBackupFile = CommonUtils.getRemoteDataFile(context, logName)
        val mergedBackFile = CommonUtils.getMergedDataFile(context, logName)
        // Local JSON from AppUtils.toJsonArray is compared verbatim with the remote text.
        val localBackupStr = AppUtils.toJsonArray(mixesToExport)
        var backupStr = f1_2.readText(localBackupFile)

        // True when the two strings match; that case writes nothing and returns 0.
        val backupNecessary = localBackupStr==backupStr
        if(backupNecessary){
            Logger.instance.setTag(logTag)
            Logger.instance.info(x_2.q("", ""))
            return 0
        }else if(backupStr.length>0) {
            Logger.instance.setTag(logTag)
            Logger.instance.info(x_2.q("", ""))
            val remoteData = if(backupStr.isEmpty()) {
                mutableListOf<RecentMixData>()
            } else {
                val list = mutableListOf<RecentMixData>()
                // An element that is not an object stops parsing but keeps the items already read;
                // text that is not a JSON array gives an empty list, and the merge then keeps just
                // the local items.
                try {
                    val array = JSONArray(backupStr)
                    for (i in 0 until array.length()) {
                        val jsonObject = array.getJSONObject(i)

                        val mixId = jsonObject.optLong(x_2.q("", ""))
                        val lastPlayTime = jsonObject.optLong(x_2.q("", ""))
                        val pinned = jsonObject.optBoolean(x_2.q("", ""))
                        val recentPlayItemData = RecentMixData().also {
                            with(it) {
                                this.mixId = mixId
                                this.lastPlayTime = lastPlayTime
                                this.pinned = pinned
                            }
                        }
                        list.add(recentPlayItemData)
                    }
                } catch (th: Throwable) {
                    Logger.instance.logException(th)
                }
                list
            }



            // Starts from every local item; each remote item either replaces the local one with
            // the same mixId or is appended.
            val mergedMixes = mutableListOf<RecentMixData>().also {
                it.addAll(selectedSounds)
            }


            remoteData.forEach { remoteItem ->
                val foundItem = mergedMixes.find { mergedItem ->
                    mergedItem.mixId == remoteItem.mixId
                }
                foundItem?.let {

                    // A null lastPlayTime counts as 0. The remote item replaces the local one only
                    // when strictly newer, after taking the local mixSoundId: local mix 5 played
                    // at 100 and remote mix 5 at 200 leave the remote entry in that slot with the
                    // local sound id.
                    val tv1 = it.lastPlayTime?.also{
                        x_2.q("", "")
                    } ?: 0L
                    val tv2 = remoteItem.lastPlayTime?.also{
                        x_2.q("", "")
                    } ?: 0L
                    if(tv1 < tv2) {
                        remoteItem.mixSoundId = it.mixSoundId
                        mergedMixes[mergedMixes.indexOf(it)] = remoteItem//把本地最旧的更新为远程最新的
                    }
                } ?: let {
                    // A remote mixId with no local match is appended after all local items.
                    mergedMixes.add(remoteItem)
                }
            }



            x_2.q("", "")
            //保存到数据库，保证下次进来列表正常
            f1_2.daoSession?.recentMixDataDao?.let {
                // Writes every merged item with the DAO's insert-or-replace statement in one
                // transaction; endTransaction in finally rolls everything back unless
                // setTransactionSuccessful was reached, so a failing row leaves the table as it
                // was.
                val notNullStmt = it.statements.getInsertOrReplaceStatement()
                (it.db.delegate as SQLiteDatabase).beginTransaction()
                try {
                    // The statement is held under synchronized and the identity scope is locked
                    // while rows are bound and run, with the unlock in finally; each row id from
                    // executeInsert is passed to attachEntity with its entity.
                    synchronized(notNullStmt) {
                        val lock = it.identityScope
                        lock?.lock()
                        try {
                            // Both branches run inserts on the same underlying SQLiteStatement;
                            // they differ only in whether bindValues gets that raw statement or
                            // the DAO's wrapper.
                            if (it.reuseStatements) {
                                val stmt = notNullStmt.delegate as SQLiteStatement
                                mergedMixes.forEach { itt ->
                                    it.bindValues(stmt, itt)
                                    val key = stmt.executeInsert()
                                    it.attachEntity(itt, key, false)
                                }
                            } else {
                                mergedMixes.forEach { itt ->
                                    it.bindValues(notNullStmt, itt)
                                    val key = (notNullStmt.delegate as SQLiteStatement).executeInsert()
                                    it.attachEntity(itt, key, false)
                                }
                            }
                        }finally {
                            it.identityScope?.unlock()
                        }
                    }
                    (it.db.delegate as SQLiteDatabase).setTransactionSuccessful()
                }finally {
                    it.db.endTransaction()
                }
            }

            // Written after the database step, or straight away when no DAO is available.
            f1_2.writeText(mergedBackFile, AppUtils.toJsonArray(mergedMixes))
        }else{
            Logger.instance.setTag(logTag)
            Logger.instance.info(x_2.q("", ""))
            //备份到本地
            f1_2.writeText(mergedBackFile, localBackupStr)
        }
        // Returns 1 for both the merge branch and the local-copy branch.
        return 1
    }

    /**
     * 同步设置项
     */
    fun syncSettings(): Int {
        // 设置项
        val context = context
        val settingsLogName = settingsFileName
        val localSettingsFile = CommonUtils.getRemoteDataFile(context, settingsLogName)
        val mergedSettingsFile = CommonUtils.getMergedDataFile(context, settingsLogName)

        val localSettingsData = TrackerSettingSpData()
        // The settings of a newly built TrackerSettingSpData are serialized with SoundTrackHolder
        // and compared verbatim with the remote text, which this method holds in localString.
        val backString = SoundTrackHolder.serialize(localSettingsData)
        val localString = f1_2.readText(localSettingsFile)
        Logger.instance.setTag(logTag)
        Logger.instance.log(x_2.q("", "")+backString)
        Logger.instance.setTag(logTag)
        Logger.instance.log(x_2.q("", "")+localString)
        // True when the strings match; nothing is written and the method returns 0.
        val backupNecessary = localString==backString
        if(backupNecessary){
            Logger.instance.setTag(logTag)
            Logger.instance.info(x_2.q("", ""))
            return 0
        }else {
            // The merged result starts from a new TrackerSettingSpData, built the same way as the
            // local side.
            val mergedSettings = TrackerSettingSpData()
            x_2.q("", "")
            // Empty remote text skips parsing and the merged file gets the fresh local settings;
            // non-empty text that is not a JSON object throws out of the method. Each of the
            // eleven settings is read as a nested object with an update time and a value.
            val remoteSettingsData = if(localString.isEmpty()) null else {

                val rootJSONObject = JSONObject(localString)
                val user_alarm_clock_state =
                    rootJSONObject.optJSONObject(x_2.q("", ""))
                val user_select_sleep_end_time =
                    rootJSONObject.optJSONObject(x_2.q("", ""))
                val wake_up_mp3_name =
                    rootJSONObject.optJSONObject(x_2.q("", ""))
                val seekbar_wake_volume_value =
                    rootJSONObject.optJSONObject(x_2.q("", ""))
                val user_select_clock_vibrate_state =
                    rootJSONObject.optJSONObject(x_2.q("", ""))
                val snooze_sleep_time =
                    rootJSONObject.optJSONObject(x_2.q("", ""))
                val mix_set_timer =
                    rootJSONObject.optJSONObject(x_2.q("", ""))
                val mix_is_no_limit =
                    rootJSONObject.optJSONObject(x_2.q("", ""))
                val mix_no_limit_last_time =
                    rootJSONObject.optJSONObject(x_2.q("", ""))
                val user_select_screen_mode =
                    rootJSONObject.optJSONObject(x_2.q("", ""))
                val remind_me_any_more_boo =
                    rootJSONObject.optJSONObject(x_2.q("", ""))
                TrackerSettingSpData().apply {

                    // A missing key leaves that field at its default, but a present object with a
                    // missing sub-key still overwrites it, because optLong and the typed opt
                    // getters return 0, false or an empty string.
                    if(user_alarm_clock_state!=null){
                        this.user_alarm_clock_state.updateTime = user_alarm_clock_state.optLong(SoundTrackHolder.KEY_UPDATE_TIME)
                        this.user_alarm_clock_state.value = user_alarm_clock_state.optBoolean(SoundTrackHolder.KEY_VALUE)
                    }

                    if(user_select_sleep_end_time!=null){
                        this.user_select_sleep_end_time.updateTime = user_select_sleep_end_time.optLong(SoundTrackHolder.KEY_UPDATE_TIME)
                        this.user_select_sleep_end_time.value = user_select_sleep_end_time.optString(SoundTrackHolder.KEY_VALUE)
                    }

                    if(wake_up_mp3_name!=null){
                        this.wake_up_mp3_name.updateTime = wake_up_mp3_name.optLong(SoundTrackHolder.KEY_UPDATE_TIME)
                        this.wake_up_mp3_name.value = wake_up_mp3_name.optString(SoundTrackHolder.KEY_VALUE)
                    }



                    if(seekbar_wake_volume_value!=null){
                        this.seekbar_wake_volume_value.updateTime = seekbar_wake_volume_value.optLong(SoundTrackHolder.KEY_UPDATE_TIME)
                        this.seekbar_wake_volume_value.value = seekbar_wake_volume_value.optInt(SoundTrackHolder.KEY_VALUE)
                    }



                    if(user_select_clock_vibrate_state!=null){
                        this.user_select_clock_vibrate_state.updateTime = user_select_clock_vibrate_state.optLong(SoundTrackHolder.KEY_UPDATE_TIME)
                        this.user_select_clock_vibrate_state.value = user_select_clock_vibrate_state.optInt(SoundTrackHolder.KEY_VALUE)
                    }



                    if(snooze_sleep_time!=null){
                        this.snooze_sleep_time.updateTime = snooze_sleep_time.optLong(SoundTrackHolder.KEY_UPDATE_TIME)
                        this.snooze_sleep_time.value = snooze_sleep_time.optInt(SoundTrackHolder.KEY_VALUE)
                    }



                    if(mix_set_timer!=null){
                        this.mix_set_timer.updateTime = mix_set_timer.optLong(SoundTrackHolder.KEY_UPDATE_TIME)
                        this.mix_set_timer.value = mix_set_timer.optInt(SoundTrackHolder.KEY_VALUE)
                    }



                    if(mix_is_no_limit!=null){
                        this.mix_is_no_limit.updateTime = mix_is_no_limit.optLong(SoundTrackHolder.KEY_UPDATE_TIME)
                        this.mix_is_no_limit.value = mix_is_no_limit.optBoolean(SoundTrackHolder.KEY_VALUE)
                    }



                    if(mix_no_limit_last_time!=null){
                        this.mix_no_limit_last_time.updateTime = mix_no_limit_last_time.optLong(SoundTrackHolder.KEY_UPDATE_TIME)
                        this.mix_no_limit_last_time.value = mix_no_limit_last_time.optInt(SoundTrackHolder.KEY_VALUE)
                    }



                    if(user_select_screen_mode!=null){
                        this.user_select_screen_mode.updateTime = user_select_screen_mode.optLong(SoundTrackHolder.KEY_UPDATE_TIME)
                        this.user_select_screen_mode.value = user_select_screen_mode.optInt(SoundTrackHolder.KEY_VALUE)
                    }



                    if(remind_me_any_more_boo!=null){
                        this.remind_me_any_more_boo.updateTime = remind_me_any_more_boo.optLong(SoundTrackHolder.KEY_UPDATE_TIME)
                        this.remind_me_any_more_boo.value = remind_me_any_more_boo.optBoolean(SoundTrackHolder.KEY_VALUE)
                    }

                }
            }
            remoteSettingsData?.also {
                // Each field is combined with its remote counterpart through x_2.k for the Boolean
                // settings, x_2.n for the String ones and x_2.m for the Int ones, and the result
                // replaces the merged field.
                mergedSettings.user_alarm_clock_state = x_2.k(mergedSettings.user_alarm_clock_state, it.user_alarm_clock_state)
                mergedSettings.user_select_sleep_end_time = x_2.n(mergedSettings.user_select_sleep_end_time, it.user_select_sleep_end_time)
                mergedSettings.wake_up_mp3_name = x_2.n(mergedSettings.wake_up_mp3_name, it.wake_up_mp3_name)
                mergedSettings.seekbar_wake_volume_value = x_2.m(mergedSettings.seekbar_wake_volume_value, it.seekbar_wake_volume_value)
                mergedSettings.user_select_clock_vibrate_state = x_2.m(mergedSettings.user_select_clock_vibrate_state, it.user_select_clock_vibrate_state)
                mergedSettings.snooze_sleep_time = x_2.m(mergedSettings.snooze_sleep_time, it.snooze_sleep_time)
                mergedSettings.mix_set_timer = x_2.m(mergedSettings.mix_set_timer, it.mix_set_timer)
                mergedSettings.mix_is_no_limit = x_2.k(mergedSettings.mix_is_no_limit, it.mix_is_no_limit)
                mergedSettings.mix_no_limit_last_time = x_2.m(mergedSettings.mix_no_limit_last_time, it.mix_no_limit_last_time)
                mergedSettings.user_select_screen_mode = x_2.m(mergedSettings.user_select_screen_mode, it.user_select_screen_mode)
                mergedSettings.remind_me_any_more_boo = x_2.k(mergedSettings.remind_me_any_more_boo, it.remind_me_any_more_boo)
            }
            //备份到本地
            f1_2.writeText(mergedSettingsFile, SoundTrackHolder.serialize(mergedSettings))
        }
        // Returns 1 whenever the strings differed, including when the remote text was empty.
        return 1
    }
}
