/*
 * Exposes one shared, read-only empty list as a Java-visible field.
 */
package app.measurement

object EmptyLists {
    @JvmField
    val list: List<*> = emptyList<Any>()
}
