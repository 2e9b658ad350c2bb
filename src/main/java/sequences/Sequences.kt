/*
 * Copies the sequence into an ArrayList in one pass, then returns the result of g_2.s on that
 * list.
 */
package sequences

import bc.g_2

fun <T> Sequence<T>.toList(): List<T> = g_2.s(toMutableList())

private fun <T> Sequence<T>.toMutableList(): MutableList<T> {
    val result = ArrayList<T>()
    for (item in this) result.add(item)
    return result
}
