// Stand-in for Lottie's JsonReader.Token names under an R8-outlined helper: h(token) names the unboxed token.
package androidx.fragment.app

object w0_2 {
    private val names = arrayOf(
        "BEGIN_ARRAY", "END_ARRAY", "BEGIN_OBJECT", "END_OBJECT", "NAME",
        "STRING", "NUMBER", "BOOLEAN", "NULL", "END_DOCUMENT"
    )

    @JvmStatic
    fun h(token: Int): String = if (token in 1..names.size) names[token - 1] else "null"
}
