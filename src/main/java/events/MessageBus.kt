package events

import app.events.ErrorLogger

/**
 * The app's named-event bus under the name the recorder and sync code use: [post] hands an event
 * name and its arguments to the screens registered for that name with app.events.ErrorLogger
 * (on the main thread; the recorder posts from its own thread).
 */
class MessageBus private constructor() {

    fun post(event: String, vararg args: Any?) {
        ErrorLogger.instance.post(event, *args)
    }

    companion object {
        private val instance = MessageBus()

        @JvmStatic
        fun getInstance(): MessageBus = instance
    }
}
