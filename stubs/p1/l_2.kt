// Stand-in for the Compose SemanticsConfiguration under its obfuscated name (Compose not served here).
package p1

class l_2 {
    // props
    @JvmField
    val n: MutableMap<z_2<*>, Any?> = LinkedHashMap()

    // contains
    fun c(key: z_2<*>): Boolean = n.containsKey(key)

    companion object {
        // getOrNull
        @JvmStatic
        fun a(config: l_2, key: z_2<*>): Any? = config.n[key]
    }
}
