// Stand-in for Kotlin's IntRange under its obfuscated name: n first, o last.
package al

open class f_2(@JvmField val n: Int, @JvmField val o: Int) {
    fun isEmpty(): Boolean = n > o

    override fun toString(): String = "$n..$o"
}
