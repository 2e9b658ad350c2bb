/*
 * Append chains that return the built string, with a builder factory; a null argument appends the
 * text null.
 */
package androidx.fragment.app

/** R8-outlined StringBuilder chains. */
object x0_2 {
    @JvmStatic
    fun appendAll(builder: StringBuilder, a: String?, b: String?, c: String?): String =
        builder.append(a).append(b).append(c).toString()

    @JvmStatic
    fun appendAll(builder: StringBuilder, a: String?, b: String?): String =
        builder.append(a).append(b).toString()

    /**
     * A null text makes the StringBuilder constructor throw a NullPointerException.
     */
    @JvmStatic
    fun builderOf(text: String?): StringBuilder = StringBuilder(text)
}
