package events

/** Sends a named event with no arguments to the receivers of the app's message bus. */
class EventCenter private constructor() {

    fun send(event: String) {
        MessageBus.getInstance().post(event)
    }

    companion object {
        private val instance = EventCenter()

        @JvmStatic
        fun getInstance(): EventCenter = instance
    }
}
