package app.ads

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/**
 * The splash screen as the Flutter side's NativeSplashApi drives it: the Dart code asks it to wait
 * until resumed and then to go on to the next page.
 */
interface PlayerController {
    fun goNextPage()
    fun waitResumeToNextPage()
    fun shouldShowGuide(): Boolean

    /** The controller of the screen now created (set and cleared by the activity callbacks). */
    object ControllerHolder {
        @JvmField
        var current: PlayerController? = null

        val lazyCodec: Lazy<MessageCodec<Any?>> = lazy { StandardMessageCodec() }
    }

    companion object {
        var current: PlayerController?
            get() = ControllerHolder.current
            set(value) {
                ControllerHolder.current = value
            }
    }
}
