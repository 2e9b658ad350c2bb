/*
 * Declares play and pause notifications, with a settable default listener and a lazily created
 * standard codec.
 */
package app.ads

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface SoundEventListener {
    fun onPlay()
    fun onPause()

    companion object {
        var defaultListener: SoundEventListener? = null

        val codec: MessageCodec<Any?> by lazy { StandardMessageCodec() }
    }
}
