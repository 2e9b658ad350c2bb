// Stand-in for Kotlin's CollectionsKt helpers under their obfuscated name: p = listOf(x), q = listOf(a, b),
// s = optimizeReadOnlyList.
package bc

object g_2 {
    @JvmStatic
    fun <T> p(element: T): List<T> = java.util.Collections.singletonList(element)

    @JvmStatic
    fun <T> q(first: T, second: T): List<T> = listOf(first, second)

    @JvmStatic
    fun <T> s(list: List<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> java.util.Collections.singletonList(list[0])
        else -> list
    }
}
