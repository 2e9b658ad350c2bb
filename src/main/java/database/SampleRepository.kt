package database

import app.db.DaoSession
import entity.UserSampleData
import melvilor.sleeptracker.sleep.sleepmusic.BaseApplication

/** Writes the recorder's per-minute samples to USER_SAMPLE_DATA. */
object SampleRepository {
    @JvmStatic
    val daoSession: DaoSession?
        get() = BaseApplication.repository

    /**
     * Stores one aggregated minute of the session [sectionId] and returns its row id, or -1 when
     * the database is not open.
     */
    @JvmStatic
    fun insertSample(
        sectionId: Long,
        minVolume: Float,
        maxVolume: Float,
        avgVolume: Float,
        repeatCount: Int,
        currentTime: Long,
        lastDuration: Long,
        baseDb: Float,
        sensorMaxDx: Float,
        sensorMaxDy: Float,
        sensorMaxDz: Float
    ): Long {
        val session = daoSession ?: return -1L
        val sample = UserSampleData()
        sample.sampleStartTime = System.currentTimeMillis()
        sample.parentSectionId = sectionId
        sample.sampleMinVolume = minVolume
        sample.sampleMaxVolume = maxVolume
        sample.sampleAvgVolume = avgVolume
        sample.sampleRepeatCount = repeatCount
        sample.sampleCurrtime = currentTime
        sample.sampleLastDuration = lastDuration
        sample.sampleBaseDb = baseDb
        sample.sensorMaxDx = sensorMaxDx
        sample.sensorMaxDy = sensorMaxDy
        sample.sensorMaxDz = sensorMaxDz
        return session.userSampleDataDao.insert(sample)
    }
}
