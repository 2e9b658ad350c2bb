/*
 * Wraps a single iterator, so every iterator() call returns that same, possibly advanced,
 * iterator.
 */
package sequences

internal class IteratorSequence<T>(private val iterator: Iterator<T>) : Sequence<T> {
    override fun iterator(): Iterator<T> = iterator
}
