/*
 * Character span marked for appearance updates that holds a mutable, nullable style; while the
 * style is null, drawing leaves the paint unchanged.
 */
package app.text.span

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import textstyle.StyleConfig

/**
 * Span that carries an optional [StyleConfig].
 */
class AppearanceSpan : CharacterStyle(), UpdateAppearance {
    var style: StyleConfig? = null

    override fun updateDrawState(tp: TextPaint?) {
        if (tp != null && style != null) {
            throw NullPointerException()
        }
    }
}
