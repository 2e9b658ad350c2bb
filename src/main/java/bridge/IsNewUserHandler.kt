package bridge

import app.ads.AdManager
import io.flutter.plugin.common.BasicMessageChannel
import app.support.MixPagerAdapter

/**
 * NativeSplashApi.isNewUser: answers whether this is a first run (BaseApplication sets
 * AdManager.initialized for a new user).
 */
class IsNewUserHandler : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(obj: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val payload = try {
            listOf(AdManager.initialized)
        } catch (error: Throwable) {
            MixPagerAdapter.describeError(error)
        }
        reply.reply(payload)
    }
}
