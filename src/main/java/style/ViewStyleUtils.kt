package style

import android.graphics.Typeface
import android.text.TextUtils
import android.widget.TextView

/** Text styles shared by the settings rows. */
object ViewStyleUtils {
    /** A name line: bold, on one line, cut with an ellipsis when too long. */
    @JvmStatic
    fun applyStyle(textView: TextView) {
        textView.setTypeface(textView.typeface, Typeface.BOLD)
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
    }
}
