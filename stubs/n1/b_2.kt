// Stand-in for a Compose default-value lambda under its obfuscated name (Compose not served here): false.
package n1

object b_2 {
    @JvmField
    val n: () -> Any? = { false }
}
