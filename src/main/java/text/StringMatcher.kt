/*
 * Tests case-sensitively whether text contains part; an empty part always matches.
 */
package text

/** Substring test. */
object StringMatcher {
    @JvmStatic
    fun contains(text: String, part: String): Boolean = text.contains(part)
}
