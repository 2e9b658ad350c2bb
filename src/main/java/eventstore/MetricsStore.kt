package eventstore

/**
 * The event store whose metrics are reset after an upload: it reads the current time from its
 * [timeSource]; [lock] guards its database work.
 */
class MetricsStore(@JvmField val timeSource: TimeSource) {

    interface TimeSource {
        fun now(): Long
    }

    /** Maps one value (e.g. the open database) to a result. */
    interface Mapper {
        fun apply(item: Any?): Any?
    }

    companion object {
        @JvmField
        val lock = Any()
    }
}
