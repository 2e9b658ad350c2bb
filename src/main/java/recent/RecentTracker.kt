package recent

/** Marks the recently played list as handled for the current play request. */
object RecentTracker {
    @JvmField
    var recentDone: Int = 0

    @JvmStatic
    fun setRecentDone(value: Int) {
        recentDone = value
    }
}
