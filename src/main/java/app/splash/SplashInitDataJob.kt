package app.splash

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The splash screen's start-up data task as a coroutine body: runs [initData]. */
class SplashInitDataCoroutine(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        initData()
    }
}
