package app.statistics

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loading one week's sleep quality as a coroutine body: runs [loadWeekQuality] for [week]. */
class WeekQualityLoader(
    private val viewModel: StatisticsChildViewModel,
    private val week: Int,
    private val refresh: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadWeekQuality(week)
    }
}
