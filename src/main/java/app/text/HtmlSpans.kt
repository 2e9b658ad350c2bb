package app.text

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.annotation.RequiresApi

object HtmlSpans {
    /** Styled text from HTML, with the given Html.FROM_HTML_* flags. */
    @RequiresApi(Build.VERSION_CODES.N)
    @JvmStatic
    fun fromHtml(source: String, flags: Int): Spanned = Html.fromHtml(source, flags)
}
