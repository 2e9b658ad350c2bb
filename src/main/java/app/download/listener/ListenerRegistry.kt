package app.download.listener

import app.callback.EventListener

/**
 * The listeners of the downloads in progress, by download url. [registry] removes a finished
 * url's listeners and tells them about a failure.
 */
object ListenerRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners = HashMap<String, ArrayList<EventListener>>()

    @JvmField
    val registry = Registry()

    @JvmStatic
    fun allListeners(): HashMap<String, ArrayList<EventListener>> = listeners

    class Registry {
        fun remove(url: String?) {
            synchronized(lock) {
                listeners.remove(url)
            }
        }

        fun notifyFailure(url: String?, message: String?, error: String?) {
            val failed = synchronized(lock) { listeners.remove(url) } ?: return
            for (listener in failed) {
                listener.onRecord(url ?: "", message ?: "", error ?: "")
            }
        }
    }
}
