// Stand-in for Kotlin's CollectionsKt.sortWith under its obfuscated name.
package jk

object l_2 {
    @JvmStatic
    fun <T> D(list: List<T>, comparator: Comparator<in T>) {
        if (list.size > 1) java.util.Collections.sort(list as MutableList<T>, comparator)
    }
}
