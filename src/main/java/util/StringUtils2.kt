package util

/** Joins a value and a suffix into one key. */
object StringUtils2 {
    @JvmStatic
    fun combine(value: String, suffix: String): String = value + suffix
}
