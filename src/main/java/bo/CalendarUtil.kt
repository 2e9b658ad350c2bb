package bo

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import locale.LocaleHolder

/** Number text in the app's language for the chart axes. */
class CalendarUtil {

    companion object {

        val isRtl: Boolean
            get() = TextUtils.getLayoutDirectionFromLocale(LocaleHolder.locale) == View.LAYOUT_DIRECTION_RTL

        /** The number written with the language's digits. */
        @JvmStatic
        fun localizedDigits(value: Int): String = String.format(LocaleHolder.locale, "%d", value)

        /** The text with its ASCII digits replaced by the language's digits. */
        @JvmStatic
        fun localize(text: String?): String {
            if (text == null) return ""
            val sb = StringBuilder(text.length)
            for (ch in text) {
                sb.append(if (ch in '0'..'9') localizedDigits(ch - '0') else ch.toString())
            }
            return sb.toString()
        }

        @JvmStatic
        fun showToast(context: Context, textRes: Int) {
            Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show()
        }
    }
}
