package bridge

import app.ads.PrefsStore
import io.flutter.plugin.common.BasicMessageChannel
import app.support.MixPagerAdapter

/**
 * NativeAppGlobalApi.getHashCode: answers the app's signing hash as the global API gives it.
 */
class GetHashCodeHandler(val api: PrefsStore) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(obj: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val payload = try {
            listOf(api.getValue())
        } catch (error: Throwable) {
            MixPagerAdapter.describeError(error)
        }
        reply.reply(payload)
    }
}
