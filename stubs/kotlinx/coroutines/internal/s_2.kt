// Stand-in for kotlinx.coroutines' internal Symbol under its obfuscated name.
package kotlinx.coroutines.internal

class s_2(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
