/*
 * Adapts a sequence to Iterable; each iterator() call asks the sequence for a new iterator.
 */
package sequences

internal class SequenceIterable<out S>(private val sequence: Sequence<S>) : Iterable<S> {
    override fun iterator(): Iterator<S> = sequence.iterator()
}
