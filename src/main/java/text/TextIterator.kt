package text

import java.text.BreakIterator
import java.util.Locale

/** Word boundaries of the first [end] characters of [text], by the rules of [locale]. */
class TextIterator(val text: CharSequence, val end: Int, val locale: Locale) {
    val wordIterator: BreakIterator = BreakIterator.getWordInstance(locale).also {
        it.setText(text.subSequence(0, end).toString())
    }

    fun following(offset: Int): Int = wordIterator.following(offset)

    fun preceding(offset: Int): Int = wordIterator.preceding(offset)
}
