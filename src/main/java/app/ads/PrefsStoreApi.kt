package app.ads

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/**
 * The app-wide calls of the Flutter side's NativeAppGlobalApi: [getValue] answers getHashCode,
 * [contains] answers isHadAd and [save] starts loadAd for an ad type. The same calls as
 * [SharedPrefReader], whose load() is [getValue].
 */
interface PrefsStore : SharedPrefReader {
    fun getValue(): String

    override fun load(): String = getValue()

    object StoreHolder {
        val lazyCodec: Lazy<MessageCodec<Any?>> = lazy { StandardMessageCodec() }
    }
}
