/*
 * Calls the flags overload of Html.fromHtml, which exists only from API 24, so callers need an SDK
 * version guard.
 */
package html

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.annotation.RequiresApi

/** Html.fromHtml with flags (API 24+). */
@RequiresApi(Build.VERSION_CODES.N)
object HtmlApi24 {
    @JvmStatic
    fun fromHtml(source: String, flags: Int): Spanned = Html.fromHtml(source, flags)
}
