/*
 * Runs one of three jobs chosen by taskType and casts its two untyped parameters to the types that
 * job needs. Type 0 has an event key handle a sleep data cache. Type 1 reschedules an uploader's
 * transport context at highest priority, then releases a latch. Any other type appends a
 * timestamped tag and message line to a daily log file, writing a device header first when the
 * file is new.
 */
package app.tasks

import android.database.SQLException
import android.os.Build
import android.util.Log
import app.cytetro.support.FileLogger
import events.EventKey
import events.SleepDataCache
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import logging.Tags
import model.MixPagerAdapter
import runtime.Backend
import runtime.TransportImpl
import com.google.android.datatransport.Priority
import transport.TransportResult
import upload.SleepUploader

/**
 * Callers must pass parameters that match taskType; a mismatch throws ClassCastException at the
 * cast.
 */
class MultiTaskRunnable(val taskType: Int, val paramOne: Any?, val paramTwo: Any?) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val eachEvent = paramOne as Map.Entry<*, *>
                val dataCache = paramTwo as SleepDataCache
                (eachEvent.key as EventKey).handle(dataCache)
            }

            1 -> {
                val sleep = paramOne as SleepUploader
                val countDownLatch = paramTwo as CountDownLatch

                try {
                    val sleepUploader: TransportResult<MixPagerAdapter> = sleep.result
                    // Only a TransportImpl result is rescheduled, with its context raised to
                    // HIGHEST priority; any other result just logs a warning when WARN is loggable
                    // for the tag.
                    if (sleepUploader is TransportImpl) {
                        val makePrioritizer = sleepUploader.context.withPriority(Priority.HIGHEST)
                        Backend.instance().scheduler.schedule(makePrioritizer, 1)
                    } else {
                        val makeTag = Tags.make("ForcedSender")
                        if (Log.isLoggable(makeTag, Log.WARN)) {
                            Log.w(makeTag, String.format("Expected instance of `TransportImpl`, got `%s`.", sleepUploader))
                        }
                    }
                } catch (ignored: SQLException) {
                }
                // Sits after the try, so a waiting thread is released whether scheduling succeeded
                // or an SQLException was swallowed.
                countDownLatch.countDown()
            }

            else -> {
                val tag = paramOne as String
                val msg = paramTwo as String
                val executorService: ExecutorService = FileLogger.EXECUTOR
                // 获取当前时间，仿 LOGCAT 的时间格式
                if (FileLogger.DATE_FORMAT == null) {
                    FileLogger.DATE_FORMAT = SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.getDefault())
                }
                val beforeTime = FileLogger.DATE_FORMAT?.format(Date()) ?: ""
                // Characters 0 to 9 hold the yyyy_MM_dd date used in the file name; from index 11
                // on comes the time, ending in the pattern's trailing space that separates it from
                // the tag.
                val dateStr = beforeTime.substring(0, 10)
                val timeStr = beforeTime.substring(11)
// 创建文件夹
                val logDirectory = FileLogger.logDirectory
                val file = File(logDirectory)
                if (file.exists()) {
                } else {
                    file.mkdirs()
                }
                // 目前log文件的全路径
                val logFullPath = logDirectory + FileLogger.SEPARATOR + "pg_log_" + dateStr + ".txt"
                // 创建文件
                val logFile = File(logFullPath)
                // Only a newly created file gets the header block, so each daily file starts with
                // one header followed by its entries.
                if (!logFile.exists()) {
                    logFile.createNewFile()
                    val sb = """
            ************* Log Head ****************
            Date of Log        : $dateStr
            Device Manufacturer: ${Build.MANUFACTURER}
            Device Model       : ${Build.MODEL}
            Android Version    : ${Build.VERSION.RELEASE}
            Android SDK        : ${Build.VERSION.SDK_INT}
            ************* Log Head ****************
            
            
            """.trimIndent()
                    FileLogger.writeLine(File(logFullPath), sb)
                }
                // 将新的Log会写到log文件中
                val content = timeStr + tag + ": " + msg + FileLogger.LINESEPARATOR
                FileLogger.writeLine(File(logFullPath), content)
            }
        }
    }
}
