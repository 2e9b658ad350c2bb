/*
 * A shared sequence whose iterator yields nothing; hasNext is false from the start.
 */
package sequences

internal object EmptySequence : Sequence<Nothing> {
    override fun iterator(): Iterator<Nothing> = emptyList<Nothing>().iterator()
}
