/*
 * Lazily passes on only the items of the wrapped sequence for which predicate returns true.
 */
package sequences

internal class FilteringSequence<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean,
) : Sequence<T> {
    // only items for which the predicate returns this value are passed on
    private val sendWhen: Boolean = true

    override fun iterator(): Iterator<T> = FilteringIterator()

    private inner class FilteringIterator : Iterator<T> {
        private val iterator = sequence.iterator()

        // An Int state is used instead of a null check because T may be nullable, so a null item
        // can be a real match.
        private var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        private var nextItem: T? = null

        // Consumes underlying items until one matches, so hasNext alone can advance past rejected
        // items. Once nothing matches, the state stays 0.
        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }

        // Resetting to -1 makes the next call resume scanning. For example, items 1, 2, 3 with an
        // odd-number predicate give 1, then 3.
        override fun next(): T {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem
            nextItem = null
            nextState = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }
    }
}
