// Stand-in for the Compose FontWeight under its obfuscated name (Compose not served here).
package w1

data class u(@JvmField val n: Int) : Comparable<u> {
    override fun compareTo(other: u): Int = n.compareTo(other.n)

    companion object {
        // SemiBold, the weight from which bold is synthesized
        @JvmField
        val q = u(600)

        // Normal
        @JvmField
        val s = u(400)
    }
}
