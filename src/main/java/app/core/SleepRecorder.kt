/*
 * Runs a sleep-monitoring loop on the audio thread. Each pass reads a PCM block from an
 * AudioRecord, turns it into a volume level and feeds that level to several consumers held as
 * fields. SleepRecorder keeps an adaptive noiseThreshold built from five one-minute smoothed
 * levels, and stores a per-minute aggregate sample plus sensor averages through SampleRepository.
 * It then calls manageRecordingFile, which encodes loud stretches into MP3 segments, stores them,
 * links them to the section and prunes them per hour. checkSignal watches for a dead microphone,
 * updateSleepTarget blends recent sample levels into VolumeAnalyzer.sleepTarget, and the loop ends
 * when the alarm logic clears paused.
 */
package app.core

import analysis.VolumeAnalyzer
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.compose.ui.platform.x_2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import database.SampleRepository
import app.monitor.ProgressStallDetector
import device.PermissionUtils
import device.RomUtils
import events.MessageBus
import io.AudioDbUtils
import io.EDescComparator
import io.PrefsHelper
import logging.PrefsKeysLog
import model.UserAudioData as SectionAudioLink
import model.AudioItem as UserAudioFileData
import org.greenrobot.greendao.query.WhereCondition
import org.json.JSONArray
import app.util3.AppUtils
import app.prefs.SleepPreferences
import settings.SleepState
import settings.TextFormat
import melvilor.sleeptracker.sleep.sleepmusic.BaseApplication
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserAudioFileDataDao
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSampleDataDao
import app.util2.DateUtils
import utils.MinuteUtils
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.Objects
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Extends Mp3Recorder and drives everything from run(). The other methods are called from that
 * loop and keep their state between passes in the fields below.
 */
class SleepRecorder(context: Context) : Mp3Recorder(context) {
    /**
     * Minute of day picked as the smart-alarm wake target. A value of 0 means none has been picked
     * yet, which forces a new pick.
     */
    var targetSecond = 0
    /**
     * Start of the current one-minute batch for smoothedLevel. run() resets it after each stored
     * batch and after each five-sample threshold update.
     */
    var lastBatchTime = 0L
    /**
     * Consecutive passes with volume at or below zero. It drives the silence notices and, past 50
     * with permission, the recorder rebuild in checkSignal. It wraps to 0 past 1,000,000.
     */
    var silentTickCount = 0
    /**
     * Counts passes with signal on the one manufacturer that checkSignal singles out. The signal
     * notice for that device waits until this count exceeds 30.
     */
    var quietTickCount = 0
    /**
     * Second stall detector, consulted in the first half of the smart wake window to decide
     * whether a quiet stretch ends the session.
     */
    var thresholdGate: ProgressStallDetector? = null
    /**
     * Level a pass must reach to start an MP3 segment and, in the smart window, to end the
     * session. run() blends it toward the five-minute average level, with floors of 30 or 35.
     */
    var noiseThreshold = 35f
    /**
     * Running half-and-half blend of volume: the newest pass weighs 1/2, the one before 1/4, and
     * so on. It is reset to 0 after each minute is stored.
     */
    var smoothedLevel = 0f
    /**
     * Mean of the last five one-minute smoothed levels, used to move noiseThreshold.
     */
    var averageLevel = 0f
    /**
     * Decides whether the next signal notice is posted. checkSignal sets it true on silence and
     * false after a signal notice, so notices follow transitions unless the microphone type
     * preference forces them.
     */
    var notifyEnabled = true
    /**
     * One smoothed level per minute; cleared once it holds five.
     */
    val levelSamples = ArrayList<Float>()
    /**
     * Set after the first segment that passes the duration and loudness test is reported, so later
     * segments are not reported again.
     */
    var sessionSaved = false
    // State the listing reads and writes without declaring it
    var sectionId = -1L
    /**
     * Epoch millis of sleep start. Hour indices are computed as whole elapsed hours since this
     * time, plus one.
     */
    var sleepStartTime = 0L
    /**
     * Holds the result of the permission check in run(). When true the loop reads audio; when
     * false it sleeps a second and rechecks.
     */
    var stopped = false
    /**
     * True while an MP3 segment is open.
     */
    var isRecording = false
    /**
     * Start of the current segment; reset when a segment ends.
     */
    var recordStartTime = 0L
    /**
     * Time of the last once-per-second level added to levelTrack.
     */
    var lastLevelTime = 0L
    /**
     * Per-segment volume levels, one per second, serialized to JSON as the stored volume track.
     */
    var levelTrack: ArrayList<Float>? = null
    /**
     * Sum of the levelTrack entries; divided by the entry count to give the segment's average
     * loudness.
     */
    var levelSum = 0f
    /**
     * Sample count returned by the latest readPcm. A negative value means the read failed, and
     * manageRecordingFile encodes only when the count is positive.
     */
    var readSize = 0
    /**
     * Level fed into minLevel, maxLevel and rmsLevel: the volume when positive, otherwise -2 to
     * mark silence or missing permission.
     */
    var average = 0f
    var sleepTargetHelper: VolumeAnalyzer? = null
    /**
     * Both start at 0, so on the first pass the one-second and one-minute checks in run() fire at
     * once.
     */
    var lastMinuteTime = 0L
    var lastSecondTime = 0L
    /**
     * Latest readings from SensorStats; set back to -1 after each per-minute store.
     */
    var firstSensorValue = -1f
    var secondSensorValue = -1f
    var thirdSensorValue = -1f
    /**
     * Per-second sensor readings, averaged once a minute into the stored sample.
     */
    val firstSensorSamples = ArrayList<Float>()
    val secondSensorSamples = ArrayList<Float>()
    val thirdSensorSamples = ArrayList<Float>()

    /**
     * Called once per loop pass with the current volume and readSize. It opens a new MP3 segment
     * when volume reaches noiseThreshold and appends the encoded block while the segment is open.
     * The segment ends once it is past its first minute or has been quiet for more than five
     * seconds within it. Ending a segment flushes and closes the file, stores it with its average
     * loudness and hour index, links it to sectionId and prunes that section's files hour by hour.
     * Nothing happens while sleep sound is playing or when there is no section.
     */
    fun manageRecordingFile() {
        if (sectionId != -1L && !SleepPreferences.sleep_sound_isplay_state) {
            // The hour index is whole hours plus one. 9.5 hours in gives 10 and recording
            // continues; 10 hours in gives 11 and the open segment state is cleared without the
            // flush and store steps below.
            if (abs(System.currentTimeMillis() - sleepStartTime) / 3600000L + 1L > 10L) {
                if (isRecording) {
                    isRecording = false
                    outputFile = null
                }
            } else {
                val soundHigh = volume >= noiseThreshold
                val context = context
                // A segment starts only on a pass that reaches the threshold. Later passes keep
                // writing regardless of level until the end rules below fire.
                if (!isRecording && soundHigh) {
                    // Start recording
                    isRecording = true
                    recordStartTime = System.currentTimeMillis()
                    lastLevelTime = System.currentTimeMillis()
                    val startTime = recordStartTime
                    val prefix = AudioDbUtils.getAppPrefix(context)
                    val format1 = AudioDbUtils.dateFormat.format(startTime)
                    // The file path is built from the app prefix and the segment start time
                    // formatted with AudioDbUtils.dateFormat.
                    val path = prefix + (x_2.q("", "") + format1 + x_2.q("", ""))
                    val file = File(path)
                    outputFile = file
                    var stream: FileOutputStream?
                    try {
                        stream = FileOutputStream(file)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        stream = null
                    }
                    outputStream = stream
                    // levelTrack is reused across segments and cleared here, so each segment's
                    // track and sum start empty.
                    if (levelTrack == null) {
                        levelTrack = ArrayList()
                    }
                    levelTrack!!.clear()
                    levelSum = 0.0f
                }
                if (isRecording) {
                    // Write audio chunk
                    val size = readSize
                    val savedFile: File?
                    if (size > 0) {
                        val pcmBuf = pcmBuffer
                        val mp3Buf = mp3Buffer
                        var chunkSize: Int
                        try {
                            val lame = getLame()
                            chunkSize = if (lame != null) {
                                // The same PCM buffer is passed for both channel arguments. A null
                                // encoder or any throwable counts as zero bytes.
                                lame.encode(pcmBuf, pcmBuf, size, mp3Buf)
                            } else {
                                0
                            }
                        } catch (ex: Throwable) {
                            ex.printStackTrace()
                            chunkSize = 0
                        }
                        if (chunkSize > 0) {
                            AudioDbUtils.writeChunk(outputStream, mp3Buffer, chunkSize)
                            savedFile = outputFile
                        } else {
                            savedFile = null
                        }
                    } else {
                        savedFile = null
                    }

                    // Sample the level once per second
                    if (System.currentTimeMillis() - lastLevelTime > 1000L) {
                        lastLevelTime = System.currentTimeMillis()
                        levelTrack!!.add(volume)
                        levelSum += volume
                    }

                    var recordingDuration = System.currentTimeMillis() - recordStartTime
                    var avgLoud = 0L
                    // Within the first minute the segment only ends after more than 5s of quiet
                    if (paused && recordingDuration <= 60000L) {
                        val detector = stallDetector!!
                        val level = volume
                        val threshold = noiseThreshold
                        // Stall time grows only on checks more than a second apart, and only while
                        // the level is below threshold; one loud check zeroes it. Five quiet
                        // checks 1.1 s apart give 5.5 s, which is past 5 s, so the segment ends.
                        val elapsed = System.currentTimeMillis() - detector.lastTickMillis
                        var stalled = false
                        if (elapsed > 1000L) {
                            detector.lastTickMillis = System.currentTimeMillis()
                            if (level < threshold) {
                                detector.stalledMillis += elapsed
                                stalled = detector.stalledMillis > 5000L
                            } else {
                                detector.stalledMillis = 0L
                            }
                        }
                        // Not stalled yet: the segment stays open and the end steps wait for a
                        // later pass.
                        if (!stalled) {
                            return
                        }
                    }
                    // Resetting the detector gives the next segment a fresh 5-second count.
                    val detector = stallDetector!!
                    detector.lastTickMillis = System.currentTimeMillis()
                    detector.stalledMillis = 0L
                    isRecording = false
                    val segmentStartTime = recordStartTime
                    recordStartTime = System.currentTimeMillis()

                    // Flush buffered MP3 data
                    val fos = outputStream
                    // Drains the encoder's remaining bytes into the file before flushing and
                    // closing the stream, so the file holds the segment's tail.
                    if (fos != null) {
                        val mp3Buf = mp3Buffer
                        Log.i("SleepSamplingService", "MP3::safeFlushMp3 ")
                        try {
                            val lame = getLame()
                            if (lame != null) {
                                val flushed = lame.flush(mp3Buf)
                                if (flushed > 0) {
                                    AudioDbUtils.writeChunk(fos, mp3Buf, flushed)
                                }
                            }
                        } catch (ex: Throwable) {
                            ex.printStackTrace()
                        }
                        val flushStream: OutputStream? = outputStream
                        Log.i("SleepSamplingService", "MP3::safeFlushStream ")
                        if (flushStream != null) {
                            try {
                                flushStream.flush()
                                flushStream.close()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            } catch (ex: Throwable) {
                            }
                        }
                    }

                    // Store and prune run only if this last pass wrote encoded bytes.
                    if (savedFile != null) {
                        // Check duration metadata
                        val file = outputFile
                        // Reads the real duration in milliseconds from the closed file. Any
                        // failure yields -1, in which case the wall-clock segment length is kept.
                        val durationMs: Long = try {
                            val retriever = MediaMetadataRetriever()
                            try {
                                retriever.setDataSource(file!!.absolutePath)
                                val parsed = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
                                retriever.release()
                                parsed
                            } catch (ex: Throwable) {
                                ex.printStackTrace()
                                try {
                                    retriever.release()
                                } catch (_: Exception) {
                                }
                                -1L
                            }
                        } catch (ex: Throwable) {
                            ex.printStackTrace()
                            -1L
                        }
                        if (durationMs != -1L) {
                            recordingDuration = durationMs
                        }
                        val levels = levelTrack
                        // Average loudness is levelSum divided by the number of per-second
                        // samples, truncated: 250 over 6 samples gives 41.
                        if (levels != null && levels.size > 0) {
                            avgLoud = (levelSum / levelTrack!!.size).toLong()
                        }
                        // Hour index of the segment start. A start 2.5 hours after sleep start
                        // gives 2 + 1 = 3; this is the key the pruning groups by.
                        val hourSegment = abs(segmentStartTime - sleepStartTime) / 3600000L + 1L
                        val current = outputFile
                        val filePath = current?.absolutePath
                        val volumeTrack = JSONArray(levelTrack)
                        val tag = x_2.q("", "")
                        to.a_2.a.f(tag)
                        to.a_2.a.a(x_2.q("", ""))
                        // Only report the first significant recording
                        if (!sessionSaved && recordingDuration >= 5L && avgLoud > 10L) {
                            AppUtils.logEvent(
                                context,
                                x_2.q("", "") + recordingDuration + x_2.q("", "") + avgLoud,
                                x_2.q("", "")
                            )
                            sessionSaved = true
                            to.a_2.a.b(x_2.q("", "") + recordingDuration + x_2.q("", "") + avgLoud)
                        }

                        // Insert UserAudioFileData into database
                        val fileName = outputFile!!.name
                        val fileSize = outputFile!!.length()
                        val startTime = segmentStartTime
                        val volumeTrackJson = volumeTrack.toString()
                        var mp3Id: Long
                        try {
                            val audioDao = BaseApplication.repository!!.userAudioFileDataDao
                            val data = UserAudioFileData()
                            data.fileName = fileName
                            data.fileSize = fileSize
                            data.startTime = startTime
                            data.loudVolume = avgLoud.toFloat()
                            data.duration = recordingDuration
                            data.filePath = filePath
                            data.hourIndex = hourSegment
                            data.volumeTrack = volumeTrackJson
                            mp3Id = audioDao.j(data)
                        } catch (_: Exception) {
                            mp3Id = -1L
                        }

                        // Links the stored file to the current section. A failure here is caught,
                        // and the file row stays without a link.
                        if (mp3Id != -1L) {
                            val sectionStartTime = sectionId
                            try {
                                val linkDao = BaseApplication.repository!!.userAudioDataDao
                                val link = SectionAudioLink()
                                link.audioId = mp3Id
                                link.sectionId = sectionStartTime
                                linkDao.j(link)
                            } catch (ex: Exception) {
                                x_2.q("", "")
                                Objects.toString(ex.cause)
                            }
                        }

                        // Group the section's files by hour, then keep only the best few of each hour
                        val idsInRange = AudioDbUtils.getSectionMp3Ids(sectionId)
                        val volumeTrackMap = HashMap<Long, MutableList<UserAudioFileData>>()
                        try {
                            val audioDao = BaseApplication.repository!!.userAudioFileDataDao
                            val query = audioDao.queryBuilder()
                            query.where(UserAudioFileDataDao.Properties._id.b(idsInRange))
                            for (s in query.list()) {
                                val parentSectionId: Long = s.hourIndex
                                var siblingFiles = volumeTrackMap[parentSectionId]
                                if (siblingFiles == null) {
                                    siblingFiles = ArrayList()
                                }
                                siblingFiles.add(s)
                                Collections.sort(siblingFiles, EDescComparator())
                                volumeTrackMap[parentSectionId] = siblingFiles
                            }
                        } catch (ex: Exception) {
                            x_2.q("", "")
                            ex.message
                        }
                        for (keySectionId in volumeTrackMap.keys) {
                            // The key is turned into a string and back, giving the same hour value
                            // used to fetch the bucket.
                            val hour = keySectionId.toString().toLong()
                            val files = volumeTrackMap[hour]
                            if (files != null) {
                                // Re-sorted with LevelComparator before pruning. The pruning walk
                                // runs from the end of this order toward the front.
                                Collections.sort(files, LevelComparator())
                                val size = files.size
                                // Per-hour quota: hours 1 and 2 keep 1, hours 3 to 5 keep 2, hours
                                // 6 to 9 keep 1, and hour 10 or later keeps 0. For example, hour 4
                                // gives 2, so entries at index 2 and above are deleted as the walk
                                // reaches them.
                                var recordingGap = 1
                                var index = size - 1
                                if (hour > 2L) {
                                    if (hour <= 5L) {
                                        recordingGap = 2
                                    } else if (hour > 9L) {
                                        recordingGap = 0
                                    }
                                }
                                val n = x_2.q("", "")
                                to.a_2.a.a(
                                    PrefsKeysLog.tagged(to.a_2.a, n)
                                        .append(x_2.q("", ""))
                                        .append(recordingGap)
                                        .toString()
                                )
                                for (audioFile in files) {
                                    val sn = x_2.q("", "")
                                    val sb = PrefsKeysLog.tagged(to.a_2.a, sn)
                                    sb.append(x_2.q("", ""))
                                    sb.append(DateUtils.formatDateTime(audioFile.startTime))
                                    sb.append(x_2.q("", ""))
                                    TextFormat.appendValue(sb, audioFile.loudVolume, "", "")
                                    to.a_2.a.a(sb.append(audioFile.duration / 1000L).toString())
                                }

                                // Clean up files that were not significant or exceed the hour's quota
                                val trackNameEmpty = x_2.q("", "")
                                to.a_2.a.f(trackNameEmpty)
                                to.a_2.a.a(x_2.q("", ""))
                                // Walks indexes from the last down to 0. Each pass first deletes
                                // the current file if it is shorter than 5 s or no louder than 10.
                                // It then deletes the file at the current index if that index is
                                // at or above the quota.
                                while (index >= 0) {
                                    val audioFile = files[index]
                                    val duration = audioFile.duration / 1000L
                                    if (duration < 5L || audioFile.loudVolume <= 10.0f) {
                                        // Each delete removes the database row by id, the list
                                        // entry and the file on disk under the app prefix.
                                        AudioDbUtils.deleteByMp3Id(audioFile.id)
                                        files.remove(audioFile)
                                        if (context != null) {
                                            val fname = audioFile.fileName
                                            File(AudioDbUtils.getAppPrefix(context) + fname).delete()
                                        }
                                        index--
                                        val sn = x_2.q("", "")
                                        to.a_2.a.a(
                                            PrefsKeysLog.tagged(to.a_2.a, sn)
                                                .append(x_2.q("", "")).append(DateUtils.formatDateTime(audioFile.startTime))
                                                .append(x_2.q("", "")).append(audioFile.loudVolume)
                                                .append(x_2.q("", "")).append(duration).toString()
                                        )
                                    }
                                    // Quota step: the entry at any position at or past
                                    // recordingGap is removed.
                                    if (index >= recordingGap) {
                                        val deleteFile = files[index]
                                        AudioDbUtils.deleteByMp3Id(deleteFile.id)
                                        files.remove(deleteFile)
                                        if (context != null) {
                                            val fname = deleteFile.fileName
                                            File(AudioDbUtils.getAppPrefix(context) + fname).delete()
                                        }
                                        val sn = x_2.q("", "")
                                        to.a_2.a.a(
                                            PrefsKeysLog.tagged(to.a_2.a, sn)
                                                .append(x_2.q("", "")).append(DateUtils.formatDateTime(deleteFile.startTime))
                                                .append(x_2.q("", "")).append(deleteFile.loudVolume)
                                                .append(x_2.q("", "")).append(duration).toString()
                                        )
                                    }
                                    index--
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a mono 16-bit AudioRecord on the microphone, trying sampleRates in ascending order
     * with a buffer twice minBufferSize. The first rate that reaches STATE_INITIALIZED wins:
     * sampleRate is set and pcmBuffer is resized to minBufferSize. Returns null if reading
     * minBufferSize throws or no rate initializes. A constructor exception stops the remaining
     * rates from being tried and is logged. The caller must start recording.
     */
    @SuppressLint("MissingPermission")
    fun createAudioRecord(): AudioRecord? {
        var mAudioRecord: AudioRecord? = null
        val mMinBufferSize: Int
        try {
            mMinBufferSize = minBufferSize
        } catch (e: Exception) {
            return mAudioRecord
        }
        // Only the microphone source is tried, and the outer loop returns as soon as a rate works.
        val sources = intArrayOf(MediaRecorder.AudioSource.MIC)
        for (source in sources) {
            try {
                for (rate in sampleRates) {
                    mAudioRecord = AudioRecord(
                        source,
                        rate,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        mMinBufferSize * 2
                    )
                    // Records that fail to initialize are released at once, so only a working
                    // instance is kept.
                    if (mAudioRecord.state != AudioRecord.STATE_INITIALIZED) {
                        mAudioRecord.release()
                        mAudioRecord = null
                    }
                    if (mAudioRecord != null) {
                        sampleRate = rate
                        pcmBuffer = ShortArray(mMinBufferSize)
                        val sn = x_2.q("", "")
                        to.a_2.a.f(sn)
                        to.a_2.a.a(x_2.q("", "") + sampleRate + source)
                        break
                    }
                }
            } catch (e: Exception) {
                try {
                    AppUtils.logEvent(context, x_2.q("", "") + e.message, x_2.q("", ""))
                } catch (e2: Exception) {
                    return mAudioRecord
                }
            }
            if (mAudioRecord != null) {
                return mAudioRecord
            }
        }
        return mAudioRecord
    }

    /**
     * Called on every audio pass to spot a microphone that delivers no level. A zero or negative
     * volume counts as silence: it may post a notice, sets notifyEnabled, and after more than 50
     * silent passes with permission rebuilds the recorder. A positive volume resets the silence
     * count and posts a signal notice when notifyEnabled is set or the microphone type preference
     * is 1. On one manufacturer that notice waits for more than 30 signal passes. Any exception
     * resets both counters.
     */
    fun checkSignal() {
        val context = context
        try {
            if (volume <= 0.0f) {
                silentTickCount++
                if (x_2.q("", "") == RomUtils.getRomName()) {
                    if (!notifyEnabled || SleepPreferences.micphone_enmu_type == 3 && silentTickCount > 5) {
                        MessageBus.getInstance().post(x_2.q("", ""), x_2.q("", ""))
                    }
                    quietTickCount = 0
                } else if (!notifyEnabled || SleepPreferences.micphone_enmu_type == 3) {
                    MessageBus.getInstance().post(x_2.q("", ""), x_2.q("", ""))
                }
                notifyEnabled = true
                val lastSilentStr = x_2.q("", "")
                to.a_2.a.f(lastSilentStr)
                to.a_2.a.a(x_2.q("", "") + silentTickCount)
                // Long silence with permission granted: recreate the recorder
                if (stopped && silentTickCount > 50) {
                    try {
                        // On this ROM the old recorder is released before the new one is built;
                        // elsewhere it is released only after a replacement exists.
                        if (x_2.q("", "") == RomUtils.getRomName()) {
                            val ar = audioRecord
                            ar?.release()
                        }
                        val newAudioRecord = createAudioRecord()
                        to.a_2.a.f(x_2.q("", ""))
                        to.a_2.a.a(x_2.q("", "") + newAudioRecord)
                        if (newAudioRecord != null) {
                            audioRecord?.release()
                            audioRecord = newAudioRecord
                            Thread.sleep(100L, 0)
                            audioRecord!!.startRecording()
                            silentTickCount = 0
                        }
                    } catch (ex: Exception) {
                        val lastErrStr = x_2.q("", "")
                        to.a_2.a.f(lastErrStr)
                        to.a_2.a.a(x_2.q("", "") + ex.message)
                        AppUtils.logEvent(context, x_2.q("", "") + ex.message, x_2.q("", ""))
                    }
                }
                // Wraps the counter so it cannot overflow during a very long run.
                if (silentTickCount > 1000000) {
                    silentTickCount = 0
                }
            } else {
                val brandName = x_2.q("", "")
                // Build.MANUFACTURER is replaced by Build.BRAND when it equals the string checked
                // here. The result is lowercased with Locale.ROOT, so the brand compare does not
                // depend on the device locale.
                var manufacturer: String? = Build.MANUFACTURER
                if (x_2.q("", "") == manufacturer) {
                    manufacturer = Build.BRAND
                }
                val lowered = manufacturer?.lowercase(Locale.ROOT) ?: ""
                if (brandName == lowered) {
                    // For the matched brand, signal passes count up and the signal notice waits
                    // until the count exceeds 30. Until then peak is forced to 0, and
                    // silentTickCount is left as it is.
                    quietTickCount++
                    if (quietTickCount > 30) {
                        if (notifyEnabled || SleepPreferences.micphone_enmu_type == 1) {
                            MessageBus.getInstance().post(x_2.q("", ""), x_2.q("", ""))
                        }
                        notifyEnabled = false
                    } else {
                        peak = 0.0f
                    }
                    if (quietTickCount > 1000000) {
                        quietTickCount = 0
                    }
                    return
                }
                silentTickCount = 0
                if (notifyEnabled || SleepPreferences.micphone_enmu_type == 1) {
                    MessageBus.getInstance().post(x_2.q("", ""), x_2.q("", ""))
                }
                notifyEnabled = false
            }
        } catch (ex: Exception) {
            quietTickCount = 0
            silentTickCount = 0
            AppUtils.logEvent(context, x_2.q("", "") + ex.message, x_2.q("", ""))
        }
    }

    /**
     * Called after each per-minute sample is stored. At 01:10, 02:10, 03:10 or 04:10 local time,
     * or at 30, 90, 150 or 210 minutes after sleep start, it averages the non-negative volumes of
     * the section's samples with Id between endTime - 10 and endTime and clamps the result to
     * 0..120. VolumeAnalyzer.sleepTarget becomes the truncated mean of the old target and that
     * average, and is saved to preferences. Other minutes only log the elapsed time.
     */
    fun updateSleepTarget(sectionId: Long, endTime: Long) {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // Whole minutes on each clock are subtracted, so 09:59:59 to 10:00:01 counts as one
        // minute.
        val elapsedMinutes = System.currentTimeMillis() / 60000L - sleepStartTime / 60000L
        val sn = x_2.q("", "")
        to.a_2.a.a(PrefsKeysLog.tagged(to.a_2.a, sn).append(x_2.q("", "")).append(elapsedMinutes).toString())

        val isTargetTime = (hour == 1 && minute == 10) ||
                (hour == 2 && minute == 10) ||
                (hour == 3 && minute == 10) ||
                (hour == 4 && minute == 10) ||
                (elapsedMinutes == 30L || elapsedMinutes == 90L || elapsedMinutes == 150L || elapsedMinutes == 210L)

        if (isTargetTime) {
            // endTime is the value returned by insertSample; the range covers it and the ten ids
            // before it.
            val volumeIds = endTime - 10L
            var averageVolume = VolumeAnalyzer.sleepTarget
            try {
                val session = SampleRepository.daoSession
                if (session != null) {
                    val qb = session.userSampleDataDao.queryBuilder()
                    qb.where(
                        UserSampleDataDao.Properties.ParentSectionId.a(sectionId),
                        WhereCondition.PropertyCondition(
                            UserSampleDataDao.Properties.Id,
                            " BETWEEN ? AND ?",
                            arrayOf<Any>(volumeIds, endTime)
                        )
                    )
                    var sum = 0L
                    var count = 0L
                    for (sample in qb.list()) {
                        val level = sample.volume
                        if (level >= 0.0f) {
                            // Adding a Float to the Long gives a Float, which is truncated back:
                            // 10 plus 3.7 gives 13.
                            sum = (sum + level).toLong()
                            count += 1L
                        }
                        if (sum > 0L && count > 0L) {
                            // Integer division, then a clamp to 0..120. The average stays at the
                            // old target until a positive sum exists, which leaves the target
                            // unchanged apart from truncation.
                            averageVolume = (sum / count).toFloat()
                            if (averageVolume < 0.0f) {
                                averageVolume = 0.0f
                            } else if (averageVolume > 120.0f) {
                                averageVolume = 120.0f
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                to.a_2.a.c(ex)
            }

            val context = context
            if (sleepTargetHelper == null) {
                sleepTargetHelper = VolumeAnalyzer(context)
            }
            val calculatedAverage =
                ((VolumeAnalyzer.sleepTarget.toDouble() + averageVolume) / 2.0).toInt().toFloat()
            x_2.q("", "")
            x_2.q("", "")
            VolumeAnalyzer.sleepTarget = calculatedAverage
            PrefsHelper.setFloatPref(context, x_2.q("", ""), calculatedAverage)

            val sn2 = x_2.q("", "")
            to.a_2.a.a(
                PrefsKeysLog.tagged(to.a_2.a, sn2).append(x_2.q("", "")).append(averageVolume)
                    .append(x_2.q("", "")).append(DateUtils.formatNow()).toString()
            )
        }
    }

    /**
     * Waits 100 ms and restarts the current AudioRecord after a failed read. If that throws, the
     * error is logged and a record not in STATE_INITIALIZED is released, with any further error
     * ignored.
     */
    fun restartRecording() {
        try {
            Thread.sleep(100L, 0)
            getAudioRecord()!!.startRecording()
        } catch (e1: Exception) {
            e1.printStackTrace()
            val aperrors = x_2.q("", "") + e1.message
            val label = x_2.q("", "")
            AppUtils.logEvent(context, aperrors, label)
            try {
                if (getAudioRecord()!!.state != AudioRecord.STATE_INITIALIZED) {
                    getAudioRecord()!!.release()
                }
            } catch (e2: Exception) {
            }
        }
    }

    /**
     * Main loop. It loads the section and sleep start, checks the recording permission into
     * stopped, raises the thread to urgent-audio priority and starts the recorder. With a positive
     * minBufferSize it allocates buffers and detectors, then repeats while paused is true: get a
     * level, smooth and aggregate it, store per-minute samples, manage the MP3 segment and check
     * the alarm. Any alarm rule that ends the session sets paused to false, posts a bus message,
     * broadcasts locally and breaks. The encoder's remaining bytes are then written to
     * outputStream.
     */
    override fun run() {
        sleepStartTime = SleepPreferences.sleeping_start_time
        sectionId = SleepPreferences.section_start_id
        x_2.q("", "")
        val context = context
        stopped = PermissionUtils.hasPermissions(context, arrayOf(x_2.q("", "")))
        try {
            // A failure to set priority is ignored, and the loop runs at the default priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
        } catch (_: Throwable) {
        }
        try {
            getAudioRecord()!!.startRecording()
        } catch (e: Exception) {
            x_2.q("", "")
            Objects.toString(e.cause)
        }
        // With no positive buffer size nothing is allocated and the loop never runs.
        if (minBufferSize > 0) {
            val mMinBufferSize = minBufferSize
            pcmBuffer = ShortArray(mMinBufferSize)
            // The MP3 buffer is 1.25 times the PCM sample count plus 7200 bytes; for example, 4096
            // samples give 5120 + 7200 = 12320.
            mp3Buffer = ByteArray((mMinBufferSize * 1.25 + 7200.0).toInt())
            stallDetector = ProgressStallDetector()
            thresholdGate = ProgressStallDetector()
            if (sleepTargetHelper == null) {
                sleepTargetHelper = VolumeAnalyzer(context)
            }
            PrefsHelper.setFloatPref(context, x_2.q("", ""), 25.0f)
            // sleepStartTime is re-read from preferences here, defaulting to now, and replaces the
            // value taken from SleepPreferences.
            sleepStartTime = PrefsHelper.getLongPref(context, x_2.q("", ""), System.currentTimeMillis())
            targetSecond = 0
            lastBatchTime = System.currentTimeMillis()
            silentTickCount = 0
            pcmBuffer = ShortArray(mMinBufferSize)
            x_2.q("", "")
            DateUtils.formatNow()
            // The previous pass's read size and volume, reused while permission is missing so the
            // rest of the pass sees the last known values.
            var lastReadSize = 0
            // Pass counter. It is zero only on the first pass, which marks the first per-minute
            // store.
            var continuousNum = 0
            var preVolume = 0.0f
            while (paused) {
                // Without permission: sleep a second, repeat the last level and mark average as
                // -2.
                if (!stopped) {
                    // No permission yet: wait and check again
                    try {
                        Thread.sleep(1000L)
                    } catch (e: Exception) {
                        x_2.q("", "")
                        Objects.toString(e.cause)
                    }
                    average = -2.0f
                    volume = preVolume
                    readSize = lastReadSize
                    try {
                        // The permission recheck and the stopped update run only when
                        // monitor_runnable_record is set, because && skips the right side
                        // otherwise. An uninitialized recorder is then rebuilt and started.
                        if (SleepPreferences.monitor_runnable_record &&
                            PermissionUtils.hasPermissions(context, arrayOf(x_2.q("", ""))).also { stopped = it }
                        ) {
                            val ar = audioRecord
                            if (ar != null && ar.state == AudioRecord.STATE_UNINITIALIZED) {
                                val newAudioRecord = createAudioRecord()
                                audioRecord = newAudioRecord
                                if (newAudioRecord != null) {
                                    newAudioRecord.startRecording()
                                    silentTickCount = 0
                                }
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logEvent(context, x_2.q("", "") + e.message, x_2.q("", ""))
                    }
                } else {
                    // With permission: read a block, restart the recorder on a negative read,
                    // compute the level, and run the microphone check before the level is used.
                    readSize = readPcm(pcmBuffer)
                    // If the read failed, try to restart the recording
                    if (readSize < 0) {
                        restartRecording()
                    }
                    volume = VolumeAnalyzer.calculateVolume(pcmBuffer, readSize)
                    peak = volume
                    checkSignal()
                    // isCollectVolume follows whether levels are arriving: it is set on the first
                    // positive volume and cleared on a zero or negative one.
                    if (!SleepPreferences.isCollectVolume) {
                        val scn = x_2.q("", "")
                        to.a_2.a.b(
                            PrefsKeysLog.tagged(to.a_2.a, scn).append(x_2.q("", "")).append(volume).append("")
                                .toString()
                        )
                        if (volume > 0.0f) {
                            SleepPreferences.isCollectVolume = true
                        }
                    } else if (volume <= 0.0f) {
                        SleepPreferences.isCollectVolume = false
                    }
                    val currentVolume = volume
                    // Positive levels are posted as the peak; silence is posted as 0 and recorded
                    // as -2.
                    if (currentVolume > 0.0f) {
                        average = currentVolume
                        MessageBus.getInstance().post(x_2.q("", ""), peak)
                    } else {
                        average = -2.0f
                        MessageBus.getInstance().post(x_2.q("", ""), 0.0f)
                    }
                }

                // Each pass halves the old smoothed value and adds half the new volume: 20
                // followed by a 40 pass gives 30.
                smoothedLevel = (smoothedLevel + volume) / 2.0f
                val elapsed = System.currentTimeMillis() - lastBatchTime
                val samples = levelSamples
                // Once a minute has passed, the smoothed level is stored as one of five samples
                // and restarted.
                if (elapsed > 60000L) {
                    samples.add(smoothedLevel)
                    val n2 = x_2.q("", "")
                    to.a_2.a.a(PrefsKeysLog.tagged(to.a_2.a, n2).append(x_2.q("", "")).append(smoothedLevel).toString())
                    smoothedLevel = 0.0f
                    lastBatchTime = System.currentTimeMillis()
                }

                // Every five minutes adapt the noise threshold to the average level
                if (samples.size == 5) {
                    var total = 0.0f
                    for (sample in samples) {
                        total += sample
                    }
                    averageLevel = total / 5.0f
                    val currentHour = abs(System.currentTimeMillis() - sleepStartTime) / 3600000L + 1L
                    if (currentHour < 9L) {
                        noiseThreshold = (noiseThreshold + averageLevel) / 2.0f
                        val n2 = x_2.q("", "")
                        to.a_2.a.a(PrefsKeysLog.tagged(to.a_2.a, n2).append(x_2.q("", "")).append(currentHour).toString())
                        to.a_2.a.f(x_2.q("", ""))
                        to.a_2.a.a(x_2.q("", "") + noiseThreshold)
                        if (currentHour >= 3L && currentHour <= 5L) {
                            if (noiseThreshold < 30.0f) {
                                noiseThreshold = 30.0f
                            }
                        } else if (noiseThreshold < 35.0f) {
                            noiseThreshold = 35.0f
                        }
                    }
                    val n2 = x_2.q("", "")
                    to.a_2.a.a(PrefsKeysLog.tagged(to.a_2.a, n2).append(x_2.q("", "")).append(noiseThreshold).toString())
                    // The samples are cleared whether or not the threshold changed, so the next
                    // batch starts fresh.
                    samples.clear()
                    smoothedLevel = 0.0f
                    lastBatchTime = System.currentTimeMillis()
                }
                SleepState.updateNoiseThreshold(noiseThreshold)
                sampleCount++
                minLevel = min(minLevel, average)
                maxLevel = max(maxLevel, average)
                // rmsLevel uses the same halving blend as smoothedLevel rather than a root mean
                // square.
                rmsLevel = (rmsLevel + average) / 2.0f
                val k = PrefsHelper.getFloatPref(context, x_2.q("", ""))
                var p = System.currentTimeMillis() - lastMinuteTime
                val r = System.currentTimeMillis() - lastSecondTime
                firstSensorValue = SensorStats.get(context).firstValue
                secondSensorValue = SensorStats.get(context).secondValue
                thirdSensorValue = SensorStats.get(context).thirdValue
                val thirdSamples = thirdSensorSamples
                val secondSamples = secondSensorSamples
                val firstSamples = firstSensorSamples
                // Sensor readings are sampled at most once per second into the per-minute lists.
                if (r >= 1000L) {
                    lastSecondTime = System.currentTimeMillis()
                    firstSamples.add(firstSensorValue)
                    secondSamples.add(secondSensorValue)
                    thirdSamples.add(thirdSensorValue)
                }
                // Once a minute store an aggregated sample
                if (p >= 60000L) {
                    lastMinuteTime = System.currentTimeMillis()
                    firstSensorValue = SensorStats.average(firstSamples)
                    secondSensorValue = SensorStats.average(secondSamples)
                    thirdSensorValue = SensorStats.average(thirdSamples)
                    val time = DateUtils.getStartOfMinute()
                    // lastMinuteTime starts at 0, so on the first pass p equals the whole epoch
                    // time; continuousNum == 0 replaces it with 1000 for that first store.
                    if (continuousNum == 0) {
                        p = 1000L
                    }
                    val result = SampleRepository.insertSample(
                        sectionId, minLevel, maxLevel, rmsLevel, sampleCount,
                        time, p, k, firstSensorValue, secondSensorValue, thirdSensorValue
                    )
                    updateSleepTarget(sectionId, result)
                    minLevel = -2.0f
                    maxLevel = -2.0f
                    rmsLevel = 0.0f
                    sampleCount = 0
                    firstSensorValue = -1.0f
                    secondSensorValue = -1.0f
                    thirdSensorValue = -1.0f
                }
                // Runs after this pass's level is set, so segment start and end use the current
                // volume and readSize.
                manageRecordingFile()

                continuousNum++
                preVolume = volume
                lastReadSize = readSize
                // Alarm checks run only when the user alarm is on and clock_equalcurrtime_state is
                // off.
                if (SleepPreferences.user_alarm_clock_state && !SleepPreferences.clock_equalcurrtime_state) {
                    var time = DateUtils.formatDateEnglish(System.currentTimeMillis())
                    if (SleepPreferences.smart_alarm_state) {
                        try {
                            // The wake window is turned into begin and finish times, each split
                            // into hour and minute and converted to minutes of day. A window that
                            // does not split into two parts skips the alarm check for this pass.
                            val targetTimes = DateUtils.formatDuration(SleepPreferences.waking_up_period_mins)
                                .split(x_2.q("", "").toRegex())
                            if (targetTimes.size <= 1) {
                                continue
                            }
                            val beginTimeStr = targetTimes[0]
                            val finishTimeStr = targetTimes[1]
                            val beginTimes = beginTimeStr.split(x_2.q("", "").toRegex())
                            val finishTimes = finishTimeStr.split(x_2.q("", "").toRegex())
                            val liveFinishMinutes = beginTimes[0].toInt() * 60 + beginTimes[1].toInt()
                            val liveEndTime = finishTimes[0].toInt() * 60 + finishTimes[1].toInt()
                            time = time.replace(" ", "")
                            val times = time.split(x_2.q("", "").toRegex())
                            val nowMinutes = times[0].toInt() * 60 + times[1].toInt()
                            // Midpoint of the selected window
                            val newLiveFinishMinutes = (liveEndTime - liveFinishMinutes) / 2 + liveFinishMinutes

                            // Outside the first half of the window, the target minute is refreshed
                            // if unset or outside midpoint..end. The session then ends when now is
                            // strictly inside the window, more than 5 s have passed since sleep
                            // start, and now equals the target or the volume exceeds the
                            // threshold.
                            if (nowMinutes < liveFinishMinutes || nowMinutes > newLiveFinishMinutes) {
                                val current = targetSecond
                                if (current == 0 || current < newLiveFinishMinutes || current > liveEndTime) {
                                    // A new target is picked between now and the window end and
                                    // published to SleepState.
                                    targetSecond = MinuteUtils.pickBetween(nowMinutes, liveEndTime)
                                    SleepState.updateTargetMinute(targetSecond)
                                }
                                // Do not stop within the first 5 seconds
                                val isRunning = System.currentTimeMillis() - sleepStartTime > 5000L
                                val audioRunningTag = x_2.q("", "")
                                to.a_2.a.f(audioRunningTag)
                                to.a_2.a.a(
                                    StringBuilder()
                                        .append(x_2.q("", ""))
                                        .append(targetSecond)
                                        .append(x_2.q("", ""))
                                        .append(nowMinutes)
                                        .append(x_2.q("", ""))
                                        .append(newLiveFinishMinutes)
                                        .append(x_2.q("", ""))
                                        .append(liveEndTime)
                                        .append(x_2.q("", "")).append(noiseThreshold)
                                        .append(x_2.q("", ""))
                                        .append(volume).toString()
                                )
                                if (nowMinutes > liveFinishMinutes && nowMinutes < liveEndTime && isRunning &&
                                    (nowMinutes == targetSecond || volume > noiseThreshold)
                                ) {
                                    x_2.q("", "")
                                    x_2.q("", "")
                                    paused = false
                                    MessageBus.getInstance().post(x_2.q("", ""))
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(x_2.q("", "")))
                                    to.a_2.a.f(x_2.q("", ""))
                                    to.a_2.a.a(
                                        x_2.q("", "") + liveFinishMinutes +
                                                x_2.q("", "") + liveEndTime +
                                                x_2.q("", "") + newLiveFinishMinutes
                                    )
                                    break
                                }
                            } else {
                                val isRunning = System.currentTimeMillis() - sleepStartTime > 5000L
                                val audioRunningTag = x_2.q("", "")
                                to.a_2.a.f(audioRunningTag)
                                to.a_2.a.a(
                                    StringBuilder()
                                        .append(x_2.q("", ""))
                                        .append(nowMinutes)
                                        .append(x_2.q("", ""))
                                        .append(newLiveFinishMinutes)
                                        .append(x_2.q("", "")).append(noiseThreshold)
                                        .append(x_2.q("", ""))
                                        .append(volume).toString()
                                )
                                // In the first half of the window, the session ends early only if
                                // now is before the window end, more than 5 s have passed since
                                // sleep start, and thresholdGate reports a stall for this volume
                                // against noiseThreshold.
                                if (nowMinutes < liveEndTime &&
                                    (thresholdGate!!.isStalled(volume, noiseThreshold) && isRunning)
                                ) {
                                    x_2.q("", "")
                                    x_2.q("", "")
                                    paused = false
                                    MessageBus.getInstance().post(x_2.q("", ""))
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(x_2.q("", "")))
                                    break
                                }
                            }
                            // Reaching the window's end minute ends the session regardless of
                            // volume.
                            if (nowMinutes != liveEndTime) {
                                continue
                            }
                            // End of the selected window reached
                            paused = false
                            MessageBus.getInstance().post(x_2.q("", ""))
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(x_2.q("", "")))
                            break
                        } catch (e: Exception) {
                            to.a_2.a.a(e.message + e.cause)
                            if (time.replace(" ", "") == SleepPreferences.user_select_sleep_end_time) {
                                paused = false
                                MessageBus.getInstance().post(x_2.q("", ""))
                                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(x_2.q("", "")))
                                break
                            }
                        }
                    } else if (time.replace(" ", "") == SleepPreferences.user_select_sleep_end_time) {
                        paused = false
                        MessageBus.getInstance().post(x_2.q("", ""))
                        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(x_2.q("", "")))
                        break
                    }
                }
            }
            // After the loop, the encoder's remaining bytes go to outputStream; the stream is not
            // closed here.
            val lame = getLame()
            if (lame != null) {
                val flushResult = lame.flush(mp3Buffer)
                if (flushResult > 0) {
                    AudioDbUtils.writeChunk(outputStream, mp3Buffer, flushResult)
                    return
                }
            }
            return
        }
    }

    /**
     * Sample rates tried by createAudioRecord, lowest first.
     */
    companion object {
        @JvmField
        val sampleRates = intArrayOf(8000, 11025, 22050, 44100)
    }
}
