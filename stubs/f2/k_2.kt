// Stand-in for the Compose TextUnitType equality under its obfuscated name (Compose not served here).
package f2

object k_2 {
    @JvmStatic
    fun a(first: Long, second: Long): Boolean = first == second
}
