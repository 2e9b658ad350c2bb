package app.ads

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/**
 * The language guide screen as the Flutter side's NativeGuildLanApi drives it: [onStart2] shows the
 * loading state while the card ad loads, [onStop2] hides it and shows the ad.
 */
interface ServiceListener {
    fun onStart2()
    fun onStop2()

    /** The listener of the screen now created (set and cleared by the activity callbacks). */
    object ListenerHolder {
        @JvmField
        var current: ServiceListener? = null

        val lazyCodec: Lazy<MessageCodec<Any?>> = lazy { StandardMessageCodec() }
    }
}
