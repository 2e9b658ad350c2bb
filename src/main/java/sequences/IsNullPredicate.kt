/*
 * A predicate that returns true exactly for null values.
 */
package sequences

internal object IsNullPredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean =
        value == null
}
