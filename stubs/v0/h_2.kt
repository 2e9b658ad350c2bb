// Stand-in for the Compose Modifier under its obfuscated name (Compose not served here): elements chain.
package v0

interface h_2 {
    // then
    fun m(other: h_2): h_2 = a_2(this, other)

    // CombinedModifier
    class a_2(@JvmField val outer: h_2, @JvmField val inner: h_2) : h_2
}
