package events

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's named-event bus: [post] hands an event name and its arguments to every receiver that
 * listens for that name, on the main thread (the recorder posts from its own thread). Screens
 * register with the names they list and get each event through their onEvent(name, args).
 */
class MessageBus private constructor() {

    fun interface Receiver {
        fun onEvent(event: String, vararg args: Any?)
    }

    private class Registration(val events: Array<String>, val receiver: Receiver)

    private val registrations = CopyOnWriteArrayList<Registration>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun register(events: Array<String>, receiver: Receiver) {
        unregister(receiver)
        registrations.add(Registration(events, receiver))
    }

    fun unregister(receiver: Receiver) {
        registrations.removeAll { it.receiver === receiver }
    }

    fun post(event: String, vararg args: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event, args)
        } else {
            mainHandler.post { dispatch(event, args) }
        }
    }

    private fun dispatch(event: String, args: Array<out Any?>) {
        for (registration in registrations) {
            if (registration.events.contains(event)) {
                registration.receiver.onEvent(event, *args)
            }
        }
    }

    companion object {
        private val instance = MessageBus()

        @JvmStatic
        fun getInstance(): MessageBus = instance
    }
}
