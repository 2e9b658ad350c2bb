package layoututil

import android.text.TextUtils
import android.view.View
import locale.LocaleHolder

/** Whether the app's language is written right to left. */
object LayoutDirectionUtils {
    @JvmStatic
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(LocaleHolder.locale) == View.LAYOUT_DIRECTION_RTL
}
