package strings

/** Fills a string resource's %1$s placeholder. */
object StringFormatter {
    @JvmStatic
    fun format(template: String, arg: String): String = String.format(template, arg)
}
