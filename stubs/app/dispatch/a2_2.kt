// Stand-in for kotlinx.coroutines' ThreadLocalEventLoop under an obfuscated name: a() gives this thread's event
// loop, which here keeps no unconfined queue.
package app.dispatch

object a2_2 {
    private val loops = ThreadLocal<Loop>()

    @JvmStatic
    fun a(): Loop = loops.get() ?: Loop().also { loops.set(it) }

    class Loop {
        /** The unconfined queue (b head, c tail); none here. */
        @JvmField
        var q: Queue? = null

        private var useCount = 0L

        /** isUnconfinedLoopActive. */
        fun S(): Boolean = useCount >= (1L shl 32)

        /** dispatchUnconfined. */
        fun Q(task: Runnable) {
            task.run()
        }

        /** processUnconfinedEvent. */
        fun U(): Boolean = false

        /** incrementUseCount. */
        fun R(unconfined: Boolean) {
            useCount += if (unconfined) 1L shl 32 else 1L
        }

        /** decrementUseCount. */
        fun P(unconfined: Boolean) {
            useCount -= if (unconfined) 1L shl 32 else 1L
        }
    }

    class Queue {
        @JvmField
        var b: Int = 0

        @JvmField
        var c: Int = 0
    }
}
