/*
 * Binds to a service with its connection callbacks delivered on the given executor; callers must
 * check for API 29 first.
 */
package app.draw

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import androidx.annotation.RequiresApi
import java.util.concurrent.Executor

object DecorationMode {
    /** Binds with callbacks on the executor (API 29 and up). */
    @RequiresApi(29)
    @JvmStatic
    fun bindService(flags: Int, context: Context, intent: Intent, connection: ServiceConnection, executor: Executor): Boolean =
        context.bindService(intent, flags, executor, connection)
}
