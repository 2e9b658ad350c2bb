// Stand-in for Google datatransport's TransportRuntime (not served here): its scheduler sends nothing.
package runtime

class Backend private constructor() {

    class Scheduler {
        /** Would schedule an upload of the context's events; nothing is sent here. */
        fun schedule(transportContext: Any?, attemptNumber: Int) {}
    }

    @JvmField
    val scheduler = Scheduler()

    companion object {
        private val INSTANCE = Backend()

        @JvmStatic
        fun instance(): Backend = INSTANCE
    }
}
