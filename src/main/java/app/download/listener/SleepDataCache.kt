package app.download.listener

/** The download listeners registered per url; the registry is ListenerRegistry's. */
object SleepDataCache {
    @JvmStatic
    fun listeners() = ListenerRegistry.allListeners()
}
