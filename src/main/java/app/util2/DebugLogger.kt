/*
 * Offers a synchronized log call whose empty body discards every message.
 */
package app.util2

import androidx.compose.ui.platform.x_2

internal object DebugLogger {

    private val TAG = x_2.q("", "")

    // 调试日志输出已关闭
    @Synchronized
    fun log(message: String) {
    }
}
