package hooks

import core.Backend
import java.util.concurrent.Callable

/** Creates a backend from its provider; a provider must not give null. */
object BackendHooks {
    @JvmStatic
    fun init(provider: Callable<*>): Backend {
        return provider.call() as Backend? ?: throw NullPointerException("Backend provider returned null")
    }
}
