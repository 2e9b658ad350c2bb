package app.util

object StringUtils {
    /** [text] with every [target] replaced by [replacement]. */
    @JvmStatic
    fun replaceText(text: String, target: String, replacement: String): String = text.replace(target, replacement)
}
