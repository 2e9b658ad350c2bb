/*
 * Lazily maps elements: each next() applies transformer to the underlying next item, and hasNext
 * simply delegates. The transformer therefore runs again on every iteration.
 */
package sequences

internal class TransformingSequence<T, R>
constructor(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R,
) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun hasNext() = iterator.hasNext()
        override fun next() = transformer(iterator.next())
    }
}
