/*
 * Drops an insertion that is exactly one newline, maps a null source to empty, and passes other
 * text unchanged.
 */
package `in`

import android.text.InputFilter
import android.text.Spanned

class SingleLineFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        return if ("\n" == source) "" else source ?: ""
    }
}
