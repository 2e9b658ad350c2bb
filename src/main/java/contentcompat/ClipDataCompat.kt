package contentcompat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

/** Builds the content payload of a commit from the keyboard, for API 31+ and older platforms. */
object ClipDataCompat {

    interface Builder {
        fun setLinkUri(linkUri: Uri?)
        fun setExtras(extras: Bundle?)
        fun build(): ContentInfoCompat
    }

    /** Platform ContentInfo based (API 31+); the androidx builder picks it on those platforms. */
    class BuilderApi31(clip: ClipData, source: Int) : Builder {
        private val builder = ContentInfoCompat.Builder(clip, source)
        override fun setLinkUri(linkUri: Uri?) {
            builder.setLinkUri(linkUri)
        }

        override fun setExtras(extras: Bundle?) {
            builder.setExtras(extras)
        }

        override fun build(): ContentInfoCompat = builder.build()
    }

    /** Field based, for platforms before API 31. */
    class BuilderApi21(clip: ClipData, source: Int) : Builder {
        private val builder = ContentInfoCompat.Builder(clip, source)
        override fun setLinkUri(linkUri: Uri?) {
            builder.setLinkUri(linkUri)
        }

        override fun setExtras(extras: Bundle?) {
            builder.setExtras(extras)
        }

        override fun build(): ContentInfoCompat = builder.build()
    }
}
