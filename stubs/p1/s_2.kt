// Stand-in for the Compose SemanticsNode under its obfuscated name (Compose not served here).
package p1

open class s_2(@JvmField val f: Int) {
    private val config = l_2()

    // config
    fun f(): l_2 = config

    // parent
    open fun g(): s_2? = null

    // children
    open fun e(includeReplacedSemantics: Boolean): List<s_2> = emptyList()

    // boundsInRoot
    open fun d(): z0.d_2 = z0.d_2.e
}
