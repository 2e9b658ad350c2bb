// Stand-in for Kotlin's CollectionsKt helpers under their obfuscated name: s = optimizeReadOnlyList (internal in the
// stdlib, so no public name to call).
package bc

object g_2 {
    @JvmStatic
    fun <T> s(list: List<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> java.util.Collections.singletonList(list[0])
        else -> list
    }
}
