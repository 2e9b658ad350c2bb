package locale

import android.text.TextUtils
import android.view.View

object LocaleUtils {
    /** True when the app's language is written right to left. */
    @JvmStatic
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(LocaleHolder.locale) == View.LAYOUT_DIRECTION_RTL
}
