// Stand-in for the Compose LocaleList under its obfuscated name (Compose not served here).
package y1

class c_2(@JvmField val n: List<b_2>) {
    fun isEmpty(): Boolean = n.isEmpty()
}
