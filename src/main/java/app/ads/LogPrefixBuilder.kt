package app.ads

import androidx.compose.ui.platform.x_2
import app.support.MixPagerAdapter
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Starts the StringBuilder of a log line with its hidden prefix (the logger the line goes to is
 * passed along but not read). An instance answers the Flutter side's
 * NativeGuildLanApi.hideCardViewWhenFailed: the language guide hides its card ad view.
 */
class LogPrefixBuilder : BasicMessageChannel.MessageHandler<Any?> {

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val payload: List<Any?> = try {
            ServiceListener.ListenerHolder.current?.onStart2()
            listOf(null)
        } catch (error: Throwable) {
            MixPagerAdapter.describeError(error)
        }
        reply.reply(payload)
    }

    companion object {
        @JvmStatic
        fun start(text: String, key: String, logger: Any?): StringBuilder = StringBuilder(x_2.q(text, key))

        @JvmStatic
        fun build(text: String, key: String, logger: Any?): StringBuilder = StringBuilder(x_2.q(text, key))

        @JvmStatic
        fun newBuilder(text: String, key: String, logger: Any?): StringBuilder = StringBuilder(x_2.q(text, key))

        /** A line that begins with the caller's tag. */
        @JvmStatic
        fun build(logger: Any?, tag: String): StringBuilder = StringBuilder(tag)
    }
}
