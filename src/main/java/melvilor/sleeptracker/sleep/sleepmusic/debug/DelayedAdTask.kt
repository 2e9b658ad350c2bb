/*
 * Suspends for five seconds, then passes the DebugActivity receiver to PlaybackController.release.
 */
package melvilor.sleeptracker.sleep.sleepmusic.debug

import kotlinx.coroutines.delay
import app.core.PlaybackController

suspend fun DebugActivity.delayedAdTask() {
    delay(5000L)
    PlaybackController.release(this@delayedAdTask)
}
