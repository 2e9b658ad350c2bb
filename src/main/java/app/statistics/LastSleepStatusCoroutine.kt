/*
 * Reads the model's last sleep status and posts it to lastSleepStatus; -1 means none.
 */
package app.statistics

import kotlinx.coroutines.CoroutineScope

class LastSleepStatusCoroutine(
    val model: SleepSoundModel
) {
    suspend fun run(scope: CoroutineScope) {
        val status = model.queryLastSleepStatus()
        model.lastSleepStatus.postValue(status)
    }
}
