package contentcompat

import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat

/** Hands committed content to a view's receiver. */
object MixSoundFragment {
    /** The part of [payload] the view did not take, or null when it took all of it. */
    @JvmStatic
    fun receiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? =
        ViewCompat.performReceiveContent(view, payload)
}
