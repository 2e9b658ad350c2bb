package androidx.fragment.app

/** R8-outlined StringBuilder chains. */
object x0_2 {
    @JvmStatic
    fun h(builder: StringBuilder, a: String?, b: String?, c: String?): String =
        builder.append(a).append(b).append(c).toString()

    @JvmStatic
    fun g(builder: StringBuilder, a: String?, b: String?): String =
        builder.append(a).append(b).toString()

    @JvmStatic
    fun i(text: String?): StringBuilder = StringBuilder(text)
}
