package app.screens

/**
 * The event uploader the screens' shared callbacks run store jobs on: [c] is its event store
 * (e loads a context's pending batch, x tells whether a context has pending events) and [i] its
 * health-metrics store (g records dropped events).
 */
class SoundTypeAdapter(val c: EventStore, val i: MetricsStore) {

    interface EventStore {
        fun e(context: r8.r_2): Any?

        fun x(context: r8.r_2): Any?
    }

    interface MetricsStore {
        fun g(count: Long, reason: u8.c_2.a_2, logSource: String)
    }
}
