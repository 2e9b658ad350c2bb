/*
 * Reports the main-server download to the callback as a DownloadResult tagged "main" and keyed by
 * url. When no MD5 is expected, it also passes progress percentages to listeners registered for
 * that url. On completion it hashes the local file. For urls that match the validator pattern and
 * have a non-empty response header, a hash that differs from task.j() makes it delete the file and
 * report an Md5MismatchException. Failures go through the same block-info offset rescue, then map
 * to CancelledException, SyncException or DownloadFailedException, and each k call sends one
 * result.
 */
package app.download.listener

import android.util.Log
import androidx.activity.i_2
import androidx.fragment.app.t_2
import app.sync.SyncException
import bh.AdRevenueTracker
import jg.b_2
import mg.a_2
import w7.CancelledException
import w7.DownloadFailedException
import checksum.Md5MismatchException
import w7.ResourceUnavailableException
import y7.DownloadResult
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * expectedMd5 is only tested for emptiness, to gate the progress broadcast; the hash it compares
 * against comes from task.j().
 */
class MainDownloadListener(private val config: DecorationMode,
                           private val file: File,
                           private val url: String,
                           private val fileName: String,
                           private val sourceTag: String,
                           private val callback: yj.a_2.a_3,
                           private val expectedMd5: String
): ug.a_2() {

    override fun a(task: b_2, offset: Long) {
        task.g(offset)
    }

    override fun b(task: b_2, current: Long, total: Long) {
        if (expectedMd5.isEmpty()) {
            //broadcast progress if no md5 check
            val percent = if (total > 0) (current * 100 / total).toInt() else 0
            // The listener lookup and the loop both run while holding SleepDataCache's monitor, so
            // other code synchronized on that object cannot interleave with them.
            synchronized(SleepDataCache) {
                i_2.l(url, SleepDataCache.listeners())?.forEach { it?.onFailure(percent, url) }
            }
        }
    }

    override fun p(task: b_2, info: mg.b_2) {

    }

    override fun k(task: b_2, status: a_2, exception: Exception?, taskState: vg.a_2.b_2?) {
        if (status === a_2.COMPLETED) {
            // Hashes the whole file on the thread that calls k; an IOException while reading
            // propagates out of k before any callback.
            val downloadMd5 = fileMd5(File(t_2.absolutePath(file)))
            val errMsg = "headerMd5[${task.j()}], downloadMd5[$downloadMd5]"
            if (Validators.validator.n.matcher(url).find()) {
                // A null hash counts as unequal to any non-null task.j(), so an unreadable file
                // also takes this failure path.
                if (task.responseHeader.isNotEmpty() && downloadMd5 != task.j()){
                    AdRevenueTracker.p("下载文件md5校验失败 $url $fileName $errMsg")
                    AdRevenueTracker.t("主服务器下载成功校验失败_$sourceTag", url)
                    Md5MismatchException("$fileName, $errMsg, $url, $file")
                    // The mismatched file is deleted before the failure is reported.
                    task.i()?.delete()
                    val ex = Md5MismatchException(errMsg)
                    callback.b(DownloadResult(false, url, task, ex, taskInfo = "main", fileName = fileName))
                    return
                }
            }
            if (downloadMd5 == null){
                SyncException("$fileName, $errMsg, $url, $file")
            } else {
                if (Validators.validator.n.matcher(url).find()) {
                    if (task.j() == downloadMd5) {
                        AdRevenueTracker.q("下载文件md5校验成功 $url $fileName ${task.j()}")
                    }
                }
            }
            // Also reached when the hash is null or the url fails the pattern, so success is then
            // reported without any comparison.
            AdRevenueTracker.q("下载文件成功 $url $fileName $errMsg")
            AdRevenueTracker.t("主服务器下载成功_$sourceTag", "$url ${task.j()}")
            callback.b(DownloadResult(true, url, task, taskInfo = "main", fileName = fileName))
        } else {
            //此处处理完成时进度未变化的失败情况
            val errIndex = task.F?.get(0) as? Long
            val errMsg = exception?.message
            if (errIndex != null && errMsg != null && errMsg.contains("The current offset on block-info isn't update correct")){
                // Example: an index of 2048 against a 2048-byte file reports success; any other
                // length goes on to the failure mapping.
                if (errIndex == task.i()?.length()){
                    AdRevenueTracker.p("$url 主服务器下载 特殊情况失败，按成功来处理")
                    AdRevenueTracker.t("主服务器下载成功_$sourceTag", url)
                    callback.b(DownloadResult(true, url, task, taskInfo = "main", fileName = fileName))
                    return
                }
            }
            val finalExp = when {
                status === a_2.CANCELED -> {
                    AdRevenueTracker.q("$url 主服务器下载取消, $status, ${exception?.printStackTrace()}")
                    CancelledException()
                }
                status === a_2.SAME_TASK_BUSY -> {
                    AdRevenueTracker.q("$url 主服务器下载SAME_TASK_BUSY, ${exception?.printStackTrace()}")
                    SyncException()
                }
                else -> {
                    AdRevenueTracker.p("$url 主服务器下载失败, $status, ${exception?.printStackTrace()}")
                    AdRevenueTracker.t("主服务器下载失败_$sourceTag", url)
                    Exception("$url 主服务器下载失败_$sourceTag, $status, ${exception?.message}")
                    // Every status other than CANCELED and SAME_TASK_BUSY becomes a
                    // DownloadFailedException.
                    DownloadFailedException()
                }
            }

            // This check only logs and tracks the resource; the result still carries finalExp.
            if (exception is qg.h_2) {
                "资源可能不存在: $url, $fileName".let {
                    AdRevenueTracker.p(it)
                    AdRevenueTracker.t("resource_unavailable", "$url, $fileName")
                    ResourceUnavailableException(it)
                }
            }

            callback.b(DownloadResult(false, url, task, finalExp, fileName = fileName))
        }
    }

    override fun q(task: b_2, taskState: vg.a_2.b_2?) {

    }

    /** MD5 of the file as 32 lowercase hex digits, or null when the digest or the file is unavailable. */
    private fun fileMd5(file: File): String? {
        val digest = try {
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            Log.e("FileMD5Utils", "Exception while getting digest", e)
            return null
        }
        val stream = try {
            FileInputStream(file)
        } catch (e: FileNotFoundException) {
            Log.e("FileMD5Utils", "Exception while getting FileInputStream", e)
            return null
        }
        // Reads the file in 8192-byte chunks, so memory use does not grow with file size.
        val buffer = ByteArray(8192)
        try {
            while (true) {
                val read = stream.read(buffer)
                // read returns -1 at end of stream, which ends the loop.
                if (read <= 0) break
                digest.update(buffer, 0, read)
            }
            // toString(16) drops leading zeros. A digest starting with byte 0x0f gives 31 digits,
            // which %32s pads with a space that then becomes '0'.
            return String.format("%32s", BigInteger(1, digest.digest()).toString(16)).replace(' ', '0')
        } catch (e: IOException) {
            throw RuntimeException("Unable to process file for MD5", e)
        } finally {
            // A failure to close is only logged, so it never replaces the returned hash or a
            // thrown exception.
            try {
                stream.close()
            } catch (e: IOException) {
                Log.e("FileMD5Utils", "Exception on closing MD5 input stream", e)
            }
        }
    }
}
