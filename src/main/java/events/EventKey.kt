package events

/** A pending event of the sleep data cache; [handle] applies it to the cache. */
interface EventKey {
    fun handle(cache: SleepDataCache)
}
