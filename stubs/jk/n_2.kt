// Stand-in for Kotlin's CollectionsKt.toMutableList under its obfuscated name.
package jk

object n_2 {
    @JvmStatic
    fun <T> S(collection: Collection<T>): MutableList<T> = ArrayList(collection)
}
