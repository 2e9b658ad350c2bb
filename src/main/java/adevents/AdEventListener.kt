package adevents

import android.content.Context

/**
 * Callbacks of the fallback and default ads behind a rewarded ad; each defaults to nothing.
 */
abstract class AdEventListener {
    open fun onLoaded() {}
    open fun onError(message: String) {}
    open fun onOpened(context: Context) {}
    /** [rewarded] is true when the user earned the reward before closing. */
    open fun onClosed(rewarded: Boolean) {}
    open fun onResult(closed: Boolean) {}
}
