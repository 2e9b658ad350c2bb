package events

import android.os.Bundle
import app.bridge.ContentInfo

/** Holder of the listener type for content committed from an input method. */
object Events {
    interface ResultListener {
        /** True when the content was taken. */
        fun commitContent(inputContentInfo: ContentInfo, flags: Int, opts: Bundle?): Boolean
    }
}
