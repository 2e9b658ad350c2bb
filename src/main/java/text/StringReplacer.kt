package text

/** Replaces every occurrence of a string. */
object StringReplacer {
    @JvmStatic
    fun replace(text: String, old: String, new: String): String = text.replace(old, new)
}
