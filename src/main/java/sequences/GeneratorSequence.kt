/*
 * Calls getInitialValue first, then getNextValue on each previous item, and stops at the first
 * null. Every iterator() call starts over.
 */
package sequences

internal class GeneratorSequence<T : Any>(
    private val getInitialValue: () -> T?,
    private val getNextValue: (T) -> T?,
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextItem: T? = null
        // For example, an initial value of 1 with next = if (it < 8) it * 2 else null yields 1, 2,
        // 4, 8. Once the state reaches 0, neither function runs again.
        var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

        private fun calcNext() {
            nextItem = if (nextState == -2)
                getInitialValue()
            else
                getNextValue(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0)
                calcNext()

            val result = nextItem ?: throw NoSuchElementException()
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0)
                calcNext()
            return nextState == 1
        }
    }
}
