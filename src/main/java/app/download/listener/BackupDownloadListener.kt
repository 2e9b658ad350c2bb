/*
 * Turns the end state of a backup-server download into a DownloadResult tagged "backup" and passes
 * it to the callback. Offset changes go straight to the task; progress and the other hooks are
 * ignored. Only k builds a result. It treats two cases as success: a completed status, or a
 * failure with the block-info offset message whose recorded index equals the local file's length.
 * Other statuses become a CancelledException, SyncException or TaskStatusException. Each call to k
 * hands exactly one result to the callback.
 */
package app.download.listener

import a3.TaskStatusException
import app.sync.SyncException
import bh.AdRevenueTracker
import jg.b_2
import mg.a_2
import w7.CancelledException
import y7.DownloadResult

/**
 * tag keys the result and prefixes log lines, name becomes the result's fileName, and url and
 * fileName only feed the tracking calls.
 */
class BackupDownloadListener(private val tag: String,
                             private val name: String,
                             private val url: String,
                             private val fileName: String,
                             private val callback: yj.a_2.a_3
): ug.a_2() {

    override fun a(task: b_2, offset: Long) {
        task.g(offset)
    }

    override fun b(task: b_2, current: Long, total: Long) {

    }

    override fun p(task: b_2, info: mg.b_2) {

    }

    override fun k(task: b_2, status: a_2, exception: Exception?, taskState: vg.a_2.b_2?) {
        if (status === a_2.COMPLETED) {
            AdRevenueTracker.t("备份服务器下载成功_$url", fileName)
            callback.b(DownloadResult(true, tag, task, taskInfo = "backup", fileName = name))
        } else {
            //此处处理完成时进度未变化的失败情况
            val errIndex = task.F?.get(0) as? Long
            val errMsg = exception?.message
            if (errIndex != null && errMsg != null && errMsg.contains("The current offset on block-info isn't update correct")){
                // Example: an index of 1048576 against a 1048576-byte file reports success;
                // against a 1000000-byte file the code falls through to the failure mapping.
                if (errIndex == task.i()?.length()){
                    AdRevenueTracker.p("$tag backup服务器下载 特殊情况失败，按成功来处理")
                    AdRevenueTracker.t("备份服务器下载成功_$url", fileName)
                    callback.b(DownloadResult(true, tag, task, taskInfo = "backup", fileName = name))
                    return
                }
            }
            val finalExp = when {
                status === a_2.CANCELED -> {
                    AdRevenueTracker.q("$tag backup服务器下载取消, $status, ${exception?.printStackTrace()}")
                    CancelledException()
                }
                status === a_2.SAME_TASK_BUSY -> {
                    AdRevenueTracker.q("$tag backup服务器下载SAME_TASK_BUSY, ${exception?.printStackTrace()}")
                    SyncException()
                }
                else -> {
                    AdRevenueTracker.p("$tag backup服务器下载失败, $status, ${exception?.printStackTrace()}")
                    AdRevenueTracker.t("备份服务器下载失败_$url", fileName)
                    Exception("$tag backup服务器下载失败_$url, $status, ${exception?.message}")
                    // Every status other than CANCELED and SAME_TASK_BUSY ends up here, carrying
                    // only the status name.
                    TaskStatusException(status.name)
                }
            }
            callback.b(DownloadResult(false, tag, task, finalExp, fileName = name))
        }
    }

    override fun q(task: b_2, taskState: vg.a_2.b_2?) {

    }
}
