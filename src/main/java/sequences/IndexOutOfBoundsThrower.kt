/*
 * Throws for the index given at construction; the requestedIndex argument is ignored.
 */
package sequences

internal class IndexOutOfBoundsThrower(private val index: Int) : (Int) -> Nothing {
    override fun invoke(requestedIndex: Int): Nothing {
        throw IndexOutOfBoundsException("Sequence doesn't contain element at index $index.")
    }
}
