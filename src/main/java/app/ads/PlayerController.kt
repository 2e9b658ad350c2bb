/*
 * Declares playback control for an audio player, with a settable default player and a lazily
 * created standard codec.
 */
package app.ads

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface AudioPlayer {
    fun play()
    fun pause()
    fun stop()
    fun isPlaying(): Boolean

    companion object {
        var defaultPlayer: AudioPlayer? = null

        val codec: MessageCodec<Any?> by lazy { StandardMessageCodec() }
    }
}
