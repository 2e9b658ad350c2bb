/*
 * Base sync worker that holds the app context; its default sync always returns code 2, which
 * callers treat as failure.
 */
package app.sync

import android.content.Context
import common.AppContextHolder

open class BaseSyncUserDataWorker {

    val context: Context = AppContextHolder.getContext()

    open suspend fun sync(force: Boolean): SyncResult {
        return SyncResult(2, "请实现自己的同步逻辑")
    }
}
