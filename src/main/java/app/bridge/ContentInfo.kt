/*
 * Content committed by an input method, read through one Impl: BaseImpl returns the uri,
 * description and link uri it was built with, while Api25Impl reads them from a platform
 * InputContentInfo.
 */
package app.bridge

import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.view.inputmethod.InputContentInfo
import androidx.annotation.RequiresApi

/** Content an input method commits (a uri with its description), as InputContentInfoCompat. */
class ContentInfo(val impl: Impl) {

    /**
     * getInputContentInfo yields the platform object only from Api25Impl, and null from BaseImpl.
     */
    interface Impl {
        fun getContentUri(): Uri
        fun getDescription(): ClipDescription
        fun getLinkUri(): Uri?
        fun getInputContentInfo(): Any?
        fun requestPermission()
    }

    /** Before API 25 the content is only its uri and description. */
    class BaseImpl(private val contentUri: Uri, private val description: ClipDescription, private val linkUri: Uri?) : Impl {
        override fun getContentUri(): Uri = contentUri
        override fun getDescription(): ClipDescription = description
        override fun getLinkUri(): Uri? = linkUri
        override fun getInputContentInfo(): Any? = null
        /**
         * Nothing to request here, because BaseImpl holds no platform object to ask for
         * permission.
         */
        override fun requestPermission() {}
    }

    /**
     * Build this only on API 25 or later, where InputContentInfo exists.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    class Api25Impl(private val info: InputContentInfo) : Impl {
        override fun getContentUri(): Uri = info.contentUri
        override fun getDescription(): ClipDescription = info.description
        override fun getLinkUri(): Uri? = info.linkUri
        override fun getInputContentInfo(): Any? = info
        override fun requestPermission() = info.requestPermission()
    }
}
