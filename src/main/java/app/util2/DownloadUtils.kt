/*
 * Runs file downloads on an IO coroutine, keeps a shared list of in-progress paths, and reports
 * results through DownloadCallback. downloadFile records the path, registers a per-url listener in
 * ListenerRegistry under its lock, then either builds and subscribes a chain of FileDownloadTask,
 * DownloadStepA, DownloadStepB and CallbackAdapter, or, when l0_2 reports the file as already
 * present, only calls AdRevenueTracker. The listener's success and error paths drop the reported
 * path from the active list before calling back. getDownloadFile and fileExists resolve plain
 * names against downloadDir.
 */
package app.util2

import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.l0_2
import androidx.compose.ui.platform.x_2
import androidx.fragment.app.t_2
import app.ads.CallbackAdapter
import app.ads.LogPrefixBuilder
import app.bridge.TargetBridge
import app.callback.EventListener
import app.download.listener.DownloadConfig
import app.download.listener.DownloadStepA
import app.download.listener.DownloadStepB
import app.download.listener.FileDownloadTask
import app.download.listener.ListenerRegistry
import logging.Logger
import app.sleep.ui.CallbackHolder
import app.support.MixPagerAdapter as AppUtils
import app.support.StringBuilderHelper
import app.tracking.AdRevenueTracker
import com.liulishuo.okdownload.OkDownloadProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DownloadUtils {

    // 应用内部存储的 files 目录
    val downloadDir = OkDownloadProvider.context?.filesDir.toString() + File.separator + ""

    // 正在下载任务ID
    private val activeDownloads = AppUtils.synchronizedLazy {
        // Created on first getActiveDownloads call and shared by every download and listener
        // callback.
        ArrayList<String>()
    }

    /**
     * onSuccess and onError receive the path reported by the listener, not necessarily the ospath
     * passed in; onProgress carries no data.
     */
    interface DownloadCallback {
        fun onSuccess(ospath: String?)
        fun onError(ospath: String, error: String?)
        fun onProgress()
    }

    fun downloadFile(  url: String, dirFile: File, ospath: String, callback: DownloadCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            val listener: EventListener = object : EventListener {
                // Used as the progress hook: it logs only when currentBytes is a multiple of 10
                // (20 logs, 25 does not) but calls onProgress on every call.
                override fun onFailure(currentBytes: Int, errorMessage: String) {
                    // 每 10 次回调记录一次
                    if (currentBytes % 10 == 0) {
                        Logger.d(LogPrefixBuilder.newBuilder("", "", Logger)
                            .append(x_2.q("", "")).append(currentBytes)
                            .append(x_2.q("", "")).append(errorMessage).toString())
                    }
                    callback?.onProgress()
                }

                override fun onEvent(result: String, resultPath: String) {
                    Logger.d(LogPrefixBuilder.newBuilder("", "", Logger)
                        .append(x_2.q("", "")).append(resultPath)
                        .append(x_2.q("", "")).append(result).toString())
                    // List.remove drops only the first match, so if the same path was added twice,
                    // one entry stays listed.
                    if (getActiveDownloads().contains(resultPath)) {
                        getActiveDownloads().remove(resultPath)
                    }
                    callback?.onSuccess(resultPath)
                }

                // Error path: the second argument is the path that failed and the third the
                // message, both passed on to onError.
                override fun onRecord(result: String, errorDownloading: String, error: String) {
                    Logger.d(LogPrefixBuilder.newBuilder("", "", Logger)
                        .append(x_2.q("", "")).append(errorDownloading)
                        .append(x_2.q("", "")).append(error).toString())
                    DebugLogger.log(x_2.q("", "") + error)
                    if (getActiveDownloads().contains(errorDownloading)) {
                        getActiveDownloads().remove(errorDownloading)
                    }
                    callback?.onError(errorDownloading, error)
                }
            }

            // Added before the listener is registered and the download starts, so the path is
            // listed for the whole run; add does not check for duplicates.
            getActiveDownloads().add(ospath)

            // 下载路径
            val logBuilder = LogPrefixBuilder.newBuilder("", "", Logger)
            logBuilder.append(x_2.q("", ""))
            StringBuilderHelper.appendAll(logBuilder, ospath, "", "")
            Logger.d(logBuilder.append(url).toString())
            val config: DownloadConfig = DownloadConfig.instance

            // 按 url 注册下载监听，同一监听只注册一次
            synchronized(ListenerRegistry.lock) {
                var listeners = ListenerRegistry.listeners[url]
                if (listeners == null) {
                    listeners = ArrayList()
                    ListenerRegistry.listeners[url] = listeners
                }
                if (!listeners.contains(listener)) {
                    listeners.add(listener)
                }
            }

            val dirPath = t_2.absolutePath(dirFile)

            if (!l0_2.isDownloaded(dirPath, url)) {
                // Reached only when the file is not already downloaded; each stage below wraps the
                // previous one, so the listed order is the order in which the steps are chained.
                val task = FileDownloadTask(
                    dirFile,
                    url
                )
                val created = yj.a_2(task)
                // This value is reused when the chain is finally subscribed; if it is null the
                // coroutine ends with NullPointerException before any step is built.
                val mainThread = rj.a_2.a ?: throw NullPointerException("scheduler == null")
                val subscribed = yj.f_2(created, mainThread)
                val firstStep = yj.c_2(subscribed, DownloadStepA(0, config, dirFile, url, ospath, "", ""))
                val secondStep = yj.c_2(firstStep, DownloadStepB(0, config, dirFile, "", url, ospath, ""))
                val onExecutor = yj.e_2(secondStep, ak.b_2(config.executor))
                val adapted = yj.b_2(onExecutor, CallbackAdapter(dirFile))
                val onMainThread = yj.e_2(adapted, mainThread)
                onMainThread.a(xj.a_2(
                    TargetBridge(ospath),
                    CallbackHolder(url)
                ))
            } else {
                // Here no DownloadCallback method is called; url u and path p are tracked as "u
                // p".
                AdRevenueTracker.track("$url $ospath")
            }
        }

    }

    // 下载资源路径的key
    fun getActiveDownloads(): MutableList<String> {
        return activeDownloads.value
    }

    // 获取下载资源的本地file路径
    fun getDownloadFile(fileName: String): File {
        // Unlike fileExists, this creates the directory first, so the returned File's parent
        // exists if mkdirs succeeded.
        val dirFile = File(downloadDir)
        if (!dirFile.exists()) dirFile.mkdirs() //创建目录

        f1_2.listFileNames(dirFile)
        DebugLogger.log(x_2.q("", "") + f1_2.listFileNames(dirFile))

        // fileName is appended unchecked, so a name containing a separator points into a
        // subfolder.
        val destinationFile =  File(dirFile.absolutePath + File.separator + fileName)

        DebugLogger.log(x_2.q("", "") + destinationFile.absolutePath)

        return destinationFile
    }

    // 判断下载资源是否存在
    fun fileExists(fileName: String): Boolean {
        // Does not create the directory; a missing directory simply yields false.
        val dirFile = File(downloadDir)
        val destinationFile =  File(dirFile.absolutePath + File.separator + fileName)
        DebugLogger.log(x_2.q("", "") + destinationFile.absolutePath)
        return destinationFile.exists()
    }

}
