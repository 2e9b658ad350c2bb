/*
 * Sends ad-load results to Dart over a message channel on the wrapped executor, encoding them with
 * one lazily created standard codec.
 */
package app.ads

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

class AdLoadApi(channel: DartExecutor) {
    val channel: BinaryMessenger = channel
    val binaryMessenger: BinaryMessenger get() = channel

    /**
     * Builds a new channel on each call; callback runs once Dart replies, whatever the reply
     * holds.
     */
    fun sendAdLoaded(arg: String, success: Boolean, callback: () -> Unit) {
        BasicMessageChannel<Any?>(
            channel,
            "dev.flutter.pigeon.FlutterAppApi.onAdLoadedResult",
            codec
        ).send(listOf(arg, success)) { callback() }
    }

    companion object {
        val codec: MessageCodec<Any?> by lazy { StandardMessageCodec() }
    }
}
