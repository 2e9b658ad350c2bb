package immutable

/**
 * A map that never changes: changes are made on a [Builder], whose [Builder.build] gives a new
 * map, or this same map when nothing changed.
 */
interface ImmutableMap<K, out V> : Map<K, V> {
    fun builder(): Builder<K, @UnsafeVariance V>

    interface Builder<K, V> : MutableMap<K, V> {
        fun build(): ImmutableMap<K, V>
    }
}
